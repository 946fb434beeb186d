/*
 * Declares typed view fields and factory methods for the ticket detail layout, plus a
 * TicketDetailViewModel in mViewModel. The overloads without a component fetch DataBindingUtil's
 * default component and pass it to the deprecated overloads. Those inflate
 * R.layout.activity_ticket_detail or bind an existing view through ViewDataBinding. The
 * constructor stores each of the 13 views it receives, and setViewModel is left to the
 * implementation.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calderix.R;
import com.calderix.ui.activity.tickets.ticketdetail.TicketDetailViewModel;

public abstract class ActivityTicketDetailBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout continue1;
    @NonNull
    public final android.widget.EditText edMessage;
    @NonNull
    public final android.widget.LinearLayout llSendTicket;
    @NonNull
    public final androidx.core.widget.NestedScrollView mainLay;
    @NonNull
    public final android.widget.TextView orderDate;
    @NonNull
    public final android.widget.TextView orderId;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView status;
    @NonNull
    public final android.widget.ImageView statusImg;
    @NonNull
    public final android.view.View tool;
    @NonNull
    public final android.widget.TextView total;
    @NonNull
    public final android.widget.TextView tvSubject;
    /**
     * Bindable and protected: the implementation's setViewModel writes it and getViewModel returns
     * it, and it is null until set.
     */
    @Bindable
    protected TicketDetailViewModel mViewModel;

    /**
     * Parameters follow the field order, so a caller must pass views in that order. Swapping two
     * views of the same type, such as orderDate and orderId, would still compile but attach each
     * field to the other view.
     */
    protected ActivityTicketDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout continue1
            , android.widget.EditText edMessage
            , android.widget.LinearLayout llSendTicket
            , androidx.core.widget.NestedScrollView mainLay
            , android.widget.TextView orderDate
            , android.widget.TextView orderId
            , android.widget.ProgressBar progressBar
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , android.widget.TextView status
            , android.widget.ImageView statusImg
            , android.view.View tool
            , android.widget.TextView total
            , android.widget.TextView tvSubject
    ) {
        // The local field count is handed straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.continue1 = continue1;
        this.edMessage = edMessage;
        this.llSendTicket = llSendTicket;
        this.mainLay = mainLay;
        this.orderDate = orderDate;
        this.orderId = orderId;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.status = status;
        this.statusImg = statusImg;
        this.tool = tool;
        this.total = total;
        this.tvSubject = tvSubject;
    }

    /**
     * attachToRoot follows LayoutInflater: true adds the view to root, while false uses root only
     * for layout parameters.
     */
    public static ActivityTicketDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the view comes back unattached.
     */
    public static ActivityTicketDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from activity_ticket_detail instead of inflating a new one.
     */
    public static ActivityTicketDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTicketDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends in this call or the next, so the layout id appears only
        // here, in the next overload and in bind.
        return ViewDataBinding.<ActivityTicketDetailBinding>inflateInternal(inflater, R.layout.activity_ticket_detail, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityTicketDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityTicketDetailBinding>inflateInternal(inflater, R.layout.activity_ticket_detail, null, false, component);
    }

    @Deprecated
    public static ActivityTicketDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTicketDetailBinding) bind(component, view, R.layout.activity_ticket_detail);
    }

    /**
     * Abstract so the implementation decides what setting the model does; for this layout it only
     * stores it.
     */
    public abstract void setViewModel(@Nullable TicketDetailViewModel viewModel);

    @Nullable
    public TicketDetailViewModel getViewModel() {
        return mViewModel;
    }
}
