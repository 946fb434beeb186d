/*
 * Connects the order detail layout's 22 id-mapped views to ActivityOrderDetailBinding by slot and
 * keeps one flag word for pending binds. The public constructor has mapBindings fill a 23-slot
 * array from the id table. The private constructor casts each slot in the base class's parameter
 * order, clears the root's tag, attaches the binding to the root and schedules the first pass with
 * invalidateAll. The flag word is only read or written under this object's lock, with
 * invalidateAll setting it and executeBindings clearing it.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderix.R;
import com.calderix.BR;
import com.calderix.ui.activity.order.detail.OrderDetailViewModel;

/**
 * Binding for activity_order_detail. viewModel is stored but drives no view, so a bind pass only clears flags.
 */
public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding {

    /**
     * No included layouts, so no include slots are filled.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot number. Only views listed here reach the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 is the root. The 22 id-mapped views take slots 1 to 22.
        sViewsWithIds.put(R.id.main_lay, 1);
        sViewsWithIds.put(R.id.order_id, 2);
        sViewsWithIds.put(R.id.order_date, 3);
        sViewsWithIds.put(R.id.status_img, 4);
        sViewsWithIds.put(R.id.status, 5);
        sViewsWithIds.put(R.id.total, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.address_lay, 8);
        sViewsWithIds.put(R.id.name, 9);
        sViewsWithIds.put(R.id.street_address, 10);
        sViewsWithIds.put(R.id.locality, 11);
        sViewsWithIds.put(R.id.city, 12);
        sViewsWithIds.put(R.id.pin, 13);
        sViewsWithIds.put(R.id.pay_lay, 14);
        sViewsWithIds.put(R.id.pay_name, 15);
        sViewsWithIds.put(R.id.invoice, 16);
        sViewsWithIds.put(R.id.cancel_order, 17);
        sViewsWithIds.put(R.id.ll_raise_ticket, 18);
        sViewsWithIds.put(R.id.progress_bar, 19);
        sViewsWithIds.put(R.id.continue1, 20);
        sViewsWithIds.put(R.id.total_amont1, 21);
        sViewsWithIds.put(R.id.shipping_amont, 22);
    }

    /**
     * Replaced by the constructor's invalidateAll before any bind. Only zero versus nonzero is
     * tested.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The root view, taken from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root at 0 plus the 22 mapped views at 1 to 22. Any new slot number must
        // stay below the length passed here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ActivityOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked to fit the alphabetical parameter list. For example, addressLay gets
        // bindings[8] (address_lay), mainLay gets bindings[1] and totalAmont1 gets bindings[21]
        // (total_amont1). A view whose type does not match its cast throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.Button) bindings[17]
                , (android.widget.TextView) bindings[12]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.Button) bindings[16]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.TextView) bindings[11]
                , (androidx.core.widget.NestedScrollView) bindings[1]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ProgressBar) bindings[19]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[21]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag. The next line stores this binding on the root for lookup
        // from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must follow every field assignment so the scheduled first pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending bind. The rebind is requested outside the lock.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings zeroes the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for BR.viewModel. A non-OrderDetailViewModel object for that id throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((OrderDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrderDetailViewModel ViewModel) {
        // Stores only the reference, null included. No flag is set, so hasPendingBindings is
        // unaffected.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroes the flags, which is all a bind pass does since no view reads the model.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
