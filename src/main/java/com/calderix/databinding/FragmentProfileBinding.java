/*
 * Holds typed references to the profile layout's views, among them the editorlogin, email, logTxt
 * and phone text views, two recycler views and cvLogout, plus the profile view model, and gives
 * static ways to inflate that layout or bind an inflated root. The overloads without a component
 * argument forward the default binding component to the deprecated ones, which pass
 * R.layout.fragment_profile to the data binding library. The concrete subclass fills the views
 * through the protected constructor and implements setViewModel.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calderix.R;
import com.calderix.ui.fragments.profile.ProfileFragmentViewModel;

/**
 * Base binding for R.layout.fragment_profile. It holds each view that the screen reads, plus the
 * bindable viewModel.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout cvLogout;
    @NonNull
    public final android.widget.TextView editorlogin;
    @NonNull
    public final android.widget.TextView email;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemRv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemdetailRv;
    @NonNull
    public final android.widget.TextView logTxt;
    @NonNull
    public final android.widget.TextView phone;
    @NonNull
    public final android.widget.LinearLayout profileLay;
    /**
     * Null until setViewModel stores a model, so getViewModel may return null.
     */
    @Bindable
    protected ProfileFragmentViewModel mViewModel;

    /**
     * The subclass must pass views in exactly this parameter order.
     */
    protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout cvLogout
            , android.widget.TextView editorlogin
            , android.widget.TextView email
            , androidx.recyclerview.widget.RecyclerView itemRv
            , androidx.recyclerview.widget.RecyclerView itemdetailRv
            , android.widget.TextView logTxt
            , android.widget.TextView phone
            , android.widget.LinearLayout profileLay
    ) {
        // Four parameters are TextViews, two are RecyclerViews and two are LinearLayouts, so a
        // subclass that passes two same-typed views in swapped order compiles and runs but wires
        // the wrong view to each field.
        super(_bindingComponent, _root, _localFieldCount);
        this.cvLogout = cvLogout;
        this.editorlogin = editorlogin;
        this.email = email;
        this.itemRv = itemRv;
        this.itemdetailRv = itemdetailRv;
        this.logTxt = logTxt;
        this.phone = phone;
        this.profileLay = profileLay;
    }

    public static FragmentProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout becomes a child of root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentProfileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
    }

    @Deprecated
    public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view is the root of a fragment_profile layout bound to this
        // type.
        return (FragmentProfileBinding) bind(component, view, R.layout.fragment_profile);
    }

    public abstract void setViewModel(@Nullable ProfileFragmentViewModel viewModel);

    @Nullable
    public ProfileFragmentViewModel getViewModel() {
        return mViewModel;
    }
}
