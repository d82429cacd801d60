/*
 * Declares typed references to the twelve views of the audio list layout, together with static
 * factories that inflate that layout or bind to one already inflated. The factories get the
 * concrete binding from DataBindingUtil and cast it to this type. Overloads without a component
 * use the default DataBindingComponent.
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

import com.booking.rtlviewpager.RtlViewPager;
import com.ixnoria.live.R;
import com.ixnoria.live.widget.tab.LiveTabLayout;

public abstract class ActivityAudioListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTop;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView imgCountyFill;

  @NonNull
  public final ImageView imgCreatHome;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final LiveTabLayout tabLayout;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final View view;

  @NonNull
  public final RtlViewPager viewpager;

  /**
   * The subclass passes each view from its mapped array in exactly this parameter order. Several
   * views share a type, so a swap would compile but bind the wrong view. _localFieldCount is the
   * number of observable fields the subclass tracks.
   */
  protected ActivityAudioListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clTop, ImageView closeIv,
      ImageView imgCountyFill, ImageView imgCreatHome, ImageView imgIcon, ImageView imgLocation,
      LinearLayout llContent, LinearLayout llRefresh, LiveTabLayout tabLayout, TextView tvRefresh,
      View view, RtlViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.closeIv = closeIv;
    this.imgCountyFill = imgCountyFill;
    this.imgCreatHome = imgCreatHome;
    this.imgIcon = imgIcon;
    this.imgLocation = imgLocation;
    this.llContent = llContent;
    this.llRefresh = llRefresh;
    this.tabLayout = tabLayout;
    this.tvRefresh = tvRefresh;
    this.view = view;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil returns the binding that belongs to the
    // activity_audio_list resource.
    return (ActivityAudioListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_audio_list, null, false,
        component);
  }

  @NonNull
  public static ActivityAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A null root means no parent layout params are applied. If root is non-null and attachToRoot
    // is true, the inflated layout is added to root.
    return (ActivityAudioListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_audio_list, root,
        attachToRoot, component);
  }

  public static ActivityAudioListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAudioListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds an existing view instead of inflating a new one, with the layout id choosing the
    // binding type. The view should be the root of an activity_audio_list layout.
    return (ActivityAudioListBinding)bind(component, view, R.layout.activity_audio_list);
  }
}
