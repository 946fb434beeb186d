/*
 * Declares the order detail screen's binding: 22 final view references and a bindable viewModel
 * slot. A subclass hands every view to the constructor once. The static inflate and bind methods
 * all reach ViewDataBinding with R.layout.activity_order_detail. The shorter overloads supply
 * DataBindingUtil's default component, and the deprecated ones accept any component object.
 * setViewModel is left to the subclass, and getViewModel returns the last stored model or null.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calderix.R;
import com.calderix.ui.activity.order.detail.OrderDetailViewModel;

/**
 * Base binding for R.layout.activity_order_detail. It holds each view that the screen reads, plus the
 * bindable viewModel.
 */
public abstract class ActivityOrderDetailBinding extends ViewDataBinding {

    /**
     * Each view field below is final, so it keeps the view passed at construction for the
     * binding's whole life.
     */
    @NonNull
    public final android.widget.LinearLayout addressLay;
    @NonNull
    public final android.widget.Button cancelOrder;
    @NonNull
    public final android.widget.TextView city;
    @NonNull
    public final android.widget.LinearLayout continue1;
    @NonNull
    public final android.widget.Button invoice;
    @NonNull
    public final android.widget.LinearLayout llRaiseTicket;
    @NonNull
    public final android.widget.TextView locality;
    @NonNull
    public final androidx.core.widget.NestedScrollView mainLay;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView orderDate;
    @NonNull
    public final android.widget.TextView orderId;
    @NonNull
    public final android.widget.LinearLayout payLay;
    @NonNull
    public final android.widget.TextView payName;
    @NonNull
    public final android.widget.TextView pin;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView shippingAmont;
    @NonNull
    public final android.widget.TextView status;
    @NonNull
    public final android.widget.ImageView statusImg;
    @NonNull
    public final android.widget.TextView streetAddress;
    @NonNull
    public final android.widget.TextView total;
    @NonNull
    public final android.widget.TextView totalAmont1;
    /**
     * Set through the subclass's setViewModel; null until the first call.
     */
    @Bindable
    protected OrderDetailViewModel mViewModel;

    /**
     * Parameters follow the field names in alphabetical order, not the order of views in the
     * layout. The subclass must pass each view in exactly this position, since adjacent parameters
     * share types and a swap would still compile.
     */
    protected ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout addressLay
            , android.widget.Button cancelOrder
            , android.widget.TextView city
            , android.widget.LinearLayout continue1
            , android.widget.Button invoice
            , android.widget.LinearLayout llRaiseTicket
            , android.widget.TextView locality
            , androidx.core.widget.NestedScrollView mainLay
            , android.widget.TextView name
            , android.widget.TextView orderDate
            , android.widget.TextView orderId
            , android.widget.LinearLayout payLay
            , android.widget.TextView payName
            , android.widget.TextView pin
            , android.widget.ProgressBar progressBar
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.widget.TextView shippingAmont
            , android.widget.TextView status
            , android.widget.ImageView statusImg
            , android.widget.TextView streetAddress
            , android.widget.TextView total
            , android.widget.TextView totalAmont1
    ) {
        // The base is set up before the 22 views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressLay = addressLay;
        this.cancelOrder = cancelOrder;
        this.city = city;
        this.continue1 = continue1;
        this.invoice = invoice;
        this.llRaiseTicket = llRaiseTicket;
        this.locality = locality;
        this.mainLay = mainLay;
        this.name = name;
        this.orderDate = orderDate;
        this.orderId = orderId;
        this.payLay = payLay;
        this.payName = payName;
        this.pin = pin;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.shippingAmont = shippingAmont;
        this.status = status;
        this.statusImg = statusImg;
        this.streetAddress = streetAddress;
        this.total = total;
        this.totalAmont1 = totalAmont1;
    }

    /**
     * Uses the default component; attachToRoot decides whether the inflated tree is added to root.
     */
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view of this layout instead of inflating a new one.
     */
    public static ActivityOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The common inflate path for R.layout.activity_order_detail, typed to this class.
        return ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attachToRoot false.
        return ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, null, false, component);
    }

    @Deprecated
    public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding returned for the view is of another
        // class.
        return (ActivityOrderDetailBinding) bind(component, view, R.layout.activity_order_detail);
    }

    /**
     * Whether a stored model schedules a rebind is up to the implementation.
     */
    public abstract void setViewModel(@Nullable OrderDetailViewModel viewModel);

    @Nullable
    public OrderDetailViewModel getViewModel() {
        return mViewModel;
    }
}
