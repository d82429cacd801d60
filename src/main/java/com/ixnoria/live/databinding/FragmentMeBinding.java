/*
 * Holds typed references to the views of the fragment_me layout and offers static factories that
 * inflate that layout or bind an existing view tree to it. A concrete subclass maps the inflated
 * tree and passes each view into the protected constructor, which copies it into a public final
 * field. Callers then use those fields instead of looking views up by ID. The factory overloads
 * differ only in whether a parent, an attach flag or a DataBindingComponent is given, and each one
 * ends at DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.fragment_me.
 */
package com.ixnoria.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.ixnoria.live.R;
import com.ixnoria.live.widget.CircleImageView;
import com.ixnoria.live.widget.NoScrollViewPager;
import com.ixnoria.live.widget.ReboundScrollView;

/**
 * This class is abstract: instances come from a subclass that does the view mapping, reached
 * through the static inflate and bind methods below.
 */
public abstract class FragmentMeBinding extends ViewDataBinding {
  /**
   * Every field below is public and final and is set once in the constructor. Code holding the
   * binding reads the views directly and cannot replace one. NonNull is a promise to callers; the
   * constructor stores whatever it is passed without checking.
   */
  @NonNull
  public final ConstraintLayout clTop;

  /**
   * Declared types come from the layout, not the name prefix. consVip is a LinearLayout, while
   * constHeaderIcon just below is a ConstraintLayout.
   */
  @NonNull
  public final LinearLayout consVip;

  @NonNull
  public final ConstraintLayout constHeaderIcon;

  @NonNull
  public final LinearLayout dotLayout;

  @NonNull
  public final ImageView iconCountry;

  @NonNull
  public final ImageView imgAddEmail;

  @NonNull
  public final ImageView imgAnchorTask;

  @NonNull
  public final ImageView imgAnchorTaskGo;

  @NonNull
  public final ImageView imgAudio;

  @NonNull
  public final ImageView imgAudioGo;

  @NonNull
  public final ImageView imgBeautySetting;

  @NonNull
  public final ImageView imgBeautySettingGo;

  @NonNull
  public final ImageView imgCoin;

  @NonNull
  public final ImageView imgCoinGo;

  @NonNull
  public final ImageView imgDiamond;

  @NonNull
  public final ImageView imgDot;

  /**
   * Despite the img prefix, imgEdt is a LinearLayout, so ImageView methods such as
   * setImageResource are not available on it.
   */
  @NonNull
  public final LinearLayout imgEdt;

  @NonNull
  public final ImageView imgFree;

  @NonNull
  public final ImageView imgFreeGo;

  @NonNull
  public final ImageView imgGame;

  @NonNull
  public final ImageView imgGameGo;

  /**
   * This field is typed CircleImageView rather than ImageView, so the view passed in must be of
   * that class.
   */
  @NonNull
  public final CircleImageView imgHeaderIcon;

  @NonNull
  public final ImageView imgKingIcon;

  @NonNull
  public final ImageView imgLucky;

  @NonNull
  public final ImageView imgLuckyGo;

  @NonNull
  public final ImageView imgNotify;

  @NonNull
  public final ImageView imgNotifyAddEmail;

  @NonNull
  public final ImageView imgNotifyGo;

  @NonNull
  public final ImageView imgOrder;

  @NonNull
  public final ImageView imgOrderGo;

  @NonNull
  public final ImageView imgPhotoIcon;

  @NonNull
  public final ImageView imgPrice;

  @NonNull
  public final ImageView imgPriceGo;

  @NonNull
  public final ImageView imgRecordIcon;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgSettingGo;

  @NonNull
  public final ImageView imgSignin;

  @NonNull
  public final ImageView imgSigninGo;

  /**
   * imgSvgVoice is a plain ImageView. Only svgVoice further down has the SVGAImageView type from
   * the svgaplayer package.
   */
  @NonNull
  public final ImageView imgSvgVoice;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ImageView imgVideoStatus;

  @NonNull
  public final ImageView imgVipGo;

  @NonNull
  public final ImageView imgVipIcon;

  @NonNull
  public final ImageView imgWalletGo;

  @NonNull
  public final ConstraintLayout layoutVipItem;

  @NonNull
  public final LinearLayout llRecordItem;

  /**
   * llVoice is a ConstraintLayout despite the ll prefix, so code must treat it as that type.
   */
  @NonNull
  public final ConstraintLayout llVoice;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlAddEmail;

  @NonNull
  public final RelativeLayout rlAnchorTask;

  @NonNull
  public final RelativeLayout rlAudio;

  @NonNull
  public final RelativeLayout rlBeautySetting;

  @NonNull
  public final RelativeLayout rlCoin;

  /**
   * Unlike its rl neighbours, rlDiamond is a ConstraintLayout, not a RelativeLayout.
   */
  @NonNull
  public final ConstraintLayout rlDiamond;

  @NonNull
  public final RelativeLayout rlFree;

  @NonNull
  public final RelativeLayout rlGame;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final RelativeLayout rlIconLineBg;

  @NonNull
  public final RelativeLayout rlLucky;

  @NonNull
  public final RelativeLayout rlNotify;

  @NonNull
  public final RelativeLayout rlOrder;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlSignin;

  @NonNull
  public final RelativeLayout rlVip;

  @NonNull
  public final RelativeLayout rlVoice;

  @NonNull
  public final RelativeLayout rlll;

  /**
   * Typed as ReboundScrollView from the app's widget package, so callers reach its own methods
   * without a cast.
   */
  @NonNull
  public final ReboundScrollView scrollView;

  @NonNull
  public final SVGAImageView svgVoice;

  @NonNull
  public final ImageView taskLevelIv;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAnchorTaskName;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvBeautySettingName;

  @NonNull
  public final TextView tvCoinCont;

  @NonNull
  public final TextView tvCoinName;

  @NonNull
  public final TextView tvDiamondCont;

  @NonNull
  public final TextView tvDiamondName;

  @NonNull
  public final TextView tvFreeName;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGemsCont;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvLuckyName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotifyAddEmail;

  @NonNull
  public final TextView tvNotifyName;

  @NonNull
  public final TextView tvOrderName;

  @NonNull
  public final TextView tvPriceCont;

  @NonNull
  public final TextView tvPriceMin;

  @NonNull
  public final TextView tvPriceName;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvSettingName;

  @NonNull
  public final TextView tvSigninName;

  @NonNull
  public final TextView tvVipName;

  @NonNull
  public final TextView tvVipType;

  @NonNull
  public final TextView tvVoiceTime;

  @NonNull
  public final RelativeLayout videoLayout;

  /**
   * The field named view is a plain View. Inside the static bind methods below, view means the
   * parameter instead, because static code cannot see this instance field.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewLine1;

  /**
   * Typed NoScrollViewPager from the app's widget package. It is the last constructor argument.
   */
  @NonNull
  public final NoScrollViewPager viewpagerBanner;

  /**
   * Takes the views in the same order as the fields are declared, ending with viewpagerBanner.
   * Many neighbouring arguments share a type, ImageView or TextView. A subclass that passes two of
   * them in swapped order still compiles but silently points the fields at the wrong views. Adding
   * or removing a view means changing this list, the matching field and the subclass call
   * together.
   */
  protected FragmentMeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTop, LinearLayout consVip, ConstraintLayout constHeaderIcon,
      LinearLayout dotLayout, ImageView iconCountry, ImageView imgAddEmail, ImageView imgAnchorTask,
      ImageView imgAnchorTaskGo, ImageView imgAudio, ImageView imgAudioGo,
      ImageView imgBeautySetting, ImageView imgBeautySettingGo, ImageView imgCoin,
      ImageView imgCoinGo, ImageView imgDiamond, ImageView imgDot, LinearLayout imgEdt,
      ImageView imgFree, ImageView imgFreeGo, ImageView imgGame, ImageView imgGameGo,
      CircleImageView imgHeaderIcon, ImageView imgKingIcon, ImageView imgLucky,
      ImageView imgLuckyGo, ImageView imgNotify, ImageView imgNotifyAddEmail,
      ImageView imgNotifyGo, ImageView imgOrder, ImageView imgOrderGo, ImageView imgPhotoIcon,
      ImageView imgPrice, ImageView imgPriceGo, ImageView imgRecordIcon, ImageView imgSetting,
      ImageView imgSettingGo, ImageView imgSignin, ImageView imgSigninGo, ImageView imgSvgVoice,
      ImageView imgVideo, ImageView imgVideoStatus, ImageView imgVipGo, ImageView imgVipIcon,
      ImageView imgWalletGo, ConstraintLayout layoutVipItem, LinearLayout llRecordItem,
      ConstraintLayout llVoice, ProgressBar progressBar, RelativeLayout rlAddEmail,
      RelativeLayout rlAnchorTask, RelativeLayout rlAudio, RelativeLayout rlBeautySetting,
      RelativeLayout rlCoin, ConstraintLayout rlDiamond, RelativeLayout rlFree,
      RelativeLayout rlGame, RelativeLayout rlIcon, RelativeLayout rlIconLineBg,
      RelativeLayout rlLucky, RelativeLayout rlNotify, RelativeLayout rlOrder,
      RelativeLayout rlPrice, RelativeLayout rlSetting, RelativeLayout rlSignin,
      RelativeLayout rlVip, RelativeLayout rlVoice, RelativeLayout rlll,
      ReboundScrollView scrollView, SVGAImageView svgVoice, ImageView taskLevelIv, TextView tvAge,
      TextView tvAnchorTaskName, TextView tvAudioName, TextView tvBeautySettingName,
      TextView tvCoinCont, TextView tvCoinName, TextView tvDiamondCont, TextView tvDiamondName,
      TextView tvFreeName, TextView tvGameName, TextView tvGemsCont, TextView tvHelp,
      TextView tvLuckyName, TextView tvName, TextView tvNotifyAddEmail, TextView tvNotifyName,
      TextView tvOrderName, TextView tvPriceCont, TextView tvPriceMin, TextView tvPriceName,
      TextView tvReward, TextView tvSettingName, TextView tvSigninName, TextView tvVipName,
      TextView tvVipType, TextView tvVoiceTime, RelativeLayout videoLayout, View view,
      View viewLine1, NoScrollViewPager viewpagerBanner) {
    // _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields from
    // it. The other two arguments tie this binding to its component and root view.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one argument into its same-named field. The order of these lines does
    // not matter; only the argument order does.
    this.clTop = clTop;
    this.consVip = consVip;
    this.constHeaderIcon = constHeaderIcon;
    this.dotLayout = dotLayout;
    this.iconCountry = iconCountry;
    this.imgAddEmail = imgAddEmail;
    this.imgAnchorTask = imgAnchorTask;
    this.imgAnchorTaskGo = imgAnchorTaskGo;
    this.imgAudio = imgAudio;
    this.imgAudioGo = imgAudioGo;
    this.imgBeautySetting = imgBeautySetting;
    this.imgBeautySettingGo = imgBeautySettingGo;
    this.imgCoin = imgCoin;
    this.imgCoinGo = imgCoinGo;
    this.imgDiamond = imgDiamond;
    this.imgDot = imgDot;
    this.imgEdt = imgEdt;
    this.imgFree = imgFree;
    this.imgFreeGo = imgFreeGo;
    this.imgGame = imgGame;
    this.imgGameGo = imgGameGo;
    this.imgHeaderIcon = imgHeaderIcon;
    this.imgKingIcon = imgKingIcon;
    this.imgLucky = imgLucky;
    this.imgLuckyGo = imgLuckyGo;
    this.imgNotify = imgNotify;
    this.imgNotifyAddEmail = imgNotifyAddEmail;
    this.imgNotifyGo = imgNotifyGo;
    this.imgOrder = imgOrder;
    this.imgOrderGo = imgOrderGo;
    this.imgPhotoIcon = imgPhotoIcon;
    this.imgPrice = imgPrice;
    this.imgPriceGo = imgPriceGo;
    this.imgRecordIcon = imgRecordIcon;
    this.imgSetting = imgSetting;
    this.imgSettingGo = imgSettingGo;
    this.imgSignin = imgSignin;
    this.imgSigninGo = imgSigninGo;
    this.imgSvgVoice = imgSvgVoice;
    this.imgVideo = imgVideo;
    this.imgVideoStatus = imgVideoStatus;
    this.imgVipGo = imgVipGo;
    this.imgVipIcon = imgVipIcon;
    this.imgWalletGo = imgWalletGo;
    this.layoutVipItem = layoutVipItem;
    this.llRecordItem = llRecordItem;
    this.llVoice = llVoice;
    this.progressBar = progressBar;
    this.rlAddEmail = rlAddEmail;
    this.rlAnchorTask = rlAnchorTask;
    this.rlAudio = rlAudio;
    this.rlBeautySetting = rlBeautySetting;
    this.rlCoin = rlCoin;
    this.rlDiamond = rlDiamond;
    this.rlFree = rlFree;
    this.rlGame = rlGame;
    this.rlIcon = rlIcon;
    this.rlIconLineBg = rlIconLineBg;
    this.rlLucky = rlLucky;
    this.rlNotify = rlNotify;
    this.rlOrder = rlOrder;
    this.rlPrice = rlPrice;
    this.rlSetting = rlSetting;
    this.rlSignin = rlSignin;
    this.rlVip = rlVip;
    this.rlVoice = rlVoice;
    this.rlll = rlll;
    this.scrollView = scrollView;
    this.svgVoice = svgVoice;
    this.taskLevelIv = taskLevelIv;
    this.tvAge = tvAge;
    this.tvAnchorTaskName = tvAnchorTaskName;
    this.tvAudioName = tvAudioName;
    this.tvBeautySettingName = tvBeautySettingName;
    this.tvCoinCont = tvCoinCont;
    this.tvCoinName = tvCoinName;
    this.tvDiamondCont = tvDiamondCont;
    this.tvDiamondName = tvDiamondName;
    this.tvFreeName = tvFreeName;
    this.tvGameName = tvGameName;
    this.tvGemsCont = tvGemsCont;
    this.tvHelp = tvHelp;
    this.tvLuckyName = tvLuckyName;
    this.tvName = tvName;
    this.tvNotifyAddEmail = tvNotifyAddEmail;
    this.tvNotifyName = tvNotifyName;
    this.tvOrderName = tvOrderName;
    this.tvPriceCont = tvPriceCont;
    this.tvPriceMin = tvPriceMin;
    this.tvPriceName = tvPriceName;
    this.tvReward = tvReward;
    this.tvSettingName = tvSettingName;
    this.tvSigninName = tvSigninName;
    this.tvVipName = tvVipName;
    this.tvVipType = tvVipType;
    this.tvVoiceTime = tvVoiceTime;
    this.videoLayout = videoLayout;
    this.view = view;
    this.viewLine1 = viewLine1;
    this.viewpagerBanner = viewpagerBanner;
  }

  /**
   * Inflates under root using the default component. With attachToRoot true, the layout is added
   * to root, and the returned binding still refers to the fragment_me views.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever was set with setDefaultComponent, or null if nothing
    // was, and that value is passed on as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because the layout ID picks the binding class. R.layout.fragment_me here and
    // in the other factories must name the same layout.
    return (FragmentMeBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload, which supplies the null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // There is no parent and no attaching. The root's layout_ attributes are not resolved against
    // a parent, and the caller must add binding.getRoot() to a view hierarchy itself.
    return (FragmentMeBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_me, null, false, component);
  }

  public static FragmentMeBinding bind(@NonNull View view) {
    // Binds a view tree that is already inflated, using the default component just as the inflate
    // methods do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Calls ViewDataBinding.bind with the layout ID so the library can build the binding for that
    // layout over the given view. The result is cast to this type and, unlike the inflate methods,
    // carries no NonNull mark.
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }
}
