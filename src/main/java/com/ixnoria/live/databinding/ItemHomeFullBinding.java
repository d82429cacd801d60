/*
 * Exposes the twenty-three views of the item_home_full layout as final public fields and supplies
 * static inflate and bind factories for it. Among these views are a RtlViewPager with a
 * LinearLayout beside it, several SVGA animation views, a VideoView and a ProgressBar. The inflate
 * overloads go through DataBindingUtil with item_home_full and use the default binding component
 * when none is passed. The bind overloads attach to a view already inflated from that layout. The
 * fields are set once in the protected constructor, which only a subclass can call.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.booking.rtlviewpager.RtlViewPager;
import com.cloud.im.ui.widget.IMSVGAImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.ixnoria.live.R;

public abstract class ItemHomeFullBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBoost;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final LinearLayout dotContainer;

  @NonNull
  public final ImageView imgCountry;

  @NonNull
  public final ImageView imgHi;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgSvgVoice;

  /**
   * Typed as IMSVGAImageView, like svgBoost, while every other field with the img prefix is an
   * ImageView.
   */
  @NonNull
  public final IMSVGAImageView imgVideo;

  @NonNull
  public final ImageView imgVoice;

  /**
   * Typed as ConstraintLayout despite the ll prefix of its id, so callers must treat it as a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llVoice;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final IMSVGAImageView svgBoost;

  @NonNull
  public final SVGAImageView svgHi;

  @NonNull
  public final SVGAImageView svgLike;

  @NonNull
  public final SVGAImageView svgVoice;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvVoiceTime;

  @NonNull
  public final ImageView videoCall;

  @NonNull
  public final ConstraintLayout videoLayout;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final RtlViewPager viewPager;

  /**
   * Arguments follow field order. Many share a type: four are ConstraintLayout, six are ImageView
   * and four are TextView. A misplaced argument therefore still compiles but binds a field to the
   * wrong view.
   */
  protected ItemHomeFullBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBoost, ConstraintLayout clParent,
      LinearLayout dotContainer, ImageView imgCountry, ImageView imgHi, ImageView imgLike,
      ImageView imgSvgVoice, IMSVGAImageView imgVideo, ImageView imgVoice,
      ConstraintLayout llVoice, ProgressBar progressBar, IMSVGAImageView svgBoost,
      SVGAImageView svgHi, SVGAImageView svgLike, SVGAImageView svgVoice, TextView tvLocation,
      TextView tvName, TextView tvState, TextView tvVoiceTime, ImageView videoCall,
      ConstraintLayout videoLayout, VideoView videoView, RtlViewPager viewPager) {
    // _localFieldCount is the number of observed fields the base class tracks. The subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBoost = clBoost;
    this.clParent = clParent;
    this.dotContainer = dotContainer;
    this.imgCountry = imgCountry;
    this.imgHi = imgHi;
    this.imgLike = imgLike;
    this.imgSvgVoice = imgSvgVoice;
    this.imgVideo = imgVideo;
    this.imgVoice = imgVoice;
    this.llVoice = llVoice;
    this.progressBar = progressBar;
    this.svgBoost = svgBoost;
    this.svgHi = svgHi;
    this.svgLike = svgLike;
    this.svgVoice = svgVoice;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvState = tvState;
    this.tvVoiceTime = tvVoiceTime;
    this.videoCall = videoCall;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ItemHomeFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set on DataBindingUtil, and the four-argument
    // overload accepts that.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.item_home_full, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root is not attached and gets no parent layout params until the
    // caller adds it somewhere.
    return DataBindingUtil.inflate(inflater, R.layout.item_home_full, null, false, component);
  }

  public static ItemHomeFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemHomeFullBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must come from item_home_full for this cast to hold, because the layout id selects
    // the binding class that the base bind builds.
    return (ItemHomeFullBinding)bind(component, view, R.layout.item_home_full);
  }
}
