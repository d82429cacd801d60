/*
 * Exposes the blur, contentView and imgIcon views of the item_see_header layout as typed fields.
 * Static factories inflate or bind that layout through DataBindingUtil. Each overload without a
 * DataBindingComponent fills in the default component and forwards to the overload that takes one,
 * so every path ends in one library call keyed by R.layout.item_see_header. The concrete subclass
 * finds the views and hands them to the protected constructor.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;
import com.ixnoria.live.widget.CircleImageView;

public abstract class ItemSeeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView blur;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final CircleImageView imgIcon;

  /**
   * _localFieldCount goes straight to ViewDataBinding and counts the observable fields the binding
   * tracks; the subclass passes 0.
   */
  protected ItemSeeHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CircleImageView blur, ConstraintLayout contentView, CircleImageView imgIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blur = blur;
    this.contentView = contentView;
    this.imgIcon = imgIcon;
  }

  @NonNull
  public static ItemSeeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSeeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemSeeHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.item_see_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSeeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSeeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false means the root gets no layout params from a parent and
    // is not added to any container, so the caller must attach it.
    return (ItemSeeHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.item_see_header, null, false, component);
  }

  public static ItemSeeHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSeeHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated item_see_header layout, because the cast assumes
    // the binding created for it has this type.
    return (ItemSeeHeaderBinding)bind(component, view, R.layout.item_see_header);
  }
}
