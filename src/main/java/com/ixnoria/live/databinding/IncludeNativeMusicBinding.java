/*
 * Holds typed final references to the thirteen id-bearing views of the include_native_music
 * layout: eight ImageViews, a SeekBar, a TextView, a ConstraintLayout and two plain Views. It also
 * provides the static inflate and bind factories for that layout. Each overload without a
 * component forwards to its counterpart with DataBindingUtil's default component, so only the
 * component-taking versions reach the library. A subclass fills the fields through the protected
 * constructor in positional order.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.live.R;

public abstract class IncludeNativeMusicBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ImageView imgBefore;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgList;

  @NonNull
  public final ImageView imgLoop;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgStart;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ImageView imgUp;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vClick;

  /**
   * The eight ImageView parameters sit side by side. A caller that swaps two of them still
   * compiles but wires, say, imgNext to the view meant for imgBefore.
   */
  protected IncludeNativeMusicBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clParent, ImageView imgBefore, ImageView imgDown,
      ImageView imgList, ImageView imgLoop, ImageView imgNext, ImageView imgStart,
      ImageView imgStatus, ImageView imgUp, SeekBar seekBar, TextView tvMusicName, View vBg,
      View vClick) {
    // The local field count tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.clParent = clParent;
    this.imgBefore = imgBefore;
    this.imgDown = imgDown;
    this.imgList = imgList;
    this.imgLoop = imgLoop;
    this.imgNext = imgNext;
    this.imgStart = imgStart;
    this.imgStatus = imgStatus;
    this.imgUp = imgUp;
    this.seekBar = seekBar;
    this.tvMusicName = tvMusicName;
    this.vBg = vBg;
    this.vClick = vClick;
  }

  @NonNull
  public static IncludeNativeMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated view is added to root. With false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeNativeMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on the library returning a subclass of this type for include_native_music.
    return (IncludeNativeMusicBinding)DataBindingUtil.inflate(inflater, R.layout.include_native_music, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNativeMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeNativeMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false return the view detached, with its root layout_* attributes left
    // unresolved, so the caller must attach it.
    return (IncludeNativeMusicBinding)DataBindingUtil.inflate(inflater, R.layout.include_native_music, null, false, component);
  }

  public static IncludeNativeMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeNativeMusicBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Attaches to a view already inflated from include_native_music instead of inflating a new
    // one.
    return (IncludeNativeMusicBinding)bind(component, view, R.layout.include_native_music);
  }
}
