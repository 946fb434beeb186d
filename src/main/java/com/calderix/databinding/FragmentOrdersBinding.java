/*
 * Holds typed references to the orders layout's emptyLay, progress bar and recycler view, plus the
 * ongoing view model, and gives static ways to inflate that layout or bind an inflated root. The
 * overloads without a component argument forward the default binding component to the deprecated
 * ones, which pass R.layout.fragment_orders to the data binding library. The concrete subclass
 * fills the views through the protected constructor and implements setViewModel.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calderix.R;
import com.calderix.ui.fragments.ongoing.OngoingViewModel;

/**
 * Base binding for R.layout.fragment_orders. It holds each view that the screen reads, plus the
 * bindable viewModel.
 */
public abstract class FragmentOrdersBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout emptyLay;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Null until setViewModel stores a model, so getViewModel may return null.
     */
    @Bindable
    protected OngoingViewModel mViewModel;

    /**
     * The subclass must pass views in exactly this parameter order.
     */
    protected FragmentOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout emptyLay
            , android.widget.ProgressBar progressBar
            , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        // The local field count sizes the library's table of watched observables; the view fields
        // are final and fixed for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLay = emptyLay;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public static FragmentOrdersBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOrdersBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOrdersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOrdersBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentOrdersBinding>inflateInternal(inflater, R.layout.fragment_orders, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentOrdersBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, the same as passing null and false to the three-argument
        // overload.
        return ViewDataBinding.<FragmentOrdersBinding>inflateInternal(inflater, R.layout.fragment_orders, null, false, component);
    }

    @Deprecated
    public static FragmentOrdersBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of a fragment_orders layout bound to this
        // type.
        return (FragmentOrdersBinding) bind(component, view, R.layout.fragment_orders);
    }

    public abstract void setViewModel(@Nullable OngoingViewModel viewModel);

    @Nullable
    public OngoingViewModel getViewModel() {
        return mViewModel;
    }
}
