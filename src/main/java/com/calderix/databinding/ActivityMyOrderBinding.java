/*
 * Declares the binding for the order list screen: a tab strip and a pager held as final view
 * references, plus a bindable viewModel slot. The static inflate and bind overloads all end in
 * ViewDataBinding calls with R.layout.activity_my_order. The shorter ones fill in
 * DataBindingUtil's default component. A subclass supplies the two views through the constructor
 * and implements setViewModel, and getViewModel returns the last stored value or null.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calderix.R;
import com.calderix.ui.activity.order.MyOrderViewModel;

/**
 * Base binding for R.layout.activity_my_order. It holds each view that the screen reads, plus the
 * bindable viewModel.
 */
public abstract class ActivityMyOrderBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewpager;
    /**
     * Set through the subclass's setViewModel; null until then.
     */
    @Bindable
    protected MyOrderViewModel mViewModel;

    /**
     * The subclass must pass views in exactly this parameter order.
     */
    protected ActivityMyOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.tabs.TabLayout tabs
            , androidx.viewpager.widget.ViewPager viewpager
    ) {
        // The base is set up before the two views are stored; both fields are final and assigned
        // once.
        super(_bindingComponent, _root, _localFieldCount);
        this.tabs = tabs;
        this.viewpager = viewpager;
    }

    /**
     * Uses the default component; attachToRoot decides whether the result is added to root.
     */
    public static ActivityMyOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyOrderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view of this layout rather than inflating a new one.
     */
    public static ActivityMyOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The shared inflate path, typed to this class by the explicit generic argument.
        return ViewDataBinding.<ActivityMyOrderBinding>inflateInternal(inflater, R.layout.activity_my_order, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityMyOrderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<ActivityMyOrderBinding>inflateInternal(inflater, R.layout.activity_my_order, null, false, component);
    }

    @Deprecated
    public static ActivityMyOrderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding found for the view is of another
        // class.
        return (ActivityMyOrderBinding) bind(component, view, R.layout.activity_my_order);
    }

    /**
     * Implementations choose whether storing a model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable MyOrderViewModel viewModel);

    @Nullable
    public MyOrderViewModel getViewModel() {
        return mViewModel;
    }
}
