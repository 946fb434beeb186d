/*
 * Connects the login layout's six id-mapped views to ActivityLoginBinding by slot and tracks
 * pending work in a single flag word. The public constructor has mapBindings fill a 7-slot array.
 * The private constructor casts the slots to view types, clears the root's tag, attaches the
 * binding to the root and calls invalidateAll to schedule the first pass. Every access to the
 * flags happens under this object's lock.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderix.R;
import com.calderix.BR;
import com.calderix.ui.activity.login.LoginViewModel;

/**
 * Binding for activity_login. viewModel is stored but drives no view, so a bind pass only clears
 * flags.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    /**
     * No included layouts, so there are no include slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 is the root. The id-mapped views take slots 1 to 6.
        sViewsWithIds.put(R.id.flag_lay, 1);
        sViewsWithIds.put(R.id.countryFlagIv, 2);
        sViewsWithIds.put(R.id.countryCodeTv, 3);
        sViewsWithIds.put(R.id.number, 4);
        sViewsWithIds.put(R.id.submit, 5);
        sViewsWithIds.put(R.id.termsTv, 6);
    }

    /**
     * Overwritten by the constructor's invalidateAll. Only zero versus nonzero is ever tested.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameter order differs from slot order. For example, countryCodeTv gets
        // bindings[3], flagLay gets bindings[1] and submit gets bindings[5]. A view type that does
        // not match its cast throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.EditText) bindings[4]
                , (androidx.appcompat.widget.AppCompatButton) bindings[5]
                , (android.widget.TextView) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag. The next line stores the binding on the root so it can be
        // looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every view field is set, so the first scheduled pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Any nonzero value marks a pending bind. The rebind is requested outside the lock.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from invalidateAll until executeBindings zeroes the word.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for BR.viewModel. A non-LoginViewModel object for that id throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Stores only the reference, null included, without setting a flag or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole bind pass, because no view reads the model.
            mDirtyFlags = 0;
        }
    }
}
