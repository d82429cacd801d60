/*
 * Holds typed references to the twenty-three views of fragment_dream_video_preview, so callers
 * reach each one through a field instead of a findViewById call. An instance is created by
 * inflating R.layout.fragment_dream_video_preview through DataBindingUtil, or by binding a tree
 * that already exists through ViewDataBinding.bind, and the result is cast to this type. The
 * constructor receives all views already found and only assigns them. Overloads without a
 * DataBindingComponent pass DataBindingUtil.getDefaultComponent() and delegate.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.ixnoria.live.R;
import com.ixnoria.live.widget.CircleImageView;

public abstract class FragmentDreamVideoPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView blur;

  /**
   * imgHi and imgLike are plain ImageViews, while svgHi and svgLike further down are SVGAImageView
   * from com.opensource.svgaplayer. The two pairs are separate views.
   */
  @NonNull
  public final ImageView imgHi;

  @NonNull
  public final ImageView imgLike;

  /**
   * Typed as the project's CircleImageView rather than ImageView, so that widget's own methods are
   * available without a cast.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlace;

  /**
   * loadingProgress and progress are two separate ProgressBar instances, so updating one leaves
   * the other unchanged.
   */
  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final FrameLayout lockView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlAvatar;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final SVGAImageView svgHi;

  @NonNull
  public final SVGAImageView svgLike;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final FrameLayout video;

  @NonNull
  public final LinearLayout videoCall;

  /**
   * Assigns the 23 views in alphabetical field order, back first and videoCall last. Many
   * parameters share a type (eleven TextView or ImageView slots of one kind or the other), so a
   * swapped argument still compiles and has to be caught by hand.
   */
  protected FragmentDreamVideoPreviewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView back, ImageView blur, ImageView imgHi, ImageView imgLike,
      CircleImageView ivAvatar, ImageView ivCountry, ImageView ivLock, ImageView ivPause,
      ImageView ivPlace, ProgressBar loadingProgress, FrameLayout lockView, ProgressBar progress,
      RelativeLayout rlAvatar, View statusBarView, SVGAImageView svgHi, SVGAImageView svgLike,
      TextView tvChat, TextView tvCountry, TextView tvName, TextView tvOnline, TextView tvPrice,
      FrameLayout video, LinearLayout videoCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.blur = blur;
    this.imgHi = imgHi;
    this.imgLike = imgLike;
    this.ivAvatar = ivAvatar;
    this.ivCountry = ivCountry;
    this.ivLock = ivLock;
    this.ivPause = ivPause;
    this.ivPlace = ivPlace;
    this.loadingProgress = loadingProgress;
    this.lockView = lockView;
    this.progress = progress;
    this.rlAvatar = rlAvatar;
    this.statusBarView = statusBarView;
    this.svgHi = svgHi;
    this.svgLike = svgLike;
    this.tvChat = tvChat;
    this.tvCountry = tvCountry;
    this.tvName = tvName;
    this.tvOnline = tvOnline;
    this.tvPrice = tvPrice;
    this.video = video;
    this.videoCall = videoCall;
  }

  @NonNull
  public static FragmentDreamVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, keeping the caller's root and attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDreamVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only if the class DataBindingUtil creates for this layout id extends
    // FragmentDreamVideoPreviewBinding.
    return (FragmentDreamVideoPreviewBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_dream_video_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDreamVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDreamVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null root with attachToRoot false returns the tree unattached, and the root view gets no
    // layout parameters from a parent.
    return (FragmentDreamVideoPreviewBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_dream_video_preview, null, false, component);
  }

  public static FragmentDreamVideoPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDreamVideoPreviewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps the given view instead of inflating, so the fields refer to views the caller already
    // holds.
    return (FragmentDreamVideoPreviewBinding)bind(component, view, R.layout.fragment_dream_video_preview);
  }
}
