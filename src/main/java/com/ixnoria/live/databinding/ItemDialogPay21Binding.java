/*
 * Holds typed references to the eleven views of the item_dialog_pay21 layout, including bgView,
 * which the pay11 and pay12 bindings do not have. Static factories inflate or bind that layout
 * through DataBindingUtil, and each factory casts the result to this type.
 * ItemDialogPay21BindingImpl finds every view in the tree and supplies it through the protected
 * constructor.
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
 * Has the same fields as ItemDialogPay11Binding plus bgView, which comes first in the
 * constructor's argument list.
 */
public abstract class ItemDialogPay21Binding extends ViewDataBinding {
  @NonNull
  public final View bgView;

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
   * bgView is the first view argument, ahead of imgBg; a subclass must keep this order, because
   * most of the arguments are plain View or TextView and swapping two of the same type still
   * compiles.
   */
  protected ItemDialogPay21Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View bgView, View imgBg, ImageView ivSave, LinearLayout llValue,
      IMSVGAImageView svgPay, TextView tvGiveAway, TextView tvMoney, TextView tvProportion,
      TextView tvSave, TextView tvValue, View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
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
   * Supplies the default DataBindingComponent; with attachToRoot false the parent only contributes
   * layout parameters.
   */
  @NonNull
  public static ItemDialogPay21Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDialogPay21Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast depends on DataBindingUtil returning the binding tied to item_dialog_pay21.
    return (ItemDialogPay21Binding) DataBindingUtil.inflate(inflater, R.layout.item_dialog_pay21, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDialogPay21Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and no attachment, so the root view is returned unattached.
   */
  @NonNull
  public static ItemDialogPay21Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemDialogPay21Binding) DataBindingUtil.inflate(inflater, R.layout.item_dialog_pay21, null, false, component);
  }

  public static ItemDialogPay21Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a tree already inflated from item_dialog_pay21, casting the result to this type.
   */
  public static ItemDialogPay21Binding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemDialogPay21Binding)bind(component, view, R.layout.item_dialog_pay21);
  }
}
