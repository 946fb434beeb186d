/*
 * Declares the login screen's binding: final references to its six views, filled once by a
 * subclass constructor, and a bindable viewModel slot. Every static inflate and bind method
 * funnels into ViewDataBinding with R.layout.activity_login. The non-deprecated ones pass
 * DataBindingUtil's default component, and the deprecated ones accept any component object. The
 * subclass must implement setViewModel, while getViewModel returns whatever was last stored, or
 * null.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calderix.R;
import com.calderix.ui.activity.login.LoginViewModel;

/**
 * Base binding for R.layout.activity_login. It holds each view that the screen reads, plus the
 * bindable viewModel.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView countryCodeTv;
    @NonNull
    public final android.widget.ImageView countryFlagIv;
    @NonNull
    public final android.widget.LinearLayout flagLay;
    @NonNull
    public final android.widget.EditText number;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton submit;
    @NonNull
    public final android.widget.TextView termsTv;
    /**
     * Written only through the subclass's setViewModel; null until then.
     */
    @Bindable
    protected LoginViewModel mViewModel;

    /**
     * The subclass must pass views in exactly this parameter order.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView countryCodeTv
            , android.widget.ImageView countryFlagIv
            , android.widget.LinearLayout flagLay
            , android.widget.EditText number
            , androidx.appcompat.widget.AppCompatButton submit
            , android.widget.TextView termsTv
    ) {
        // The base class is set up first, then each view is stored once and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.countryCodeTv = countryCodeTv;
        this.countryFlagIv = countryFlagIv;
        this.flagLay = flagLay;
        this.number = number;
        this.submit = submit;
        this.termsTv = termsTv;
    }

    /**
     * attachToRoot decides whether the inflated view is added to root. The component comes from
     * DataBindingUtil's default.
     */
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, using the default component.
     */
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view of this layout instead of inflating a new one.
     */
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The common inflate path: inflates R.layout.activity_login and returns its binding typed
        // as this class.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Same path with a null parent and attachToRoot false.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding returned for the view is not an
        // ActivityLoginBinding.
        return (ActivityLoginBinding) bind(component, view, R.layout.activity_login);
    }

    /**
     * Implementations decide whether storing the model also triggers a rebind.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }
}
