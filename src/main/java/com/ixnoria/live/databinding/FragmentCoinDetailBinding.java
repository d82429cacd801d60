/*
 * Gives typed access to the seven views of the fragment_coin_detail layout, and builds an instance
 * either by inflating that layout or by wrapping a view tree already inflated from it. Each
 * factory ends in DataBindingUtil.inflate or ViewDataBinding.bind with
 * R.layout.fragment_coin_detail and casts the result to this type, so the class that fills the
 * fields must extend this one. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.ixnoria.live.R;

public abstract class FragmentCoinDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button coinRecordBtn;

  @NonNull
  public final LinearLayout lineItem;

  @NonNull
  public final PieChart mPieChart;

  @NonNull
  public final LinearLayout rlBalanceView;

  @NonNull
  public final RelativeLayout rlTotalItem;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final View view;

  /**
   * Stores the views the subclass has already found and does nothing else. The parameters follow
   * the fields' alphabetical order (coinRecordBtn first, view last), not the layout's slot order,
   * so a caller has to match each argument to its position here.
   */
  protected FragmentCoinDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button coinRecordBtn, LinearLayout lineItem, PieChart mPieChart, LinearLayout rlBalanceView,
      RelativeLayout rlTotalItem, TextView tvCoin, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinRecordBtn = coinRecordBtn;
    this.lineItem = lineItem;
    this.mPieChart = mPieChart;
    this.rlBalanceView = rlBalanceView;
    this.rlTotalItem = rlTotalItem;
    this.tvCoin = tvCoin;
    this.view = view;
  }

  @NonNull
  public static FragmentCoinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged. When attachToRoot is false, root only
    // supplies layout parameters for the inflated root view and nothing is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCoinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentCoinDetailBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_coin_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCoinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCoinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null root with attachToRoot false means the inflated view gets no layout parameters from a
    // parent and is not attached anywhere. The caller has to add it to a container.
    return (FragmentCoinDetailBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_coin_detail, null, false, component);
  }

  public static FragmentCoinDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCoinDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view tree that already exists instead of inflating a new one. The layout id tells
    // the lookup which binding class to build for that tree.
    return (FragmentCoinDetailBinding)bind(component, view, R.layout.fragment_coin_detail);
  }
}
