/*
 * Concrete binding for activity_address_edit. One mapBindings pass finds the root and 21 id-mapped
 * views by ID, and the private constructor passes them to the base class in its parameter order.
 * Pending work is tracked in mDirtyFlags, read and written under the binding's lock. The view
 * model is only stored, no field is observed and executeBindings only clears the flags, so the
 * form changes only through code using the public fields.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderix.R;
import com.calderix.BR;
import com.calderix.ui.activity.address.AddressEditViewModel;

/**
 * Binding for activity_address_edit. viewModel is stored but drives no view, so a bind pass only clears flags.
 */
public class ActivityAddressEditBindingImpl extends ActivityAddressEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 is the root. The 21 id-mapped views take slots 1 to 21.
        sViewsWithIds.put(R.id.add_address, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.flag_lay, 3);
        sViewsWithIds.put(R.id.countryFlagIv, 4);
        sViewsWithIds.put(R.id.countryCodeTv, 5);
        sViewsWithIds.put(R.id.number, 6);
        sViewsWithIds.put(R.id.street_address, 7);
        sViewsWithIds.put(R.id.locality, 8);
        sViewsWithIds.put(R.id.city, 9);
        sViewsWithIds.put(R.id.pin, 10);
        sViewsWithIds.put(R.id.country_lay, 11);
        sViewsWithIds.put(R.id.country, 12);
        sViewsWithIds.put(R.id.state, 13);
        sViewsWithIds.put(R.id.home_lay, 14);
        sViewsWithIds.put(R.id.home_img, 15);
        sViewsWithIds.put(R.id.office_lay, 16);
        sViewsWithIds.put(R.id.office_img, 17);
        sViewsWithIds.put(R.id.other_lay, 18);
        sViewsWithIds.put(R.id.other_img, 19);
        sViewsWithIds.put(R.id.progers_bar, 20);
        sViewsWithIds.put(R.id.continu, 21);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddressEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root at 0 plus indexes 1 to 21 from sViewsWithIds. A view given index 22
        // would also need this count raised to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ActivityAddressEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast uses the slot that sViewsWithIds gave that ID. For example, city is R.id.city
        // at 9 and continu is R.id.continu at 21. A wrong index gives a ClassCastException or
        // silently the wrong view of the same type.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.EditText) bindings[9]
                , (android.widget.Button) bindings[21]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.EditText) bindings[8]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[6]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.EditText) bindings[10]
                , (android.widget.ProgressBar) bindings[20]
                , (android.widget.EditText) bindings[13]
                , (android.widget.EditText) bindings[7]
        );
        // Slot 0 is the layout's root, and this cast requires it to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so a first pass is scheduled even though
        // it has nothing to set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings write them
        // with, so the check sees a settled value.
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
        // BR.viewModel is the only variable this layout accepts. Any other ID returns false so the
        // caller can tell it was ignored.
        if (BR.viewModel == variableId) {
            setViewModel((AddressEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddressEditViewModel ViewModel) {
        // Only stores the model. No rebind is requested, so no view changes because of it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observed fields, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a bind pass leaves every view as it is and only
        // ends the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
