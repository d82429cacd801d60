/*
 * Exposes the six views of fragment_daily_rewards as public fields marked non-null, so callers can
 * use them without checks. An instance comes from inflating R.layout.fragment_daily_rewards
 * through DataBindingUtil or from binding an existing tree with ViewDataBinding.bind, and each
 * result is cast to this type. The two-argument and four-argument inflate overloads hold the real
 * work. The remaining overloads only add DataBindingUtil.getDefaultComponent() and delegate to
 * them.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.view.MultiStateView;

public abstract class FragmentDailyRewardsBinding extends ViewDataBinding {
  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final AppCompatCheckBox notificationSigninSwitch;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LinearLayout signinSwitchLl;

  @NonNull
  public final TextView tvContent;

  /**
   * Only stores the views the subclass passes in. The parameter order is alphabetical by field
   * name (multiView first, tvContent last), while the subclass's slot numbers follow another
   * order, so arguments are matched here by position alone.
   */
  protected FragmentDailyRewardsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      MultiStateView multiView, AppCompatCheckBox notificationSigninSwitch, RecyclerView recycleView,
      SwipeRefreshLayout refresh, LinearLayout signinSwitchLl, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiView = multiView;
    this.notificationSigninSwitch = notificationSigninSwitch;
    this.recycleView = recycleView;
    this.refresh = refresh;
    this.signinSwitchLl = signinSwitchLl;
    this.tvContent = tvContent;
  }

  @NonNull
  public static FragmentDailyRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attachToRoot. With attachToRoot true, the inflated views are
    // added to root during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDailyRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil.inflate builds the binding class registered for
    // R.layout.fragment_daily_rewards. The cast succeeds only when that class extends this one.
    return (FragmentDailyRewardsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_daily_rewards, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDailyRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDailyRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root view's layout parameters from the XML are not applied, and the
    // returned view is left detached.
    return (FragmentDailyRewardsBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_daily_rewards, null, false, component);
  }

  public static FragmentDailyRewardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDailyRewardsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Builds the binding over an already inflated tree, so no new views are created and the fields
    // point at the views the caller already holds.
    return (FragmentDailyRewardsBinding)bind(component, view, R.layout.fragment_daily_rewards);
  }
}
