/*
 * Typed handle on the views of activity_cart that code uses directly: recyclerView, emptyLay,
 * tvGotohome, progressBar and continue1, plus a CartViewModel slot. The protected constructor sets
 * each public final field once from views a subclass has found. All static inflate and bind
 * methods go through ViewDataBinding with R.layout.activity_cart and the default binding
 * component.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calderix.R;
import com.calderix.ui.activity.cart.CartViewModel;

/**
 * Base binding for R.layout.activity_cart. It holds each view that the screen reads, plus the
 * bindable viewModel.
 */
public abstract class ActivityCartBinding extends ViewDataBinding {

    /**
     * continue1 is a LinearLayout, not a Button, so it responds to taps only once a click listener
     * is set on it.
     */
    @NonNull
    public final android.widget.LinearLayout continue1;
    @NonNull
    public final android.widget.LinearLayout emptyLay;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tvGotohome;
    @Bindable
    protected CartViewModel mViewModel;

    /**
     * Parameters follow alphabetical field order. ActivityCartBindingImpl fills each from its
     * slot, so a new view must be added both here and there.
     */
    protected ActivityCartBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout continue1
            , android.widget.LinearLayout emptyLay
            , android.widget.ProgressBar progressBar
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.widget.TextView tvGotohome
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continue1 = continue1;
        this.emptyLay = emptyLay;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tvGotohome = tvGotohome;
    }

    /**
     * Delegates to the four-argument inflate with the default component. With attachToRoot false,
     * root only lends layout params.
     */
    public static ActivityCartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent; the caller attaches getRoot() itself.
     */
    public static ActivityCartBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from activity_cart, which must be that layout's root.
     */
    public static ActivityCartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCartBinding>inflateInternal(inflater, R.layout.activity_cart, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityCartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCartBinding>inflateInternal(inflater, R.layout.activity_cart, null, false, component);
    }

    @Deprecated
    public static ActivityCartBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is looked up for R.layout.activity_cart, which is why the cast to this type
        // holds.
        return (ActivityCartBinding) bind(component, view, R.layout.activity_cart);
    }

    public abstract void setViewModel(@Nullable CartViewModel viewModel);

    @Nullable
    public CartViewModel getViewModel() {
        return mViewModel;
    }
}
