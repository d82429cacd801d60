/*
 * Declares the typed view holder for the dialog_signin_reward layout. Most fields come in three
 * sets named One, Two and Three, each made of an EasyFlipView, a Dia image, a Dia text and a For
 * image. The remaining fields are a close image, a LinearLayout container and an SVGAImageView.
 * The static factories inflate the layout or bind an existing view through DataBindingUtil, which
 * creates the concrete subclass and fills every field through the protected constructor. The
 * layout's root view has no field here, so callers reach it through getRoot().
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

import com.opensource.svgaplayer.SVGAImageView;
import com.ixnoria.live.R;
import com.ixnoria.live.widget.EasyFlipView;

public abstract class DialogSigninRewardBinding extends ViewDataBinding {
  /**
   * Fields are in alphabetical order, so the One, Two and Three members of a set are not adjacent.
   * Match them by name, not by position.
   */
  @NonNull
  public final EasyFlipView rewardFlipViewOne;

  @NonNull
  public final EasyFlipView rewardFlipViewThree;

  @NonNull
  public final EasyFlipView rewardFlipViewTwo;

  @NonNull
  public final ImageView signinRewardCloseIv;

  @NonNull
  public final ImageView signinRewardDiaOneIv;

  @NonNull
  public final TextView signinRewardDiaOneTv;

  @NonNull
  public final ImageView signinRewardDiaThreeIv;

  @NonNull
  public final TextView signinRewardDiaThreeTv;

  @NonNull
  public final ImageView signinRewardDiaTwoIv;

  @NonNull
  public final TextView signinRewardDiaTwoTv;

  @NonNull
  public final LinearLayout signinRewardLayout;

  @NonNull
  public final ImageView signinRewardOneForIv;

  @NonNull
  public final ImageView signinRewardThreeForIv;

  @NonNull
  public final ImageView signinRewardTwoForIv;

  /**
   * View from the SVGA player library. It is the first id in the subclass slot table, right after
   * the root.
   */
  @NonNull
  public final SVGAImageView svgFree;

  /**
   * Parameters are in alphabetical order, and the subclass passes its slots in exactly this order.
   * Swapping two parameters of the same type, such as two ImageViews, would still compile but
   * would bind the wrong view to a field.
   */
  protected DialogSigninRewardBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EasyFlipView rewardFlipViewOne, EasyFlipView rewardFlipViewThree,
      EasyFlipView rewardFlipViewTwo, ImageView signinRewardCloseIv, ImageView signinRewardDiaOneIv,
      TextView signinRewardDiaOneTv, ImageView signinRewardDiaThreeIv,
      TextView signinRewardDiaThreeTv, ImageView signinRewardDiaTwoIv,
      TextView signinRewardDiaTwoTv, LinearLayout signinRewardLayout,
      ImageView signinRewardOneForIv, ImageView signinRewardThreeForIv,
      ImageView signinRewardTwoForIv, SVGAImageView svgFree) {
    // The super call must come first in Java. It records the root and the tracked-field count
    // before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rewardFlipViewOne = rewardFlipViewOne;
    this.rewardFlipViewThree = rewardFlipViewThree;
    this.rewardFlipViewTwo = rewardFlipViewTwo;
    this.signinRewardCloseIv = signinRewardCloseIv;
    this.signinRewardDiaOneIv = signinRewardDiaOneIv;
    this.signinRewardDiaOneTv = signinRewardDiaOneTv;
    this.signinRewardDiaThreeIv = signinRewardDiaThreeIv;
    this.signinRewardDiaThreeTv = signinRewardDiaThreeTv;
    this.signinRewardDiaTwoIv = signinRewardDiaTwoIv;
    this.signinRewardDiaTwoTv = signinRewardDiaTwoTv;
    this.signinRewardLayout = signinRewardLayout;
    this.signinRewardOneForIv = signinRewardOneForIv;
    this.signinRewardThreeForIv = signinRewardThreeForIv;
    this.signinRewardTwoForIv = signinRewardTwoForIv;
    this.svgFree = svgFree;
  }

  @NonNull
  public static DialogSigninRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with the app-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSigninRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters for the top view; the dialog
    // code adds the view to a parent itself.
    return DataBindingUtil.<DialogSigninRewardBinding>inflate(inflater, R.layout.dialog_signin_reward, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSigninRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSigninRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the top view carries no layout parameters until the caller adds it
    // somewhere.
    return DataBindingUtil.<DialogSigninRewardBinding>inflate(inflater, R.layout.dialog_signin_reward, null, false, component);
  }

  public static DialogSigninRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSigninRewardBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Looks up the binding for view against dialog_signin_reward through DataBindingUtil and casts
    // the result to this type.
    return (DialogSigninRewardBinding)bind(component, view, R.layout.dialog_signin_reward);
  }
}
