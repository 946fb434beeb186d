/*
 * Typed handle on the views of activity_check_out, plus a CheckOutViewModel slot. The views are:
 * mainLay, the recyclerView list, and the address text views name, streetAddress, locality, city
 * and pin with addressLay, selectAddress, changeaddressLay and editaddressLay. They also include
 * the amount text views bagTotalTv, shippingAmontTv, totalAmontTv and yousavedIv, then payLay,
 * payNow and progressBar. The protected constructor sets each public final field once from views a
 * subclass has found. Every static inflate and bind goes through ViewDataBinding with
 * R.layout.activity_check_out and the default binding component.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calderix.R;
import com.calderix.ui.activity.checkout.CheckOutViewModel;

/**
 * Base binding for R.layout.activity_check_out. It holds each view that the screen reads, plus the
 * bindable viewModel.
 */
public abstract class ActivityCheckOutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout addressLay;
    @NonNull
    public final android.widget.TextView bagTotalTv;
    @NonNull
    public final android.widget.LinearLayout changeaddressLay;
    @NonNull
    public final android.widget.TextView city;
    @NonNull
    public final android.widget.LinearLayout editaddressLay;
    @NonNull
    public final android.widget.TextView locality;
    /**
     * Typed as androidx NestedScrollView rather than a LinearLayout, so scroll calls such as
     * smoothScrollTo are available on it.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView mainLay;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.LinearLayout payLay;
    /**
     * payNow is a Button, while payLay is a LinearLayout that responds to taps only once a click
     * listener is set on it.
     */
    @NonNull
    public final android.widget.Button payNow;
    @NonNull
    public final android.widget.TextView pin;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.LinearLayout selectAddress;
    /**
     * Spelled Amont, as in totalAmontTv; code must use these exact names.
     */
    @NonNull
    public final android.widget.TextView shippingAmontTv;
    @NonNull
    public final android.widget.TextView streetAddress;
    @NonNull
    public final android.widget.TextView totalAmontTv;
    /**
     * Typed as TextView, so its content is set with setText like the other amount fields.
     */
    @NonNull
    public final android.widget.TextView yousavedIv;
    @Bindable
    protected CheckOutViewModel mViewModel;

    /**
     * Parameters follow alphabetical field order, not layout order. A subclass must pass each view
     * in this order, so adding a view means changing the list and every call that fills it.
     */
    protected ActivityCheckOutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout addressLay
            , android.widget.TextView bagTotalTv
            , android.widget.LinearLayout changeaddressLay
            , android.widget.TextView city
            , android.widget.LinearLayout editaddressLay
            , android.widget.TextView locality
            , androidx.core.widget.NestedScrollView mainLay
            , android.widget.TextView name
            , android.widget.LinearLayout payLay
            , android.widget.Button payNow
            , android.widget.TextView pin
            , android.widget.ProgressBar progressBar
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.widget.LinearLayout selectAddress
            , android.widget.TextView shippingAmontTv
            , android.widget.TextView streetAddress
            , android.widget.TextView totalAmontTv
            , android.widget.TextView yousavedIv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressLay = addressLay;
        this.bagTotalTv = bagTotalTv;
        this.changeaddressLay = changeaddressLay;
        this.city = city;
        this.editaddressLay = editaddressLay;
        this.locality = locality;
        this.mainLay = mainLay;
        this.name = name;
        this.payLay = payLay;
        this.payNow = payNow;
        this.pin = pin;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.selectAddress = selectAddress;
        this.shippingAmontTv = shippingAmontTv;
        this.streetAddress = streetAddress;
        this.totalAmontTv = totalAmontTv;
        this.yousavedIv = yousavedIv;
    }

    /**
     * Delegates to the four-argument inflate with the default component. With attachToRoot false,
     * root only lends layout params.
     */
    public static ActivityCheckOutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent; the caller attaches getRoot(), for example through setContentView.
     */
    public static ActivityCheckOutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from activity_check_out, which must be that layout's root.
     */
    public static ActivityCheckOutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCheckOutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCheckOutBinding>inflateInternal(inflater, R.layout.activity_check_out, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityCheckOutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCheckOutBinding>inflateInternal(inflater, R.layout.activity_check_out, null, false, component);
    }

    @Deprecated
    public static ActivityCheckOutBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is looked up for R.layout.activity_check_out, which is why the cast to this
        // type holds.
        return (ActivityCheckOutBinding) bind(component, view, R.layout.activity_check_out);
    }

    public abstract void setViewModel(@Nullable CheckOutViewModel viewModel);

    @Nullable
    public CheckOutViewModel getViewModel() {
        return mViewModel;
    }
}
