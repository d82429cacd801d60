/*
 * Gives typed, non-null access to the eight views of fragment_daily_signin, including the
 * RecyclerView, the check box and three TextViews. Callers get an instance from one of the static
 * factories: inflate creates the views from R.layout.fragment_daily_signin through
 * DataBindingUtil, and bind wraps views that already exist. Both paths cast the returned binding
 * to this type. Overloads without a DataBindingComponent fall back to
 * DataBindingUtil.getDefaultComponent(), and the constructor only stores what the subclass has
 * found.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.view.MultiStateView;

public abstract class FragmentDailySigninBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final AppCompatCheckBox notificationSigninSwitch;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView signinBtn;

  @NonNull
  public final LinearLayout signinSwitchLl;

  @NonNull
  public final TextView signinTipsNumberTv;

  @NonNull
  public final TextView tvDays;

  /**
   * The arguments arrive in alphabetical field order, imgBg first and tvDays last. Three of them
   * are TextViews (signinBtn, signinTipsNumberTv, tvDays), so the compiler cannot catch two of
   * them being swapped; the order has to be kept by hand.
   */
  protected FragmentDailySigninBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBg, MultiStateView multiView, AppCompatCheckBox notificationSigninSwitch,
      RecyclerView recycleView, TextView signinBtn, LinearLayout signinSwitchLl,
      TextView signinTipsNumberTv, TextView tvDays) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBg = imgBg;
    this.multiView = multiView;
    this.notificationSigninSwitch = notificationSigninSwitch;
    this.recycleView = recycleView;
    this.signinBtn = signinBtn;
    this.signinSwitchLl = signinSwitchLl;
    this.signinTipsNumberTv = signinTipsNumberTv;
    this.tvDays = tvDays;
  }

  @NonNull
  public static FragmentDailySigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, leaving the caller's
    // root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDailySigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Passes root and attachToRoot to DataBindingUtil.inflate. A root with attachToRoot false
    // supplies layout parameters only, while attachToRoot true also adds the views to root.
    return (FragmentDailySigninBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_daily_signin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDailySigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDailySigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with a null parent and attachToRoot false, so the new tree keeps no parent layout
    // parameters and is returned unattached.
    return (FragmentDailySigninBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_daily_signin, null, false, component);
  }

  public static FragmentDailySigninBinding bind(@NonNull View view) {
    // Uses the default component for a view that is already inflated. No new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDailySigninBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Builds a binding over the given view, with R.layout.fragment_daily_signin telling the lookup
    // which binding class to create. The result is then cast to this type.
    return (FragmentDailySigninBinding)bind(component, view, R.layout.fragment_daily_signin);
  }
}
