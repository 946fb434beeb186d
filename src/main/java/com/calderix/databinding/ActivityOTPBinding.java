/*
 * Declares the OTP screen's binding: six final view references and a bindable viewModel slot, all
 * set up by a subclass. Each static inflate and bind method ends in ViewDataBinding with
 * R.layout.activity_o_t_p. The non-deprecated ones pass DataBindingUtil's default component, and
 * the deprecated ones take any component object. setViewModel is abstract, while getViewModel
 * returns the stored model or null.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calderix.R;
import com.calderix.ui.activity.otp.OTPViewModel;

/**
 * Base binding for R.layout.activity_o_t_p. It holds each view that the screen reads, plus the
 * bindable viewModel.
 */
public abstract class ActivityOTPBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView number;
    @NonNull
    public final android.widget.TextView otpTimer;
    @NonNull
    public final android.widget.TextView otpTimerTxt;
    @NonNull
    public final android.widget.EditText otpView;
    @NonNull
    public final android.widget.TextView resendOtp;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton submit;
    /**
     * Written through the subclass's setViewModel; null before any call.
     */
    @Bindable
    protected OTPViewModel mViewModel;

    /**
     * The subclass must pass views in exactly this parameter order.
     */
    protected ActivityOTPBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView number
            , android.widget.TextView otpTimer
            , android.widget.TextView otpTimerTxt
            , android.widget.EditText otpView
            , android.widget.TextView resendOtp
            , androidx.appcompat.widget.AppCompatButton submit
    ) {
        // The base constructor runs first; each view is then stored once in a final field.
        super(_bindingComponent, _root, _localFieldCount);
        this.number = number;
        this.otpTimer = otpTimer;
        this.otpTimerTxt = otpTimerTxt;
        this.otpView = otpView;
        this.resendOtp = resendOtp;
        this.submit = submit;
    }

    /**
     * attachToRoot decides whether the inflated tree joins root. The component is the default one.
     */
    public static ActivityOTPBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates standalone, with no parent and no attaching.
     */
    public static ActivityOTPBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view that is already inflated from this layout.
     */
    public static ActivityOTPBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOTPBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The common inflate path for R.layout.activity_o_t_p, typed to this class.
        return ViewDataBinding.<ActivityOTPBinding>inflateInternal(inflater, R.layout.activity_o_t_p, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityOTPBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attachToRoot false.
        return ViewDataBinding.<ActivityOTPBinding>inflateInternal(inflater, R.layout.activity_o_t_p, null, false, component);
    }

    @Deprecated
    public static ActivityOTPBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException when the view's binding is not an ActivityOTPBinding.
        return (ActivityOTPBinding) bind(component, view, R.layout.activity_o_t_p);
    }

    /**
     * Whether storing the model triggers a rebind is left to the implementation.
     */
    public abstract void setViewModel(@Nullable OTPViewModel viewModel);

    @Nullable
    public OTPViewModel getViewModel() {
        return mViewModel;
    }
}
