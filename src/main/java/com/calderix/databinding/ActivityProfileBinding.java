/*
 * Gives typed access to the profile layout's views, with a slot for a ProfileViewModel. The fields
 * cover four EditText inputs, two AppCompatButtons, two RelativeLayouts, a NestedScrollView, a
 * ProgressBar, a plain View, and many LinearLayout, ImageView and TextView fields. The static
 * inflate overloads without a component pass DataBindingUtil's default component to the deprecated
 * ones, which inflate R.layout.activity_profile, and the bind overloads attach to an existing root
 * of that layout. A subclass hands the views to the protected constructor, where each final field
 * is set once, and implements setViewModel.
 */
package com.calderix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calderix.R;
import com.calderix.ui.fragments.profile.ProfileViewModel;

public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomAddLay;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final LinearLayout countryChooserLayout;

  @NonNull
  public final TextView countryCodeTv;

  @NonNull
  public final ImageView countryFlagIv;

  /**
   * email, fname, lname and number are the four EditText fields; the class keeps no copy of their
   * contents, so their text must be read from these views.
   */
  @NonNull
  public final EditText email;

  @NonNull
  public final ImageView emailImg;

  /**
   * emailSubmit and phoneSubmit are AppCompatButtons, while submit is a RelativeLayout, so these
   * three do not share a widget type.
   */
  @NonNull
  public final AppCompatButton emailSubmit;

  @NonNull
  public final TextView emailVerifyTxt;

  @NonNull
  public final ImageView femaleImg;

  @NonNull
  public final LinearLayout femaleLay;

  @NonNull
  public final LinearLayout flagLay;

  @NonNull
  public final EditText fname;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final EditText lname;

  @NonNull
  public final ImageView maleImg;

  @NonNull
  public final LinearLayout maleLay;

  @NonNull
  public final LinearLayout mobileLay;

  @NonNull
  public final NestedScrollView nsvTop;

  @NonNull
  public final EditText number;

  @NonNull
  public final ImageView othersImg;

  @NonNull
  public final LinearLayout othersLay;

  @NonNull
  public final LinearLayout parentLay;

  @NonNull
  public final ImageView phoneImg;

  @NonNull
  public final AppCompatButton phoneSubmit;

  @NonNull
  public final TextView phoneVerifyTxt;

  /**
   * The only ProgressBar in this layout.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout submit;

  /**
   * toolbar1 is typed as a plain View, so widget methods need a cast.
   */
  @NonNull
  public final View toolbar1;

  @NonNull
  public final TextView tvAddCart;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final LinearLayout updateProfile;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; null until set.
   */
  @Bindable
  protected ProfileViewModel mViewModel;

  /**
   * 34 views arrive positionally, and many share LinearLayout, ImageView or TextView, so a swapped
   * argument still compiles but binds a field to the wrong view.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomAddLay, LinearLayout cancel, LinearLayout countryChooserLayout,
      TextView countryCodeTv, ImageView countryFlagIv, EditText email, ImageView emailImg,
      AppCompatButton emailSubmit, TextView emailVerifyTxt, ImageView femaleImg,
      LinearLayout femaleLay, LinearLayout flagLay, EditText fname, LinearLayout llGender,
      RelativeLayout llTop, EditText lname, ImageView maleImg, LinearLayout maleLay,
      LinearLayout mobileLay, NestedScrollView nsvTop, EditText number, ImageView othersImg,
      LinearLayout othersLay, LinearLayout parentLay, ImageView phoneImg,
      AppCompatButton phoneSubmit, TextView phoneVerifyTxt, ProgressBar progressBar,
      RelativeLayout submit, View toolbar1, TextView tvAddCart, TextView tvCancel,
      TextView tvEditProfile, LinearLayout updateProfile) {
    // The base class receives the component, root and local field count before any field here is
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomAddLay = bottomAddLay;
    this.cancel = cancel;
    this.countryChooserLayout = countryChooserLayout;
    this.countryCodeTv = countryCodeTv;
    this.countryFlagIv = countryFlagIv;
    this.email = email;
    this.emailImg = emailImg;
    this.emailSubmit = emailSubmit;
    this.emailVerifyTxt = emailVerifyTxt;
    this.femaleImg = femaleImg;
    this.femaleLay = femaleLay;
    this.flagLay = flagLay;
    this.fname = fname;
    this.llGender = llGender;
    this.llTop = llTop;
    this.lname = lname;
    this.maleImg = maleImg;
    this.maleLay = maleLay;
    this.mobileLay = mobileLay;
    this.nsvTop = nsvTop;
    this.number = number;
    this.othersImg = othersImg;
    this.othersLay = othersLay;
    this.parentLay = parentLay;
    this.phoneImg = phoneImg;
    this.phoneSubmit = phoneSubmit;
    this.phoneVerifyTxt = phoneVerifyTxt;
    this.progressBar = progressBar;
    this.submit = submit;
    this.toolbar1 = toolbar1;
    this.tvAddCart = tvAddCart;
    this.tvCancel = tvCancel;
    this.tvEditProfile = tvEditProfile;
    this.updateProfile = updateProfile;
  }

  /**
   * Abstract, so what storing the view model does is up to the subclass; null is accepted.
   */
  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.activity_profile picks the layout; with attachToRoot true and a non-null root, the
    // new hierarchy is added to root.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root view.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View view) {
    // Uses the default component; view must be the root of the profile layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base bind.
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
