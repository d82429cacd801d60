/*
 * Holds references to the seven views of the item_home_default layout and offers static ways to
 * create them. Each inflate overload inflates that layout through DataBindingUtil, and each bind
 * overload wraps a view that is already inflated. Overloads without a component argument pass
 * DataBindingUtil's default one. The fields are final and set once in the constructor, so a
 * binding keeps pointing at the views of the tree it was made for.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.ixnoria.live.R;

public abstract class ItemHomeDefaultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgHi;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final SVGAImageView svgHi;

  @NonNull
  public final SVGAImageView svgLike;

  @NonNull
  public final TextView tvName;

  /**
   * Subclasses pass the views in this fixed order. Four arguments share the ImageView type, so
   * swapping two of them still compiles but wires a field to the wrong view.
   */
  protected ItemHomeDefaultBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgHi, ImageView imgIcon, ImageView imgLike,
      ImageView imgVideo, SVGAImageView svgHi, SVGAImageView svgLike, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgHi = imgHi;
    this.imgIcon = imgIcon;
    this.imgLike = imgLike;
    this.imgVideo = imgVideo;
    this.svgHi = svgHi;
    this.svgLike = svgLike;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemHomeDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set on DataBindingUtil, which is null if none was set.
    // The parameter accepts that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.item_home_default, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent until the caller adds it to a container.
    return DataBindingUtil.inflate(inflater, R.layout.item_home_default, null, false, component);
  }

  public static ItemHomeDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemHomeDefaultBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only if the view was inflated from item_home_default, because the layout id
    // decides which binding class the base bind builds.
    return (ItemHomeDefaultBinding)bind(component, view, R.layout.item_home_default);
  }
}
