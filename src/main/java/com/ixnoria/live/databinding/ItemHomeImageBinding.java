/*
 * Gives typed access to the four views of the item_home_image layout, an ImageView plus three
 * plain Views, and offers static factories that inflate that layout or bind to an inflated copy.
 * Without a DataBindingComponent argument, the factories use DataBindingUtil's default one.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public abstract class ItemHomeImageBinding extends ViewDataBinding {
  @NonNull
  public final View foreground;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View leftMargin;

  @NonNull
  public final View rightMargin;

  /**
   * The order is foreground, image, leftMargin, rightMargin. Three of these share the type View,
   * so swapping them compiles but binds the wrong view.
   */
  protected ItemHomeImageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View foreground, ImageView image, View leftMargin, View rightMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.foreground = foreground;
    this.image = image;
    this.leftMargin = leftMargin;
    this.rightMargin = rightMargin;
  }

  @NonNull
  public static ItemHomeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.item_home_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false for attach, so the returned root stands alone until the
    // caller adds it to a container.
    return DataBindingUtil.inflate(inflater, R.layout.item_home_image, null, false, component);
  }

  public static ItemHomeImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemHomeImageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast is valid only for a view inflated from item_home_image, since the layout id picks
    // the binding class.
    return (ItemHomeImageBinding)bind(component, view, R.layout.item_home_image);
  }
}
