/*
 * Binds the checkout screen's inflated views to the base binding by slot number and keeps one
 * dirty-flag word that decides whether a rebind is pending. The public constructor has mapBindings
 * fill a 19-slot array from the id table. The private constructor then casts each slot to its view
 * type, clears the root's tag, attaches the binding to the root and marks everything dirty. The
 * flags are read and written only under this object's lock: invalidateAll sets them,
 * executeBindings clears them and hasPendingBindings reports whether they are nonzero.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderix.R;
import com.calderix.BR;
import com.calderix.ui.activity.checkout.CheckOutViewModel;

/**
 * Binding for activity_check_out. viewModel is stored but drives no view, so a bind pass only clears flags.
 */
public class ActivityCheckOutBindingImpl extends ActivityCheckOutBinding {

    /**
     * No included layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; a view must be listed here to be handed
     * to the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 is the root. The 18 id-mapped views take slots 1 to 18.
        sViewsWithIds.put(R.id.main_lay, 1);
        sViewsWithIds.put(R.id.select_address, 2);
        sViewsWithIds.put(R.id.address_lay, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.street_address, 5);
        sViewsWithIds.put(R.id.locality, 6);
        sViewsWithIds.put(R.id.city, 7);
        sViewsWithIds.put(R.id.pin, 8);
        sViewsWithIds.put(R.id.editaddress_lay, 9);
        sViewsWithIds.put(R.id.changeaddress_lay, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.bag_total_tv, 12);
        sViewsWithIds.put(R.id.yousaved_iv, 13);
        sViewsWithIds.put(R.id.shipping_amont_tv, 14);
        sViewsWithIds.put(R.id.total_amont_tv, 15);
        sViewsWithIds.put(R.id.progress_bar, 16);
        sViewsWithIds.put(R.id.pay_lay, 17);
        sViewsWithIds.put(R.id.pay_now, 18);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it before any bind
     * pass, so only zero versus nonzero is ever tested.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The root view, taken from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCheckOutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array length: the root in slot 0 plus the 18 mapped slots. Any slot number in
        // the id table must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityCheckOutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which matches onFieldChange. Arguments are
        // picked by slot, not in slot order. For example, the first argument is bindings[3]
        // (address_lay), and the id pay_now reaches the base as bindings[18] cast to Button. If
        // the layout holds a view of another type at a slot, the cast throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[12]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (androidx.core.widget.NestedScrollView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.Button) bindings[18]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ProgressBar) bindings[16]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[13]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag the layout put on the root to mark it for mapping.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the library can later find it from the view.
        setRootTag(root);
        // Must come last, once every view field is set: it marks the binding dirty and schedules
        // the first bind pass.
        invalidateAll();
    }

    /**
     * Sets the flags to a nonzero value under the lock, then schedules a rebind outside the lock.
     * No bits are tested anywhere, so only the nonzero value matters.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The read is locked so that a change made on another thread is seen. It stays true until
        // executeBindings zeroes the word.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for BR.viewModel, and any other id is reported as not handled. For
        // that id, an object that is not a CheckOutViewModel throws ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CheckOutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CheckOutViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
