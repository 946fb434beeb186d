/*
 * Supplies the concrete views for the product detail binding. A static table gives 35 view ids the
 * slots 1 to 35, mapBindings walks the root view and fills a 36-entry array, and the private
 * constructor casts each slot into the parent's fields, keeping slot 0 as the root LinearLayout.
 * Dirty state is one long guarded by synchronized(this): invalidateAll sets it and requests a
 * rebind, hasPendingBindings reports it, and executeBindings clears it without touching any view.
 * setViewModel stores the reference only, so changing the view model never changes what these
 * views show.
 */
package com.calderix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calderix.R;
import com.calderix.BR;
import com.calderix.ui.activity.detail.ProductDetailViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ActivityProductDetailBindingImpl extends ActivityProductDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // null means there are no included layouts for mapBindings to resolve.
        sIncludes = null;
        // Each value is the index in the bindings array where mapBindings places the view with
        // that id; index 0 is reserved for the root, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.htab_maincontent, 1);
        sViewsWithIds.put(R.id.htab_appbar, 2);
        sViewsWithIds.put(R.id.htab_collapse_toolbar, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.product_image, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.back_iv, 7);
        sViewsWithIds.put(R.id.toolbar_title, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.image_rv, 10);
        sViewsWithIds.put(R.id.product_title, 11);
        sViewsWithIds.put(R.id.sku_id, 12);
        sViewsWithIds.put(R.id.price, 13);
        sViewsWithIds.put(R.id.mrp, 14);
        sViewsWithIds.put(R.id.shipping_free, 15);
        sViewsWithIds.put(R.id.ll_choose, 16);
        sViewsWithIds.put(R.id.ll_choose1, 17);
        sViewsWithIds.put(R.id.attr_rv, 18);
        sViewsWithIds.put(R.id.description, 19);
        sViewsWithIds.put(R.id.descriptionTxt, 20);
        sViewsWithIds.put(R.id.specification, 21);
        sViewsWithIds.put(R.id.specificationTxt, 22);
        sViewsWithIds.put(R.id.description_txt_1, 23);
        sViewsWithIds.put(R.id.spec_rv, 24);
        sViewsWithIds.put(R.id.related_pro, 25);
        sViewsWithIds.put(R.id.more_lay, 26);
        sViewsWithIds.put(R.id.related_rv, 27);
        sViewsWithIds.put(R.id.bottom_add_lay, 28);
        sViewsWithIds.put(R.id.add_to_cart, 29);
        sViewsWithIds.put(R.id.tv_add_cart, 30);
        sViewsWithIds.put(R.id.buy_now, 31);
        sViewsWithIds.put(R.id.tv_buy_now, 32);
        sViewsWithIds.put(R.id.bottom_notavailable, 33);
        sViewsWithIds.put(R.id.tv_outofstock, 34);
        sViewsWithIds.put(R.id.progers_bar, 35);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityProductDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is one more than the highest slot, 35, so every index in the table fits; adding an id
        // with a new slot means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityProductDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because no observable field is tracked, matching
        // onFieldChange always returning false. Slots are cast by the table: R.id.add_to_cart maps
        // to 29, so bindings[29] becomes addToCart. Each cast must agree with the view's real
        // class or it throws ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[29]
            , (RecyclerView) bindings[18]
            , (AppCompatImageView) bindings[7]
            , (LinearLayout) bindings[28]
            , (LinearLayout) bindings[33]
            , (LinearLayout) bindings[31]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[23]
            , (AppBarLayout) bindings[2]
            , (CollapsingToolbarLayout) bindings[3]
            , (CoordinatorLayout) bindings[1]
            , (RecyclerView) bindings[10]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[26]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (ImageView) bindings[5]
            , (TextView) bindings[11]
            , (ProgressBar) bindings[35]
            , (ProgressBar) bindings[4]
            , (TextView) bindings[25]
            , (RecyclerView) bindings[27]
            , (NestedScrollView) bindings[9]
            , (TextView) bindings[15]
            , (TextView) bindings[12]
            , (RecyclerView) bindings[24]
            , (LinearLayout) bindings[21]
            , (TextView) bindings[22]
            , (Toolbar) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[30]
            , (TextView) bindings[32]
            , (TextView) bindings[34]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root view's tag now that mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass; field initializers have already run
        // after super(), so this replaces mDirtyFlags' starting value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2L outright, dropping any bits set earlier rather than adding to them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only one routed to setViewModel. Any other id returns false so callers
        // know the variable was not accepted. A value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ProductDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ProductDetailViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so
        // getViewModel sees the new value but no view is refreshed by this call.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the whole pass; no view property is written, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no change in an observed object needs a
        // rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
