/*
 * Gives typed final access to the 36 id-bearing views of the include_live_connected layout, a mix
 * of ImageView buttons, TextViews, cards, a TextureView, a ProgressBar and several custom widgets.
 * It also supplies the static factories that create or attach a binding for that layout. Overloads
 * without a component argument delegate to the versions taking one, passing DataBindingUtil's
 * default. Inflation therefore always ends in DataBindingUtil.inflate, and attachment ends in
 * ViewDataBinding's bind with this layout's id. A subclass supplies every field through the
 * protected constructor, matching parameters by position.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.im.ui.widget.IMSVGAImageView;
import com.cloud.im.ui.widget.livevideo.IMLiveVideoList;
import com.faceunity.fulive.ui.control.BeautyControlView;
import com.opensource.svgaplayer.SVGAImageView;
import com.ixnoria.live.R;
import com.ixnoria.live.widget.CircleImageView;
import com.ixnoria.live.widget.MarqueeTextView;
import com.ixnoria.live.zego.ui.OverLayerTopView;

public abstract class IncludeLiveConnectedBinding extends ViewDataBinding {
  /**
   * Fields are listed alphabetically, not in layout order. The subclass maps each one through its
   * slot number, so btnBeauty comes from slot 19 and cardSmall from slot 1.
   */
  @NonNull
  public final ImageView btnBeauty;

  @NonNull
  public final ImageView btnGift;

  @NonNull
  public final ImageView btnKickOut;

  @NonNull
  public final ImageView btnLiveFloat;

  @NonNull
  public final ImageView btnMessage;

  @NonNull
  public final ImageView btnQuickMsg;

  @NonNull
  public final ImageView btnRequestGift;

  @NonNull
  public final ImageView btnSendGift;

  @NonNull
  public final ImageView btnVip;

  @NonNull
  public final CardView cardSmall;

  @NonNull
  public final ConstraintLayout clDefCard;

  @NonNull
  public final ConstraintLayout clLiveTime;

  @NonNull
  public final CardView clRecharge;

  @NonNull
  public final BeautyControlView faceunityControl;

  @NonNull
  public final ImageView imgDecline;

  @NonNull
  public final CircleImageView imgHeader;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgSwitchCamera;

  @NonNull
  public final LinearLayout liveBeautyTips;

  @NonNull
  public final IMLiveVideoList msgList;

  @NonNull
  public final OverLayerTopView overLayerView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final IMSVGAImageView svgLiveTime;

  @NonNull
  public final SVGAImageView svgRechargeFree;

  /**
   * As a TextureView it renders inside the normal view hierarchy, so it can be moved, scaled and
   * overlapped like any other view.
   */
  @NonNull
  public final TextureView textureSmall;

  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final TextView tvLiveKeepFace;

  @NonNull
  public final TextView tvLiveRechargeTime;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvLiveWaitingUser;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoFaceDetect;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final MarqueeTextView tvRechargeContent;

  @NonNull
  public final View vLineRecharge;

  /**
   * All 36 views are matched by position. With twelve ImageView and nine TextView parameters,
   * reordering arguments in a caller compiles cleanly but silently swaps views.
   */
  protected IncludeLiveConnectedBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView btnBeauty, ImageView btnGift, ImageView btnKickOut,
      ImageView btnLiveFloat, ImageView btnMessage, ImageView btnQuickMsg,
      ImageView btnRequestGift, ImageView btnSendGift, ImageView btnVip, CardView cardSmall,
      ConstraintLayout clDefCard, ConstraintLayout clLiveTime, CardView clRecharge,
      BeautyControlView faceunityControl, ImageView imgDecline, CircleImageView imgHeader,
      ImageView imgLocation, ImageView imgSwitchCamera, LinearLayout liveBeautyTips,
      IMLiveVideoList msgList, OverLayerTopView overLayerView, ProgressBar progress,
      IMSVGAImageView svgLiveTime, SVGAImageView svgRechargeFree, TextureView textureSmall,
      TextView tvAllTime, TextView tvLiveKeepFace, TextView tvLiveRechargeTime, TextView tvLiveTime,
      TextView tvLiveWaitingUser, TextView tvLocation, TextView tvName, TextView tvNoFaceDetect,
      TextView tvRecharge, MarqueeTextView tvRechargeContent, View vLineRecharge) {
    // The local field count tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBeauty = btnBeauty;
    this.btnGift = btnGift;
    this.btnKickOut = btnKickOut;
    this.btnLiveFloat = btnLiveFloat;
    this.btnMessage = btnMessage;
    this.btnQuickMsg = btnQuickMsg;
    this.btnRequestGift = btnRequestGift;
    this.btnSendGift = btnSendGift;
    this.btnVip = btnVip;
    this.cardSmall = cardSmall;
    this.clDefCard = clDefCard;
    this.clLiveTime = clLiveTime;
    this.clRecharge = clRecharge;
    this.faceunityControl = faceunityControl;
    this.imgDecline = imgDecline;
    this.imgHeader = imgHeader;
    this.imgLocation = imgLocation;
    this.imgSwitchCamera = imgSwitchCamera;
    this.liveBeautyTips = liveBeautyTips;
    this.msgList = msgList;
    this.overLayerView = overLayerView;
    this.progress = progress;
    this.svgLiveTime = svgLiveTime;
    this.svgRechargeFree = svgRechargeFree;
    this.textureSmall = textureSmall;
    this.tvAllTime = tvAllTime;
    this.tvLiveKeepFace = tvLiveKeepFace;
    this.tvLiveRechargeTime = tvLiveRechargeTime;
    this.tvLiveTime = tvLiveTime;
    this.tvLiveWaitingUser = tvLiveWaitingUser;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvNoFaceDetect = tvNoFaceDetect;
    this.tvRecharge = tvRecharge;
    this.tvRechargeContent = tvRechargeContent;
    this.vLineRecharge = vLineRecharge;
  }

  @NonNull
  public static IncludeLiveConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated view is added to root. With false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLiveConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on the library returning a subclass of this type for include_live_connected;
    // the returned binding already holds every view.
    return (IncludeLiveConnectedBinding)DataBindingUtil.inflate(inflater, R.layout.include_live_connected, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLiveConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLiveConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false return the view detached, with its root layout_* attributes left
    // unresolved, so callers must add it to a hierarchy themselves.
    return (IncludeLiveConnectedBinding)DataBindingUtil.inflate(inflater, R.layout.include_live_connected, null, false, component);
  }

  public static IncludeLiveConnectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeLiveConnectedBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Builds a binding over a view already inflated from include_live_connected instead of
    // inflating again.
    return (IncludeLiveConnectedBinding)bind(component, view, R.layout.include_live_connected);
  }
}
