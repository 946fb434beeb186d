/*
 * Fills ActivityTicketBinding's view fields from the inflated ticket layout and holds its
 * TicketViewModel. The public constructor maps the root and seven id'd views into an eight-slot
 * array. The private one casts slots 1 to 7 into the parent fields and keeps slot 0, the root
 * RelativeLayout, in mboundView0. mDirtyFlags is shared under a lock on this: invalidateAll sets
 * it, and executeBindings clears it without updating any view.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderix.R;
import com.calderix.BR;
import com.calderix.ui.activity.tickets.TicketViewModel;

public class ActivityTicketBindingImpl extends ActivityTicketBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tool, 1);
        sViewsWithIds.put(R.id.select_address, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.pay_now, 4);
        sViewsWithIds.put(R.id.empty_lay, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.submit, 7);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Holds slot 0, the root, since the parent declares no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots: slot 0 for the root plus the 7 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (android.widget.ProgressBar) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.view.View) bindings[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag; setRootTag then records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x2 instead of ORing, then requests a rebind after the lock
            // is released.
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
        // Returns false for any id but viewModel, so the caller learns this layout has no such
        // variable.
        if (BR.viewModel == variableId) {
            setViewModel((TicketViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TicketViewModel ViewModel) {
        // Stores the model only; no flag changes and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Built with 0 local fields, so nothing is observed and every change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Ends the pending state without updating any view.
            mDirtyFlags = 0;
        }
    }
}
