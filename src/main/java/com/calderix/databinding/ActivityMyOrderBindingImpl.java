/*
 * Connects the order list layout's tab strip and pager to ActivityMyOrderBinding by slot and keeps
 * one flag word for pending binds. The public constructor has mapBindings fill a 3-slot array. The
 * private constructor casts slots 1 and 2, clears the root's tag, attaches the binding to the root
 * and schedules the first pass through invalidateAll. The flag word is touched only under this
 * object's lock.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderix.R;
import com.calderix.BR;
import com.calderix.ui.activity.order.MyOrderViewModel;

/**
 * Binding for activity_my_order. viewModel is stored but drives no view, so a bind pass only clears
 * flags.
 */
public class ActivityMyOrderBindingImpl extends ActivityMyOrderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 is the root. The id-mapped views take slots 1 to 2.
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
    }

    /**
     * Replaced by the constructor's invalidateAll before any bind. Only zero versus nonzero
     * matters.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, tabs at 1 and viewpager at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityMyOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the slot order matches the parameter order. A view of another type at either slot
        // throws ClassCastException.
        super(bindingComponent, root, 0
                , (com.google.android.material.tabs.TabLayout) bindings[1]
                , (androidx.viewpager.widget.ViewPager) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag before the binding is attached to the root on the next
        // line.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so that the scheduled pass runs against fully assigned fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets a nonzero value under the lock and then requests the rebind outside it.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from invalidateAll until executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Handles only BR.viewModel. Other ids return false, and a wrong object type for this id
        // throws ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((MyOrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyOrderViewModel ViewModel) {
        // Only stores the reference; no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing ever asks for a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only resets the flags, so hasPendingBindings becomes false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
