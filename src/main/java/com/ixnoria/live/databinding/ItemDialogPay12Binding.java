/*
 * Holds typed references to the ten views of the item_dialog_pay12 layout and offers static
 * factories that inflate that layout or bind an existing tree through DataBindingUtil. Every path
 * ends in DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.item_dialog_pay12, and the
 * returned object is cast to this type. ItemDialogPay12BindingImpl looks up each view and passes
 * it in through the protected constructor.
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
 * The view set and field names match ItemDialogPay11Binding, and only the layout resource differs,
 * so code that fills one can be mirrored for the other.
 */
public abstract class ItemDialogPay12Binding extends ViewDataBinding {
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
   * Assigns each located view to its final field; _localFieldCount is handed to ViewDataBinding
   * unchanged, and ItemDialogPay12BindingImpl passes 0.
   */
  protected ItemDialogPay12Binding(DataBindingComponent _bindingComponent, View _root,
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
   * Fills in the default DataBindingComponent. With attachToRoot false, root is used only for
   * layout parameters.
   */
  @NonNull
  public static ItemDialogPay12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDialogPay12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast depends on DataBindingUtil returning the binding tied to item_dialog_pay12.
    return (ItemDialogPay12Binding) DataBindingUtil.inflate(inflater, R.layout.item_dialog_pay12, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDialogPay12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the root has no parent-derived layout parameters
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ItemDialogPay12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemDialogPay12Binding) DataBindingUtil.inflate(inflater, R.layout.item_dialog_pay12, null, false, component);
  }

  public static ItemDialogPay12Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a tree already inflated from item_dialog_pay12 and casts the result to this type.
   */
  public static ItemDialogPay12Binding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemDialogPay12Binding)bind(component, view, R.layout.item_dialog_pay12);
  }
}
