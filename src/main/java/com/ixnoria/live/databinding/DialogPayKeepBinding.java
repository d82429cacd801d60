/*
 * Exposes the views of the dialog_pay_keep layout as typed final fields: two constraint layouts,
 * an SVGA animation view and three text views. Instances come only from the static inflate and
 * bind methods. These hand the layout id to the data binding library and cast the binding it
 * builds back to this type. Overloads given no component fall back to the library's default
 * component.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.ixnoria.live.R;

public abstract class DialogPayKeepBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout commonLayout;

  @NonNull
  public final SVGAImageView svgBg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  /**
   * Views arrive in alphabetical order of field name. The local field count goes unchanged to the
   * library and sets how many observed fields the binding can track.
   */
  protected DialogPayKeepBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clParent, ConstraintLayout commonLayout,
      SVGAImageView svgBg, TextView tvCancel, TextView tvContent, TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.commonLayout = commonLayout;
    this.svgBg = svgBg;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
  }

  @NonNull
  public static DialogPayKeepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPayKeepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The parent supplies layout params, and the inflated root is added to it only when
    // attachToRoot is true.
    return (DialogPayKeepBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_pay_keep, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPayKeepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPayKeepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attach, so the root stays detached and the caller must add it
    // to a window or container itself.
    return (DialogPayKeepBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_pay_keep, null, false, component);
  }

  public static DialogPayKeepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPayKeepBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from dialog_pay_keep. The layout id tells the library which
    // binding type the view belongs to.
    return (DialogPayKeepBinding)bind(component, view, R.layout.dialog_pay_keep);
  }
}
