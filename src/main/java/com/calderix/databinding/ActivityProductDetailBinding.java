/*
 * Gives typed access to every view of the product detail layout and a slot for its
 * ProductDetailViewModel, on top of the androidx ViewDataBinding base. Callers get an instance
 * from inflate or bind. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and hand it to the deprecated overloads, which name
 * R.layout.activity_product_detail and let the base class build or attach the hierarchy. A
 * subclass passes the found views into the protected constructor, where each final field is set
 * once. It also implements setViewModel, which writes the field that getViewModel returns.
 */
package com.calderix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calderix.R;
import com.calderix.ui.activity.detail.ProductDetailViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActivityProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addToCart;

  @NonNull
  public final RecyclerView attrRv;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final LinearLayout bottomAddLay;

  @NonNull
  public final LinearLayout bottomNotavailable;

  @NonNull
  public final LinearLayout buyNow;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final TextView descriptionTxt;

  @NonNull
  public final TextView descriptionTxt1;

  @NonNull
  public final AppBarLayout htabAppbar;

  @NonNull
  public final CollapsingToolbarLayout htabCollapseToolbar;

  @NonNull
  public final CoordinatorLayout htabMaincontent;

  @NonNull
  public final RecyclerView imageRv;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final LinearLayout llChoose1;

  @NonNull
  public final LinearLayout moreLay;

  @NonNull
  public final TextView mrp;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productTitle;

  /**
   * progersBar and progressBar are two separate ProgressBar fields holding two different views
   * (slots 35 and 4 in the subclass), so choose by the exact field name when showing or hiding
   * progress.
   */
  @NonNull
  public final ProgressBar progersBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView relatedPro;

  @NonNull
  public final RecyclerView relatedRv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView shippingFree;

  @NonNull
  public final TextView skuId;

  @NonNull
  public final RecyclerView specRv;

  @NonNull
  public final LinearLayout specification;

  @NonNull
  public final TextView specificationTxt;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvAddCart;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final TextView tvOutofstock;

  /**
   * Protected so the subclass's setViewModel can write it; it stays null until a view model is
   * set, and getViewModel returns whatever is here.
   */
  @Bindable
  protected ProductDetailViewModel mViewModel;

  /**
   * Views arrive positionally, and many parameters share a type (LinearLayout, TextView,
   * RecyclerView). A swapped argument in the subclass's call still compiles but wires a field to
   * the wrong view, so that call must keep this exact order.
   */
  protected ActivityProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addToCart, RecyclerView attrRv, AppCompatImageView backIv,
      LinearLayout bottomAddLay, LinearLayout bottomNotavailable, LinearLayout buyNow,
      LinearLayout description, TextView descriptionTxt, TextView descriptionTxt1,
      AppBarLayout htabAppbar, CollapsingToolbarLayout htabCollapseToolbar,
      CoordinatorLayout htabMaincontent, RecyclerView imageRv, LinearLayout llChoose,
      LinearLayout llChoose1, LinearLayout moreLay, TextView mrp, TextView price,
      ImageView productImage, TextView productTitle, ProgressBar progersBar,
      ProgressBar progressBar, TextView relatedPro, RecyclerView relatedRv,
      NestedScrollView scrollView, TextView shippingFree, TextView skuId, RecyclerView specRv,
      LinearLayout specification, TextView specificationTxt, Toolbar toolbar, TextView toolbarTitle,
      TextView tvAddCart, TextView tvBuyNow, TextView tvOutofstock) {
    // _localFieldCount is handed to the base class unchanged; the view assignments below can only
    // follow this call, since Java requires super first.
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCart = addToCart;
    this.attrRv = attrRv;
    this.backIv = backIv;
    this.bottomAddLay = bottomAddLay;
    this.bottomNotavailable = bottomNotavailable;
    this.buyNow = buyNow;
    this.description = description;
    this.descriptionTxt = descriptionTxt;
    this.descriptionTxt1 = descriptionTxt1;
    this.htabAppbar = htabAppbar;
    this.htabCollapseToolbar = htabCollapseToolbar;
    this.htabMaincontent = htabMaincontent;
    this.imageRv = imageRv;
    this.llChoose = llChoose;
    this.llChoose1 = llChoose1;
    this.moreLay = moreLay;
    this.mrp = mrp;
    this.price = price;
    this.productImage = productImage;
    this.productTitle = productTitle;
    this.progersBar = progersBar;
    this.progressBar = progressBar;
    this.relatedPro = relatedPro;
    this.relatedRv = relatedRv;
    this.scrollView = scrollView;
    this.shippingFree = shippingFree;
    this.skuId = skuId;
    this.specRv = specRv;
    this.specification = specification;
    this.specificationTxt = specificationTxt;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvAddCart = tvAddCart;
    this.tvBuyNow = tvBuyNow;
    this.tvOutofstock = tvOutofstock;
  }

  /**
   * Implemented by the subclass; callers should set the view model through this rather than
   * writing mViewModel, and null is accepted.
   */
  public abstract void setViewModel(@Nullable ProductDetailViewModel viewModel);

  @Nullable
  public ProductDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is true and root is not null, the inflated layout is added to root; with
   * root null nothing can be attached and the new root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns its binding, typed by the
    // explicit type argument; component may be null.
    return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, root, attachToRoot, component);
  }

  /**
   * For a standalone hierarchy such as an activity's content: no parent and no attaching.
   */
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false leaves the new hierarchy without a parent until
    // the caller adds it.
    return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, null, false, component);
  }

  /**
   * Binds to an already inflated view, which must be the root of the product detail layout.
   */
  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class pick the binding for this layout; the cast is needed
    // because the base method returns a plain ViewDataBinding.
    return (ActivityProductDetailBinding)bind(component, view, R.layout.activity_product_detail);
  }
}
