/*
 * Declares typed references to every view the audio room layout exposes: header and user areas,
 * seat and online-user lists, input, emoji and gift panels, and SVGA animation views. It also
 * holds two nested bindings for included layouts. A subclass maps these from the inflated tree and
 * passes them to the protected constructor, which stores them and registers the nested bindings as
 * contained in this one. The static inflate and bind methods get the binding for
 * activity_audio_room from DataBindingUtil and cast it to this type, using the default
 * DataBindingComponent when none is given.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.ui.widget.liveinput.IMLiveEmojiPanel;
import com.cloud.im.ui.widget.liveinput.IMLiveGiftPanel;
import com.cloud.im.ui.widget.liveinput.IMLiveInputView;
import com.cloud.im.ui.widget.livemsg.IMLiveMsgList;
import com.opensource.svgaplayer.SVGAImageView;
import com.ixnoria.live.R;
import com.ixnoria.live.widget.CircleImageView;

public abstract class ActivityAudioRoomBinding extends ViewDataBinding {
  /**
   * Every reference is final and assigned only in the constructor, so a view cannot be replaced
   * after binding.
   */
  @NonNull
  public final View bgHeader;

  @NonNull
  public final SVGAImageView bigGift;

  @NonNull
  public final View blockView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTime;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTopic;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clUser;

  @NonNull
  public final LinearLayout commonGift;

  @NonNull
  public final IMLiveEmojiPanel emojiPanel;

  @NonNull
  public final IMLiveGiftPanel giftPanel;

  @NonNull
  public final LinearLayout globalGift;

  @NonNull
  public final ImageView imgAddTime;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final CircleImageView imgHeader;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final CircleImageView imgMaster;

  @NonNull
  public final ImageView imgMasterIcon;

  @NonNull
  public final ImageView imgTotalBg;

  /**
   * This is a nested binding, not a view; the views of the included call popup are reached through
   * its own fields.
   */
  @NonNull
  public final PopupRoomCallBinding includeCall;

  /**
   * Nested binding for the included music layout, reached the same way as includeCall.
   */
  @NonNull
  public final IncludeNativeMusicBinding includeMusic;

  @NonNull
  public final IMLiveInputView inputView;

  @NonNull
  public final IMLiveMsgList msgList;

  @NonNull
  public final RelativeLayout rlGame;

  @NonNull
  public final RecyclerView rvOnline;

  @NonNull
  public final RecyclerView rvSeat;

  @NonNull
  public final SVGAImageView svgEmoji;

  @NonNull
  public final SVGAImageView svgEmojiSmall;

  @NonNull
  public final SVGAImageView svgGame;

  @NonNull
  public final SVGAImageView svgLike;

  @NonNull
  public final SVGAImageView svgSoundMonitor;

  @NonNull
  public final SVGAImageView svgSoundMonitorSmall;

  @NonNull
  public final TextView tvContributions;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * The parameter order is fixed, and a subclass must pass each view in exactly this position.
   * Many parameters share a type, so a swap would compile but bind the wrong view.
   * _localFieldCount is how many observable fields the subclass tracks.
   */
  protected ActivityAudioRoomBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View bgHeader, SVGAImageView bigGift, View blockView,
      androidx.constraintlayout.widget.ConstraintLayout clTime,
      androidx.constraintlayout.widget.ConstraintLayout clTopic,
      androidx.constraintlayout.widget.ConstraintLayout clUser, LinearLayout commonGift,
      IMLiveEmojiPanel emojiPanel, IMLiveGiftPanel giftPanel, LinearLayout globalGift,
      ImageView imgAddTime, ImageView imgClose, ImageView imgEdit, CircleImageView imgHeader,
      ImageView imgLike, ImageView imgLocation, CircleImageView imgMaster, ImageView imgMasterIcon,
      ImageView imgTotalBg, PopupRoomCallBinding includeCall, IncludeNativeMusicBinding includeMusic,
      IMLiveInputView inputView, IMLiveMsgList msgList, RelativeLayout rlGame,
      RecyclerView rvOnline, RecyclerView rvSeat, SVGAImageView svgEmoji,
      SVGAImageView svgEmojiSmall, SVGAImageView svgGame, SVGAImageView svgLike,
      SVGAImageView svgSoundMonitor, SVGAImageView svgSoundMonitorSmall, TextView tvContributions,
      TextView tvGift, TextView tvName, TextView tvTime, TextView tvTopic, TextView tvTotalCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgHeader = bgHeader;
    this.bigGift = bigGift;
    this.blockView = blockView;
    this.clTime = clTime;
    this.clTopic = clTopic;
    this.clUser = clUser;
    this.commonGift = commonGift;
    this.emojiPanel = emojiPanel;
    this.giftPanel = giftPanel;
    this.globalGift = globalGift;
    this.imgAddTime = imgAddTime;
    this.imgClose = imgClose;
    this.imgEdit = imgEdit;
    this.imgHeader = imgHeader;
    this.imgLike = imgLike;
    this.imgLocation = imgLocation;
    this.imgMaster = imgMaster;
    this.imgMasterIcon = imgMasterIcon;
    this.imgTotalBg = imgTotalBg;
    this.includeCall = includeCall;
    // Registers the included binding as contained in this one, so a rebind it requests goes
    // through this binding instead of being scheduled on its own. Each include is registered right
    // after its field is set.
    setContainedBinding(this.includeCall);
    this.includeMusic = includeMusic;
    setContainedBinding(this.includeMusic);
    this.inputView = inputView;
    this.msgList = msgList;
    this.rlGame = rlGame;
    this.rvOnline = rvOnline;
    this.rvSeat = rvSeat;
    this.svgEmoji = svgEmoji;
    this.svgEmojiSmall = svgEmojiSmall;
    this.svgGame = svgGame;
    this.svgLike = svgLike;
    this.svgSoundMonitor = svgSoundMonitor;
    this.svgSoundMonitorSmall = svgSoundMonitorSmall;
    this.tvContributions = tvContributions;
    this.tvGift = tvGift;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTopic = tvTopic;
    this.tvTotalCount = tvTotalCount;
  }

  @NonNull
  public static ActivityAudioRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAudioRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil returns the binding that belongs to the
    // activity_audio_room resource.
    return (ActivityAudioRoomBinding)DataBindingUtil.inflate(inflater, R.layout.activity_audio_room, null, false,
        component);
  }

  @NonNull
  public static ActivityAudioRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAudioRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A null root means no parent layout params are applied. If root is non-null and attachToRoot
    // is true, the inflated layout is added to root.
    return (ActivityAudioRoomBinding)DataBindingUtil.inflate(inflater, R.layout.activity_audio_room, root,
        attachToRoot, component);
  }

  public static ActivityAudioRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAudioRoomBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds a view that is already inflated instead of creating one, with the layout id choosing
    // the binding type.
    return (ActivityAudioRoomBinding)bind(component, view, R.layout.activity_audio_room);
  }
}
