/*
 * Maps the inflated profile views into a nine-slot array with a NestedScrollView root, hands the
 * eight id-mapped views to the base class, and schedules a first bind pass. Dirty flags, guarded
 * by the object's lock, are set by invalidateAll and cleared by executeBindings;
 * hasPendingBindings is true while any bit remains. setViewModel touches no flag, so a new model
 * schedules no pass.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderix.R;
import com.calderix.BR;
import com.calderix.ui.fragments.profile.ProfileFragmentViewModel;

/**
 * Binding for fragment_profile. viewModel is stored but drives no view, so a bind pass only clears
 * flags.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 is the root. The id-mapped views take slots 1 to 8.
        sViewsWithIds.put(R.id.profile_lay, 1);
        sViewsWithIds.put(R.id.phone, 2);
        sViewsWithIds.put(R.id.email, 3);
        sViewsWithIds.put(R.id.editorlogin, 4);
        sViewsWithIds.put(R.id.item_rv, 5);
        sViewsWithIds.put(R.id.itemdetail_rv, 6);
        sViewsWithIds.put(R.id.cv_logout, 7);
        // Each number is an index into the mapBindings array; for example cv_logout maps to 7, and
        // the constructor passes bindings[7] as the first view, cvLogout.
        sViewsWithIds.put(R.id.log_txt, 8);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root in slot 0 plus the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
        );
        // Slot 0 is the layout root, here a NestedScrollView; a different root type in the layout
        // would make this cast throw.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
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
            setViewModel((ProfileFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfileFragmentViewModel ViewModel) {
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
