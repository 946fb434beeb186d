/*
 * Holds typed references to the progress bar and recycler view of the all-categories layout, plus
 * its view model, and gives static ways to inflate that layout or bind an inflated root. The
 * overloads without a component argument forward the default binding component to the deprecated
 * ones, which pass R.layout.all_categories_fragment to the data binding library. The concrete
 * subclass fills the views through the protected constructor and implements setViewModel.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calderix.R;
import com.calderix.ui.fragments.all_categories.AllCategoriesViewModel;

/**
 * Base binding for R.layout.all_categories_fragment. It holds each view that the screen reads, plus the
 * bindable viewModel.
 */
public abstract class AllCategoriesFragmentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Null until setViewModel stores a model; getViewModel returns it as is.
     */
    @Bindable
    protected AllCategoriesViewModel mViewModel;

    /**
     * The subclass must pass views in exactly this parameter order.
     */
    protected AllCategoriesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ProgressBar progressBar
            , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        // The local field count sizes the library's table of watched observables; each view field
        // is final, so it stays the same for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    public static AllCategoriesFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AllCategoriesFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and does not attach, like passing null and false to the
        // three-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AllCategoriesFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AllCategoriesFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AllCategoriesFragmentBinding>inflateInternal(inflater, R.layout.all_categories_fragment, root, attachToRoot, component);
    }

    @Deprecated
    public static AllCategoriesFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AllCategoriesFragmentBinding>inflateInternal(inflater, R.layout.all_categories_fragment, null, false, component);
    }

    @Deprecated
    public static AllCategoriesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of an all_categories_fragment layout bound
        // to this type.
        return (AllCategoriesFragmentBinding) bind(component, view, R.layout.all_categories_fragment);
    }

    public abstract void setViewModel(@Nullable AllCategoriesViewModel viewModel);

    @Nullable
    public AllCategoriesViewModel getViewModel() {
        return mViewModel;
    }
}
