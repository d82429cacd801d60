/*
 * Exposes the five views of the item_im_recommend layout: a ConstraintLayout, two ImageViews, a
 * CircleImageView from this app's widget package and a TextView. It also offers static factories
 * that inflate that layout or bind to one already inflated. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). The others hand the given component to
 * DataBindingUtil along with item_im_recommend.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;
import com.ixnoria.live.widget.CircleImageView;

public abstract class ItemImRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView imStatus;

  @NonNull
  public final ImageView imgCountry;

  @NonNull
  public final CircleImageView imgIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Both ImageView arguments share a type, so swapping imStatus and imgCountry compiles but binds
   * each field to the other view.
   */
  protected ItemImRecommendBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout contentView, ImageView imStatus,
      ImageView imgCountry, CircleImageView imgIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.imStatus = imStatus;
    this.imgCountry = imgCountry;
    this.imgIcon = imgIcon;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemImRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component
      ) {
    return DataBindingUtil.inflate(inflater, R.layout.item_im_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and no attach, the root has no parent layout params until it is added to
    // a container.
    return DataBindingUtil.inflate(inflater, R.layout.item_im_recommend, null, false, component);
  }

  public static ItemImRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemImRecommendBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only for a view inflated from item_im_recommend, because the layout id picks
    // the binding class that the base bind builds.
    return (ItemImRecommendBinding)bind(component, view, R.layout.item_im_recommend);
  }
}
