/*
 * Typed handle on the views of activity_address that code reaches directly: the empty-state
 * layout, the progress bar and the list, plus an AddressViewModel slot. Every static inflate and
 * bind goes through ViewDataBinding with R.layout.activity_address and the default binding
 * component. A concrete subclass supplies the views to the constructor and decides what
 * setViewModel does.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calderix.R;
import com.calderix.ui.activity.address.AddressViewModel;

/**
 * Base binding for R.layout.activity_address. It holds each view that the screen reads, plus the
 * bindable viewModel.
 */
public abstract class ActivityAddressBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout emptyLay;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Bindable
    protected AddressViewModel mViewModel;

    /**
     * The subclass passes views it has already found in the layout. The fields are final and set
     * once here, so they name the same views for the binding's whole life.
     */
    protected ActivityAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout emptyLay
            , android.widget.ProgressBar progressBar
            , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLay = emptyLay;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    /**
     * With attachToRoot true the inflated layout is added to root. With false, root only supplies
     * layout params and the caller attaches getRoot() itself.
     */
    public static ActivityAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent. The caller attaches the root view, for example with
     * setContentView(getRoot()).
     */
    public static ActivityAddressBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from activity_address instead of inflating a new one. The view
     * must be that layout's root.
     */
    public static ActivityAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAddressBinding>inflateInternal(inflater, R.layout.activity_address, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAddressBinding>inflateInternal(inflater, R.layout.activity_address, null, false, component);
    }

    @Deprecated
    public static ActivityAddressBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is looked up for R.layout.activity_address, which is why the cast to this
        // type holds.
        return (ActivityAddressBinding) bind(component, view, R.layout.activity_address);
    }

    public abstract void setViewModel(@Nullable AddressViewModel viewModel);

    @Nullable
    public AddressViewModel getViewModel() {
        return mViewModel;
    }
}
