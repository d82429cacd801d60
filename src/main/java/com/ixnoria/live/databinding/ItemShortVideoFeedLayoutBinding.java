/*
 * Holds typed references to eleven views of the item_short_video_feed_layout layout. They include
 * ImageViews, a CardView, a RealtimeBlurView, a CircleImageView, several layouts and a plain View.
 * Static factories inflate or bind that layout through DataBindingUtil. Each overload without a
 * DataBindingComponent uses the default component and forwards to the overload that takes one. The
 * subclass resolves each view from the inflated tree and passes them to the protected constructor
 * in its declared parameter order.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;
import com.ixnoria.live.widget.CircleImageView;
import com.ixnoria.live.widget.blur.RealtimeBlurView;

public abstract class ItemShortVideoFeedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RealtimeBlurView blur;

  @NonNull
  public final CardView coverParent;

  @NonNull
  public final ImageView imgClick;

  @NonNull
  public final ImageView imgGoBg;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ConstraintLayout ivVideoCall;

  @NonNull
  public final FrameLayout lockView;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final View viewOnline;

  /**
   * The parameters are in alphabetical order of field name, not layout order. The subclass must
   * pass each view in exactly this order, because several share the ImageView type and a swap
   * would compile without error.
   */
  protected ItemShortVideoFeedLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RealtimeBlurView blur, CardView coverParent, ImageView imgClick,
      ImageView imgGoBg, CircleImageView imgHead, ImageView ivCover, ImageView ivLock,
      ConstraintLayout ivVideoCall, FrameLayout lockView, RelativeLayout rlHead, View viewOnline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blur = blur;
    this.coverParent = coverParent;
    this.imgClick = imgClick;
    this.imgGoBg = imgGoBg;
    this.imgHead = imgHead;
    this.ivCover = ivCover;
    this.ivLock = ivLock;
    this.ivVideoCall = ivVideoCall;
    this.lockView = lockView;
    this.rlHead = rlHead;
    this.viewOnline = viewOnline;
  }

  @NonNull
  public static ItemShortVideoFeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. With a parent and attachToRoot false, the root takes
    // the parent's layout params but is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShortVideoFeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemShortVideoFeedLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_short_video_feed_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShortVideoFeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShortVideoFeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the caller is responsible for attaching the
    // returned root.
    return (ItemShortVideoFeedLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_short_video_feed_layout, null, false, component);
  }

  public static ItemShortVideoFeedLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemShortVideoFeedLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an item_short_video_feed_layout tree, or the library lookup or
    // the cast fails.
    return (ItemShortVideoFeedLayoutBinding)bind(component, view, R.layout.item_short_video_feed_layout);
  }
}
