/*
 * Exposes the views of the include_im_recommend layout as typed final fields and provides static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * overload without a component argument forwards to its sibling, passing DataBindingUtil's default
 * component. As a result, only the two inflate methods taking a component and the two-argument
 * bind reach the library. A subclass fills the six view fields through the protected constructor,
 * matching them by position.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ixnoria.live.R;

public abstract class IncludeImRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vLine;

  /**
   * Parameters are matched by position. A caller must pass the views in exactly this order,
   * because swapping two of the same type, such as vBg and vLine, compiles but binds the wrong
   * view.
   */
  protected IncludeImRecommendBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgRefresh, LinearLayout llRefresh, RecyclerView recyclerView,
      TextView tvRecommendTitle, View vBg, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgRefresh = imgRefresh;
    this.llRefresh = llRefresh;
    this.recyclerView = recyclerView;
    this.tvRecommendTitle = tvRecommendTitle;
    this.vBg = vBg;
    this.vLine = vLine;
  }

  @NonNull
  public static IncludeImRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated view is added to root. With false,
    // root only supplies layout parameters for the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeImRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (IncludeImRecommendBinding)DataBindingUtil.inflate(inflater, R.layout.include_im_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeImRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeImRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false mean the view comes back detached, and the layout's root layout_*
    // attributes have no parent to resolve against, so the caller must add it to a hierarchy
    // itself.
    return (IncludeImRecommendBinding)DataBindingUtil.inflate(inflater, R.layout.include_im_recommend, null, false, component);
  }

  public static IncludeImRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeImRecommendBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Builds a binding over a view already inflated from include_im_recommend rather than
    // inflating a new one.
    return (IncludeImRecommendBinding)bind(component, view, R.layout.include_im_recommend);
  }
}
