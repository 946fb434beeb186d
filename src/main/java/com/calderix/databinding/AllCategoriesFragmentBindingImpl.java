/*
 * Maps the inflated all-categories views into an array, hands the progress bar and recycler view
 * to the base class, then schedules a first bind pass. Dirty flags, guarded by the object's lock,
 * are set by invalidateAll and cleared by executeBindings, and hasPendingBindings reports whether
 * any bit remains. setViewModel is not tied to the flags, so changing the model schedules no pass.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderix.R;
import com.calderix.BR;
import com.calderix.ui.fragments.all_categories.AllCategoriesViewModel;

/**
 * Binding for all_categories_fragment. viewModel is stored but drives no view, so a bind pass only clears
 * flags.
 */
public class AllCategoriesFragmentBindingImpl extends AllCategoriesFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 is the root. The id-mapped views take slots 1 to 2.
        sViewsWithIds.put(R.id.recyclerView, 1);
        // These numbers are indexes into the array from mapBindings: the constructor reads
        // bindings[1] as the recycler view and bindings[2] as the progress bar, so a change here
        // needs the matching cast changed.
        sViewsWithIds.put(R.id.progress_bar, 2);
    }

    /**
     * The constructor's call to invalidateAll overwrites this all-ones start with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public AllCategoriesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AllCategoriesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag the layout carried and then tagging the root with this binding lets the
        // binding be looked up from its root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A null variable passes this cast; an object of another type throws
            // ClassCastException.
            setViewModel((AllCategoriesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AllCategoriesViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is written, so after this hasPendingBindings is false until invalidateAll
            // runs again.
            mDirtyFlags = 0;
        }
    }
}
