/*
 * Holds typed references to the eight views of the item_dialog_pay22 layout and offers static
 * factories that inflate or bind it through DataBindingUtil, casting each result to this type.
 * Unlike the pay11, pay12 and pay21 bindings, it has no ivSave or tvProportion field, so code
 * written against those classes cannot reach either view through this one.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.im.ui.widget.IMSVGAImageView;
import com.ixnoria.live.R;

public abstract class ItemDialogPay22Binding extends ViewDataBinding {
  @NonNull
  public final View imgBg;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final IMSVGAImageView svgPay;

  @NonNull
  public final TextView tvGiveAway;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View vBg;

  /**
   * Eight views are passed in after _localFieldCount, which goes to ViewDataBinding unchanged; a
   * subclass must keep this argument order.
   */
  protected ItemDialogPay22Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View imgBg, LinearLayout llValue, IMSVGAImageView svgPay,
      TextView tvGiveAway, TextView tvMoney, TextView tvSave, TextView tvValue, View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBg = imgBg;
    this.llValue = llValue;
    this.svgPay = svgPay;
    this.tvGiveAway = tvGiveAway;
    this.tvMoney = tvMoney;
    this.tvSave = tvSave;
    this.tvValue = tvValue;
    this.vBg = vBg;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemDialogPay22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDialogPay22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast depends on DataBindingUtil returning the binding tied to item_dialog_pay22.
    return (ItemDialogPay22Binding) DataBindingUtil.inflate(inflater, R.layout.item_dialog_pay22, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDialogPay22Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and without attaching, so the caller must add the returned root to
   * a container.
   */
  @NonNull
  public static ItemDialogPay22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemDialogPay22Binding) DataBindingUtil.inflate(inflater, R.layout.item_dialog_pay22, null, false, component);
  }

  public static ItemDialogPay22Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a tree already inflated from item_dialog_pay22 and casts the result to this type.
   */
  public static ItemDialogPay22Binding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemDialogPay22Binding)bind(component, view, R.layout.item_dialog_pay22);
  }
}
