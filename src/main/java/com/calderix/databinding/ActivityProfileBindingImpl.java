/*
 * Binds the profile screen's inflated layout to typed view fields and stores a ProfileViewModel as
 * its only variable. The public constructor has mapBindings collect the root and 33 id'd views
 * into an array. The private constructor casts array slots into the parent's fields, tags the root
 * and calls invalidateAll. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under a lock on this: invalidateAll marks work pending and asks for a rebind, and
 * executeBindings only clears the flags. setViewModel stores the model without scheduling a
 * rebind, and no view here reads it.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderix.R;
import com.calderix.BR;

public class ActivityProfileBindingImpl extends ActivityProfileBinding {

    /**
     * There are no included layouts, so mapBindings receives null and looks up only the root and
     * the ids below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The private constructor casts by slot
     * number, so an id's slot and its cast must change together.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Ids take slots 1 to 33. Slot 0 is absent from this map and is read as bindings[0], a
        // RelativeLayout.
        sViewsWithIds.put(R.id.toolbar1, 1);
        sViewsWithIds.put(R.id.nsv_top, 2);
        sViewsWithIds.put(R.id.parent_lay, 3);
        sViewsWithIds.put(R.id.fname, 4);
        sViewsWithIds.put(R.id.lname, 5);
        sViewsWithIds.put(R.id.email, 6);
        sViewsWithIds.put(R.id.email_img, 7);
        sViewsWithIds.put(R.id.email_verify_txt, 8);
        sViewsWithIds.put(R.id.email_submit, 9);
        sViewsWithIds.put(R.id.mobile_lay, 10);
        sViewsWithIds.put(R.id.countryChooserLayout, 11);
        sViewsWithIds.put(R.id.flag_lay, 12);
        sViewsWithIds.put(R.id.countryFlagIv, 13);
        sViewsWithIds.put(R.id.countryCodeTv, 14);
        sViewsWithIds.put(R.id.number, 15);
        sViewsWithIds.put(R.id.phone_img, 16);
        sViewsWithIds.put(R.id.phone_verify_txt, 17);
        sViewsWithIds.put(R.id.phone_submit, 18);
        sViewsWithIds.put(R.id.ll_gender, 19);
        sViewsWithIds.put(R.id.male_lay, 20);
        sViewsWithIds.put(R.id.male_img, 21);
        sViewsWithIds.put(R.id.female_lay, 22);
        sViewsWithIds.put(R.id.female_img, 23);
        sViewsWithIds.put(R.id.others_lay, 24);
        sViewsWithIds.put(R.id.others_img, 25);
        sViewsWithIds.put(R.id.submit, 26);
        sViewsWithIds.put(R.id.tv_edit_profile, 27);
        sViewsWithIds.put(R.id.bottom_add_lay, 28);
        sViewsWithIds.put(R.id.update_profile, 29);
        sViewsWithIds.put(R.id.tv_add_cart, 30);
        sViewsWithIds.put(R.id.cancel, 31);
        sViewsWithIds.put(R.id.tv_cancel, 32);
        sViewsWithIds.put(R.id.progress_bar, 33);
    }

    /**
     * All bits start dirty until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 34 is slot 0 plus the 33 mapped ids, so adding an id needs both a new
        // slot number and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, then one view per slot in the parent constructor's
        // parameter order, which is not slot order: slot 28, bottom_add_lay, is the first view.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.EditText) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatButton) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.EditText) bindings[4]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.EditText) bindings[5]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[10]
                , (androidx.core.widget.NestedScrollView) bindings[2]
                , (android.widget.EditText) bindings[15]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.ImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatButton) bindings[18]
                , (android.widget.TextView) bindings[17]
                , (android.widget.ProgressBar) bindings[33]
                , (android.widget.RelativeLayout) bindings[26]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[27]
                , (android.widget.LinearLayout) bindings[29]
        );
        // Clears the tag the inflated view carried; setRootTag then records this binding on root.
        this.llTop.setTag(null);
        setRootTag(root);
        // Runs last so every field is assigned before a rebind can be scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps a flag write here from racing the read-and-clear in executeBindings.
        synchronized (this) {
            // Overwrites rather than ORs, so every earlier bit is replaced by 0x2.
            mDirtyFlags = 0x2L;
        }
        // Called after the lock is released, so scheduling never happens while holding this.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, and only executeBindings brings the flags back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only viewModel is accepted. Any other id returns false, telling the caller this layout has
        // no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.calderix.ui.fragments.profile.ProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.calderix.ui.fragments.profile.ProfileViewModel ViewModel) {
        // Only stores the model: no flag is set and no rebind is requested, so this call leaves
        // hasPendingBindings unchanged.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with 0 local fields, so no observable ever reports here and every
        // change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags without touching any view, so a rebind only ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
