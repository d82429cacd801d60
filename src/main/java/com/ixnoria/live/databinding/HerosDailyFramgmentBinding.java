/*
 * Holds typed references to the 13 id-bearing views of the heros_daily_framgment layout: a
 * SwipeRefreshLayout, a RecyclerView, a CircleImageView, two ImageViews, two LinearLayouts, a
 * RelativeLayout and five TextViews. Instances come from the static inflate overloads, which
 * inflate the layout through DataBindingUtil. They can also come from bind, for a view already
 * inflated from that layout. Overloads without a component argument supply DataBindingUtil's
 * default component and defer to the overloads that take one.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixnoria.live.R;
import com.ixnoria.live.widget.CircleImageView;

public abstract class HerosDailyFramgmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCoinIcon;

  @NonNull
  public final ImageView imgCoinType;

  /**
   * Typed as the app's own CircleImageView, so the implementing subclass casts the img_head view
   * to that class.
   */
  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llBottomMoney;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * The SwipeRefreshLayout wrapping the layout's refreshable content. Its id sits first in the
   * implementing subclass's id table, at slot 1.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCoinItem;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRankNum;

  /**
   * The view parameters arrive in alphabetical order of field name, not in layout order, and each
   * is stored unchanged.
   */
  protected HerosDailyFramgmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCoinIcon, ImageView imgCoinType, CircleImageView imgHead, LinearLayout ll,
      LinearLayout llBottomMoney, RecyclerView recycleView, SwipeRefreshLayout refresh,
      RelativeLayout rlBottom, TextView tvAge, TextView tvCoinItem, TextView tvMoney,
      TextView tvName, TextView tvRankNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCoinIcon = imgCoinIcon;
    this.imgCoinType = imgCoinType;
    this.imgHead = imgHead;
    this.ll = ll;
    this.llBottomMoney = llBottomMoney;
    this.recycleView = recycleView;
    this.refresh = refresh;
    this.rlBottom = rlBottom;
    this.tvAge = tvAge;
    this.tvCoinItem = tvCoinItem;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvRankNum = tvRankNum;
  }

  @NonNull
  public static HerosDailyFramgmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HerosDailyFramgmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates heros_daily_framgment into root when attachToRoot is true. Otherwise root only
    // contributes layout parameters and may be null.
    return DataBindingUtil.<HerosDailyFramgmentBinding>inflate(inflater, R.layout.heros_daily_framgment, root, attachToRoot, component);
  }

  @NonNull
  public static HerosDailyFramgmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HerosDailyFramgmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, no parent layout parameters are applied and the view is not attached
    // anywhere.
    return DataBindingUtil.<HerosDailyFramgmentBinding>inflate(inflater, R.layout.heros_daily_framgment, null, false, component);
  }

  public static HerosDailyFramgmentBinding bind(@NonNull View view) {
    // Defers to the component overload with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HerosDailyFramgmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Casts the binding looked up for this view and layout id, so the view must have been inflated
    // from heros_daily_framgment.
    return (HerosDailyFramgmentBinding)bind(component, view, R.layout.heros_daily_framgment);
  }
}
