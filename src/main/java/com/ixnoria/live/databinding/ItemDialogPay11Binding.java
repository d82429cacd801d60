/*
 * Holds typed references to the ten views of the item_dialog_pay11 layout and offers static
 * factories that inflate that layout or bind an existing view tree through DataBindingUtil. Every
 * factory ends in DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.item_dialog_pay11,
 * and the result is cast to this type. ItemDialogPay11BindingImpl finds the views in the tree and
 * passes each one through the protected constructor here.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.im.ui.widget.IMSVGAImageView;
import com.ixnoria.live.R;

/**
 * Fields are final and set once in the constructor, so callers can read any view reference without
 * null checks after a factory returns.
 */
public abstract class ItemDialogPay11Binding extends ViewDataBinding {
  @NonNull
  public final View imgBg;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final IMSVGAImageView svgPay;

  @NonNull
  public final TextView tvGiveAway;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvProportion;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View vBg;

  /**
   * Stores views that were already located in the inflated tree; _localFieldCount goes unchanged
   * to ViewDataBinding and is 0 when called from ItemDialogPay11BindingImpl.
   */
  protected ItemDialogPay11Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View imgBg, ImageView ivSave, LinearLayout llValue,
      IMSVGAImageView svgPay, TextView tvGiveAway, TextView tvMoney, TextView tvProportion,
      TextView tvSave, TextView tvValue, View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBg = imgBg;
    this.ivSave = ivSave;
    this.llValue = llValue;
    this.svgPay = svgPay;
    this.tvGiveAway = tvGiveAway;
    this.tvMoney = tvMoney;
    this.tvProportion = tvProportion;
    this.tvSave = tvSave;
    this.tvValue = tvValue;
    this.vBg = vBg;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false, root only supplies layout
   * parameters and the new root view is not added to it.
   */
  @NonNull
  public static ItemDialogPay11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDialogPay11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil returning the binding that belongs to item_dialog_pay11.
    return (ItemDialogPay11Binding) DataBindingUtil.inflate(inflater, R.layout.item_dialog_pay11, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDialogPay11Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attachment, so the root gets no layout parameters from a
   * parent until the caller adds it to one.
   */
  @NonNull
  public static ItemDialogPay11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemDialogPay11Binding) DataBindingUtil.inflate(inflater, R.layout.item_dialog_pay11, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from item_dialog_pay11, using the default component.
   */
  public static ItemDialogPay11Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDialogPay11Binding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemDialogPay11Binding)bind(component, view, R.layout.item_dialog_pay11);
  }
}
