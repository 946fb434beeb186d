/*
 * Holds typed references to the home layout's emptyLay, nsvTop, progressBar and two recycler
 * views, plus the home view model, and gives static ways to inflate that layout or bind an
 * inflated root. The overloads without a component argument forward the default binding component
 * to the deprecated ones, which pass R.layout.fragment_home to the data binding library. The
 * concrete subclass fills the views through the protected constructor and implements setViewModel.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calderix.R;
import com.calderix.ui.fragments.home.HomeViewModel;

/**
 * Base binding for R.layout.fragment_home. It holds each view that the screen reads, plus the
 * bindable viewModel.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout emptyLay;
    @NonNull
    public final androidx.core.widget.NestedScrollView nsvTop;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView relatedRv;
    /**
     * Null until setViewModel stores a model, so getViewModel may return null.
     */
    @Bindable
    protected HomeViewModel mViewModel;

    /**
     * The subclass must pass views in exactly this parameter order.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout emptyLay
            , androidx.core.widget.NestedScrollView nsvTop
            , android.widget.ProgressBar progressBar
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , androidx.recyclerview.widget.RecyclerView relatedRv
    ) {
        // recyclerView and relatedRv share a type, so a subclass that swaps them compiles and runs
        // but gives each field the other list.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLay = emptyLay;
        this.nsvTop = nsvTop;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.relatedRv = relatedRv;
    }

    public static FragmentHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout becomes a child of root; with false, root
        // only serves as the parent for layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of a fragment_home layout bound to this
        // type.
        return (FragmentHomeBinding) bind(component, view, R.layout.fragment_home);
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }
}
