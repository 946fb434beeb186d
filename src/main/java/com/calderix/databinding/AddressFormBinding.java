/*
 * Declares typed view fields and factory methods for the address form layout. It declares no
 * variable, so the binding carries only its 13 views. The overloads without a component fetch
 * DataBindingUtil's default component and pass it to the deprecated overloads. Those inflate
 * R.layout.address_form or bind an existing view through ViewDataBinding.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calderix.R;

public abstract class AddressFormBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText address;
    @NonNull
    public final android.widget.EditText area;
    @NonNull
    public final android.widget.EditText city;
    @NonNull
    public final android.widget.EditText country;
    @NonNull
    public final android.widget.LinearLayout countryChooserLayout;
    @NonNull
    public final android.widget.TextView countryCodeTv;
    @NonNull
    public final android.widget.ImageView countryFlagIv;
    @NonNull
    public final android.widget.LinearLayout flagLay;
    @NonNull
    public final android.widget.EditText fullName;
    @NonNull
    public final android.widget.EditText numEd;
    @NonNull
    public final android.widget.EditText pin;
    @NonNull
    public final android.widget.LinearLayout selectAddress;
    @NonNull
    public final android.widget.EditText state;

    /**
     * Parameters follow field order. The eight EditTexts share one type, so swapping two, such as
     * city and state, would still compile but bind the wrong view.
     */
    protected AddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.EditText address
            , android.widget.EditText area
            , android.widget.EditText city
            , android.widget.EditText country
            , android.widget.LinearLayout countryChooserLayout
            , android.widget.TextView countryCodeTv
            , android.widget.ImageView countryFlagIv
            , android.widget.LinearLayout flagLay
            , android.widget.EditText fullName
            , android.widget.EditText numEd
            , android.widget.EditText pin
            , android.widget.LinearLayout selectAddress
            , android.widget.EditText state
    ) {
        // The local field count goes straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.area = area;
        this.city = city;
        this.country = country;
        this.countryChooserLayout = countryChooserLayout;
        this.countryCodeTv = countryCodeTv;
        this.countryFlagIv = countryFlagIv;
        this.flagLay = flagLay;
        this.fullName = fullName;
        this.numEd = numEd;
        this.pin = pin;
        this.selectAddress = selectAddress;
        this.state = state;
    }

    /**
     * attachToRoot follows LayoutInflater: true adds the view to root, while false uses root only
     * for layout parameters.
     */
    public static AddressFormBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the view comes back unattached.
     */
    public static AddressFormBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from address_form instead of inflating a new one.
     */
    public static AddressFormBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddressFormBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths end in this call or the next, and the two differ only in parent and
        // attachToRoot.
        return ViewDataBinding.<AddressFormBinding>inflateInternal(inflater, R.layout.address_form, root, attachToRoot, component);
    }

    @Deprecated
    public static AddressFormBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Works as above with a null parent and attachToRoot false.
        return ViewDataBinding.<AddressFormBinding>inflateInternal(inflater, R.layout.address_form, null, false, component);
    }

    @Deprecated
    public static AddressFormBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds the view under the address_form layout id and casts the result to this type.
        return (AddressFormBinding) bind(component, view, R.layout.address_form);
    }
}
