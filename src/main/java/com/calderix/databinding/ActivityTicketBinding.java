/*
 * Declares the typed view fields and the factory methods for the ticket list layout, with a
 * TicketViewModel held in mViewModel. The inflate and bind overloads without a component fetch
 * DataBindingUtil's default component and pass it to the deprecated overloads. Those inflate
 * R.layout.activity_ticket or bind an existing view through ViewDataBinding.
 * ActivityTicketBindingImpl supplies each view to the constructor and implements setViewModel.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calderix.R;
import com.calderix.ui.activity.tickets.TicketViewModel;

public abstract class ActivityTicketBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout emptyLay;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton payNow;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.LinearLayout selectAddress;
    @NonNull
    public final android.widget.RelativeLayout submit;
    @NonNull
    public final android.view.View tool;
    /**
     * Bindable, so a property change can be announced for it. Subclasses write it in setViewModel
     * and getViewModel reads it back.
     */
    @Bindable
    protected TicketViewModel mViewModel;

    /**
     * The local field count goes straight to ViewDataBinding, and the views must arrive in the
     * declared field order.
     */
    protected ActivityTicketBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout emptyLay
            , androidx.appcompat.widget.AppCompatButton payNow
            , android.widget.ProgressBar progressBar
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.widget.LinearLayout selectAddress
            , android.widget.RelativeLayout submit
            , android.view.View tool
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLay = emptyLay;
        this.payNow = payNow;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.selectAddress = selectAddress;
        this.submit = submit;
        this.tool = tool;
    }

    /**
     * attachToRoot follows LayoutInflater: true adds the new view to root, while false uses root
     * only for layout parameters.
     */
    public static ActivityTicketBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so the view comes back unattached.
     */
    public static ActivityTicketBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from activity_ticket instead of inflating a new one.
     */
    public static ActivityTicketBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTicketBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTicketBinding>inflateInternal(inflater, R.layout.activity_ticket, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityTicketBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityTicketBinding>inflateInternal(inflater, R.layout.activity_ticket, null, false, component);
    }

    @Deprecated
    public static ActivityTicketBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTicketBinding) bind(component, view, R.layout.activity_ticket);
    }

    /**
     * Abstract so each implementation decides what setting the model does; the one for this layout
     * only stores it.
     */
    public abstract void setViewModel(@Nullable TicketViewModel viewModel);

    @Nullable
    public TicketViewModel getViewModel() {
        return mViewModel;
    }
}
