/*
 * Gives typed access to the product list layout's views, plus a slot for a
 * PoductListViewViewModel. The views are a LinearLayout, a ProgressBar, a RecyclerView, a
 * SimpleSearchView, a plain View named tool and a FrameLayout. Instances come from the static
 * inflate and bind methods, which route through the default component to the deprecated overloads
 * naming R.layout.activity_product_list. A subclass fills the final fields through the protected
 * constructor and implements setViewModel.
 */
package com.calderix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calderix.R;
import com.calderix.ui.activity.product_list.PoductListViewViewModel;
import com.calderix.utils.simplesearchview.SimpleSearchView;

public abstract class ActivityProductListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyLay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SimpleSearchView searchView;

  /**
   * Typed only as View, so code using it gets no widget-specific methods without a cast.
   */
  @NonNull
  public final View tool;

  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * Written by the subclass's setViewModel and read by getViewModel; null until set.
   */
  @Bindable
  protected PoductListViewViewModel mViewModel;

  /**
   * Parameters are positional, and the subclass must pass the views in this exact order.
   */
  protected ActivityProductListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyLay, ProgressBar progressBar, RecyclerView recyclerView,
      SimpleSearchView searchView, View tool, FrameLayout toolbarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLay = emptyLay;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.tool = tool;
    this.toolbarContainer = toolbarContainer;
  }

  public abstract void setViewModel(@Nullable PoductListViewViewModel viewModel);

  @Nullable
  public PoductListViewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource id picks the layout; attachToRoot only has an effect when root is not null.
    return ViewDataBinding.<ActivityProductListBinding>inflateInternal(inflater, R.layout.activity_product_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, leaving the caller to place the returned root
    // view.
    return ViewDataBinding.<ActivityProductListBinding>inflateInternal(inflater, R.layout.activity_product_list, null, false, component);
  }

  @NonNull
  public static ActivityProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of the product list layout; the cast narrows the base method's
    // ViewDataBinding result.
    return (ActivityProductListBinding)bind(component, view, R.layout.activity_product_list);
  }
}
