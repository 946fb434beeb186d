/*
 * Converts between layout resource ids, the names of those layouts, and the root tags the data
 * binding library checks. getDataBinder looks up the layout name, checks the view's tag against
 * it, and then builds the matching binding class. getLayoutId does the reverse lookup from a tag
 * to an id. convertBrIdToString names the two ids declared in BR. Everything reads the single
 * LAYOUTS table, which is filled once when the class loads.
 */
package com.calderix;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Maps each bound layout to its binding class. The root view of every such layout carries the
 * tag "layout/<name>_0", which is checked before the binding is created.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout id. The value is used both as the tag stem and as the switch key in
   * getDataBinder, so every entry needs a matching case there.
   */
  private static final SparseArray<String> LAYOUTS = new SparseArray<>();

  static {
    // Adding a bound layout means adding an entry here and a case in the switch. If the case is
    // missing, the tag check passes and the method then returns null.
    LAYOUTS.put(R.layout.activity_splash, "activity_splash");
    LAYOUTS.put(R.layout.activity_login, "activity_login");
    LAYOUTS.put(R.layout.activity_o_t_p, "activity_o_t_p");
    LAYOUTS.put(R.layout.activity_profile, "activity_profile");
    LAYOUTS.put(R.layout.fragment_home, "fragment_home");
    LAYOUTS.put(R.layout.all_categories_fragment, "all_categories_fragment");
    LAYOUTS.put(R.layout.notification_fragment, "notification_fragment");
    LAYOUTS.put(R.layout.fragment_profile, "fragment_profile");
    LAYOUTS.put(R.layout.fragment_orders, "fragment_orders");
    LAYOUTS.put(R.layout.activity_my_order, "activity_my_order");
    LAYOUTS.put(R.layout.activity_product_detail, "activity_product_detail");
    LAYOUTS.put(R.layout.activity_product_list, "activity_product_list");
    LAYOUTS.put(R.layout.activity_ticket, "activity_ticket");
    LAYOUTS.put(R.layout.activity_ticket_detail, "activity_ticket_detail");
    LAYOUTS.put(R.layout.activity_cart, "activity_cart");
    LAYOUTS.put(R.layout.activity_check_out, "activity_check_out");
    LAYOUTS.put(R.layout.activity_address, "activity_address");
    LAYOUTS.put(R.layout.activity_address_edit, "activity_address_edit");
    LAYOUTS.put(R.layout.activity_order_detail, "activity_order_detail");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table gives null before the view is looked at.
    String name = LAYOUTS.get(layoutId);
    if (name == null) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // For R.layout.activity_cart the root must carry the tag "layout/activity_cart_0". A tag of
    // "layout/activity_cart_1", or one for a different layout, throws instead of building the
    // wrong binding.
    if (!tag.equals("layout/" + name + "_0")) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
    switch (name) {
      case "activity_splash":
        return new com.calderix.databinding.ActivitySplashBindingImpl(component, view);
      case "activity_login":
        return new com.calderix.databinding.ActivityLoginBindingImpl(component, view);
      case "activity_o_t_p":
        return new com.calderix.databinding.ActivityOTPBindingImpl(component, view);
      case "activity_profile":
        return new com.calderix.databinding.ActivityProfileBindingImpl(component, view);
      case "fragment_home":
        return new com.calderix.databinding.FragmentHomeBindingImpl(component, view);
      case "all_categories_fragment":
        return new com.calderix.databinding.AllCategoriesFragmentBindingImpl(component, view);
      case "notification_fragment":
        return new com.calderix.databinding.NotificationFragmentBindingImpl(component, view);
      case "fragment_profile":
        return new com.calderix.databinding.FragmentProfileBindingImpl(component, view);
      case "fragment_orders":
        return new com.calderix.databinding.FragmentOrdersBindingImpl(component, view);
      case "activity_my_order":
        return new com.calderix.databinding.ActivityMyOrderBindingImpl(component, view);
      case "activity_product_detail":
        return new com.calderix.databinding.ActivityProductDetailBindingImpl(component, view);
      case "activity_product_list":
        return new com.calderix.databinding.ActivityProductListBindingImpl(component, view);
      case "activity_ticket":
        return new com.calderix.databinding.ActivityTicketBindingImpl(component, view);
      case "activity_ticket_detail":
        return new com.calderix.databinding.ActivityTicketDetailBindingImpl(component, view);
      case "activity_cart":
        return new com.calderix.databinding.ActivityCartBindingImpl(component, view);
      case "activity_check_out":
        return new com.calderix.databinding.ActivityCheckOutBindingImpl(component, view);
      case "activity_address":
        return new com.calderix.databinding.ActivityAddressBindingImpl(component, view);
      case "activity_address_edit":
        return new com.calderix.databinding.ActivityAddressEditBindingImpl(component, view);
      case "activity_order_detail":
        return new com.calderix.databinding.ActivityOrderDetailBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No bound layout has a <merge> root.
    return null;
  }

  /**
   * Linear search over the table. "layout/fragment_home_0" gives R.layout.fragment_home. A null or
   * unmatched tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag != null) {
      for (int i = 0; i < LAYOUTS.size(); i++) {
        if (tag.equals("layout/" + LAYOUTS.valueAt(i) + "_0")) {
          return LAYOUTS.keyAt(i);
        }
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Only _all (0) and viewModel (1) have names; any other id gives null.
    switch (id) {
      case BR._all:
        return "_all";
      case BR.viewModel:
        return "viewModel";
      default:
        return null;
    }
  }
}
