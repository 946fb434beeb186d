/*
 * Holds typed references to the views of the splash layout and the splash view model, and gives
 * static ways to inflate that layout or bind an already inflated root. The overloads with no
 * component argument pass the default binding component on to the deprecated ones, which hand
 * R.layout.activity_splash to the data binding library. A concrete subclass supplies the views
 * through the protected constructor and decides what setViewModel does, while getViewModel only
 * returns what was stored.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calderix.R;
import com.calderix.ui.activity.splash.SplashViewModel;

/**
 * Base binding for R.layout.activity_splash. It holds each view that the screen reads, plus the
 * bindable viewModel.
 * The yes and no buttons call the view model through click callbacks set up in the Impl.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView logo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton no;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout parentLayout;
    @NonNull
    public final android.widget.ProgressBar progerss;
    @NonNull
    public final android.widget.TextView termsTv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton yes;
    @NonNull
    public final android.widget.LinearLayout yesNoLay;
    /**
     * Null until a subclass stores a model, so getViewModel can return null.
     */
    @Bindable
    protected SplashViewModel mViewModel;

    /**
     * The subclass must pass views in exactly this parameter order.
     */
    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView logo
            , androidx.appcompat.widget.AppCompatButton no
            , androidx.constraintlayout.widget.ConstraintLayout parentLayout
            , android.widget.ProgressBar progerss
            , android.widget.TextView termsTv
            , androidx.appcompat.widget.AppCompatButton yes
            , android.widget.LinearLayout yesNoLay
    ) {
        // The yes and no buttons share one type, so a subclass that swaps them in this call
        // compiles and runs but gives each field the other button.
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.no = no;
        this.parentLayout = parentLayout;
        this.progerss = progerss;
        this.termsTv = termsTv;
        this.yes = yes;
        this.yesNoLay = yesNoLay;
    }

    public static ActivitySplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated layout is added to root as a child.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySplashBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id picks which binding class the library builds for the inflated views.
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivitySplashBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
    }

    @Deprecated
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of an inflated activity_splash layout; the cast holds only
        // when the library returns a binding of this type for it.
        return (ActivitySplashBinding) bind(component, view, R.layout.activity_splash);
    }

    public abstract void setViewModel(@Nullable SplashViewModel viewModel);

    @Nullable
    public SplashViewModel getViewModel() {
        return mViewModel;
    }
}
