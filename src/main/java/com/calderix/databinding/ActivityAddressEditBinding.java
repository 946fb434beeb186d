/*
 * Typed handle on the views of the activity_address_edit form. It holds EditText fields for name,
 * number, streetAddress, locality, city, pin and state, and the country text with countryLay,
 * flagLay, countryFlagIv and countryCodeTv. There are also home, office and other layouts each
 * paired with an image, plus progersBar, the continu button and an AddressEditViewModel slot. Code
 * reads and writes these fields directly, since the concrete subclass evaluates no binding
 * expressions. Every static factory resolves to ViewDataBinding with
 * R.layout.activity_address_edit and the default binding component.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calderix.R;
import com.calderix.ui.activity.address.AddressEditViewModel;

/**
 * Base binding for R.layout.activity_address_edit. It holds each view that the screen reads, plus the
 * bindable viewModel.
 */
public abstract class ActivityAddressEditBinding extends ViewDataBinding {

    /**
     * addAddress is a TextView, not a Button; setting a click listener on it makes it respond to
     * taps like any view.
     */
    @NonNull
    public final android.widget.TextView addAddress;
    @NonNull
    public final android.widget.EditText city;
    @NonNull
    public final android.widget.Button continu;
    @NonNull
    public final android.widget.TextView country;
    @NonNull
    public final android.widget.TextView countryCodeTv;
    @NonNull
    public final android.widget.ImageView countryFlagIv;
    @NonNull
    public final android.widget.LinearLayout countryLay;
    @NonNull
    public final android.widget.LinearLayout flagLay;
    @NonNull
    public final android.widget.ImageView homeImg;
    @NonNull
    public final android.widget.LinearLayout homeLay;
    /**
     * The form's inputs are plain EditText views, so getText() returns whatever was typed,
     * possibly empty, and any checks or trimming are the caller's job.
     */
    @NonNull
    public final android.widget.EditText locality;
    @NonNull
    public final android.widget.EditText name;
    /**
     * number is an EditText too, so its text is a CharSequence; turning it into a number or
     * checking its length is up to the reader.
     */
    @NonNull
    public final android.widget.EditText number;
    @NonNull
    public final android.widget.ImageView officeImg;
    @NonNull
    public final android.widget.LinearLayout officeLay;
    @NonNull
    public final android.widget.ImageView otherImg;
    @NonNull
    public final android.widget.LinearLayout otherLay;
    @NonNull
    public final android.widget.EditText pin;
    /**
     * Spelled progersBar here, while the address and cart bindings use progressBar, so code that
     * handles several screens cannot share one field name.
     */
    @NonNull
    public final android.widget.ProgressBar progersBar;
    @NonNull
    public final android.widget.EditText state;
    @NonNull
    public final android.widget.EditText streetAddress;
    @Bindable
    protected AddressEditViewModel mViewModel;

    /**
     * Parameters arrive in alphabetical field order, not layout order. The subclass picks each
     * from its slot by ID, so adding a view means changing both this list and that mapping.
     */
    protected ActivityAddressEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView addAddress
            , android.widget.EditText city
            , android.widget.Button continu
            , android.widget.TextView country
            , android.widget.TextView countryCodeTv
            , android.widget.ImageView countryFlagIv
            , android.widget.LinearLayout countryLay
            , android.widget.LinearLayout flagLay
            , android.widget.ImageView homeImg
            , android.widget.LinearLayout homeLay
            , android.widget.EditText locality
            , android.widget.EditText name
            , android.widget.EditText number
            , android.widget.ImageView officeImg
            , android.widget.LinearLayout officeLay
            , android.widget.ImageView otherImg
            , android.widget.LinearLayout otherLay
            , android.widget.EditText pin
            , android.widget.ProgressBar progersBar
            , android.widget.EditText state
            , android.widget.EditText streetAddress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addAddress = addAddress;
        this.city = city;
        this.continu = continu;
        this.country = country;
        this.countryCodeTv = countryCodeTv;
        this.countryFlagIv = countryFlagIv;
        this.countryLay = countryLay;
        this.flagLay = flagLay;
        this.homeImg = homeImg;
        this.homeLay = homeLay;
        this.locality = locality;
        this.name = name;
        this.number = number;
        this.officeImg = officeImg;
        this.officeLay = officeLay;
        this.otherImg = otherImg;
        this.otherLay = otherLay;
        this.pin = pin;
        this.progersBar = progersBar;
        this.state = state;
        this.streetAddress = streetAddress;
    }

    /**
     * Same as the four-argument inflate with the default component. With attachToRoot false, root
     * only lends layout params.
     */
    public static ActivityAddressEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent. The caller attaches getRoot(), for example through setContentView.
     */
    public static ActivityAddressEditBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from activity_address_edit, which must be that layout's root.
     */
    public static ActivityAddressEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddressEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAddressEditBinding>inflateInternal(inflater, R.layout.activity_address_edit, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityAddressEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAddressEditBinding>inflateInternal(inflater, R.layout.activity_address_edit, null, false, component);
    }

    @Deprecated
    public static ActivityAddressEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is looked up for R.layout.activity_address_edit, which is why the cast to
        // this type holds.
        return (ActivityAddressEditBinding) bind(component, view, R.layout.activity_address_edit);
    }

    public abstract void setViewModel(@Nullable AddressEditViewModel viewModel);

    @Nullable
    public AddressEditViewModel getViewModel() {
        return mViewModel;
    }
}
