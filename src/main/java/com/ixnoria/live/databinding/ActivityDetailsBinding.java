/*
 * Declares the abstract binding for the activity_details layout, with one final, non-null
 * reference per identified view. The protected constructor sets every reference exactly once.
 * Callers get instances only through the static inflate and bind factories, which pass the layout
 * id to DataBindingUtil so the library builds the concrete binding for that layout. That subclass
 * locates each view and passes it in parameter order. Once a factory returns, every field is set
 * and can be read without a null check.
 */
package com.ixnoria.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.ixnoria.live.widget.NestRecyclerView;

/**
 * Holds one field for each id in the subclass's slot table, named in camel case, so ad_layout
 * becomes adLayout.
 */
public abstract class ActivityDetailsBinding extends ViewDataBinding {

	/**
	 * Typed as the app's own ad container, so callers can use its methods without a cast.
	 */
	@NonNull
	public final com.ixnoria.live.ads.AdLimitLayout adLayout;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout clAboutMe;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout clContentView;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout clHi;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout clIWant;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout clScore;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout consGift;
	@NonNull
	public final LinearLayout dotContainer;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView giftRecycler;
	@NonNull
	public final ImageView imgBack;
	@NonNull
	public final ImageView imgCopy;
	@NonNull
	public final ImageView imgCountry;
	@NonNull
	public final ImageView imgGift;
	@NonNull
	public final ImageView imgHi;
	@NonNull
	public final ImageView imgLike;
	@NonNull
	public final ImageView imgSetting;
	@NonNull
	public final ImageView imgSvgVoice;
	/**
	 * Declared as an SVGA animation view, unlike the other img fields, which are plain ImageViews.
	 */
	@NonNull
	public final SVGAImageView imgVideo;
	@NonNull
	public final ImageView imgVoice;
	@NonNull
	public final TextView likeCount;
	@NonNull
	public final LinearLayout llBottomTable;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout llVoice;
	@NonNull
	public final ProgressBar progressBar;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView recycler;
	@NonNull
	public final RelativeLayout recyclerLayout;
	/**
	 * Uses the app's NestRecyclerView type, while recycler, giftRecycler and scoreRecycler are
	 * plain RecyclerViews.
	 */
	@NonNull
	public final NestRecyclerView recyclerView;
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView scoreRecycler;
	@NonNull
	public final androidx.core.widget.NestedScrollView scrollView;
	@NonNull
	public final SVGAImageView svgLike;
	@NonNull
	public final SVGAImageView svgLive;
	@NonNull
	public final SVGAImageView svgVoice;
	@NonNull
	public final TextView tvAboutMe;
	@NonNull
	public final TextView tvAboutMeTitle;
	@NonNull
	public final TextView tvGift;
	@NonNull
	public final TextView tvGiftClick;
	@NonNull
	public final TextView tvIWant;
	@NonNull
	public final TextView tvIWantTitle;
	@NonNull
	public final TextView tvLocation;
	@NonNull
	public final TextView tvName;
	@NonNull
	public final TextView tvScore;
	@NonNull
	public final TextView tvState;
	@NonNull
	public final TextView tvVoiceTime;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout userInfo;
	@NonNull
	public final ImageView videoCall;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout videoLayout;
	@NonNull
	public final VideoView videoView;
	@NonNull
	public final View viewLine;
	/**
	 * A plain ViewPager, while the sign-in and photo bindings use RtlViewPager.
	 */
	@NonNull
	public final androidx.viewpager.widget.ViewPager viewPager;

	/**
	 * _localFieldCount is the number of observable fields the subclass tracks, and
	 * ActivityDetailsBindingImpl passes 0. The views must arrive in field order because each one
	 * is assigned by position, and two swapped views of the same type would go unnoticed.
	 */
	protected ActivityDetailsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
		, com.ixnoria.live.ads.AdLimitLayout adLayout
		, androidx.constraintlayout.widget.ConstraintLayout clAboutMe
		, androidx.constraintlayout.widget.ConstraintLayout clContentView
		, androidx.constraintlayout.widget.ConstraintLayout clHi
		, androidx.constraintlayout.widget.ConstraintLayout clIWant
		, androidx.constraintlayout.widget.ConstraintLayout clScore
		, androidx.constraintlayout.widget.ConstraintLayout consGift
		, LinearLayout dotContainer
		, androidx.recyclerview.widget.RecyclerView giftRecycler
		, ImageView imgBack
		, ImageView imgCopy
		, ImageView imgCountry
		, ImageView imgGift
		, ImageView imgHi
		, ImageView imgLike
		, ImageView imgSetting
		, ImageView imgSvgVoice
		, SVGAImageView imgVideo
		, ImageView imgVoice
		, TextView likeCount
		, LinearLayout llBottomTable
		, androidx.constraintlayout.widget.ConstraintLayout llVoice
		, ProgressBar progressBar
		, androidx.recyclerview.widget.RecyclerView recycler
		, RelativeLayout recyclerLayout
		, NestRecyclerView recyclerView
		, androidx.recyclerview.widget.RecyclerView scoreRecycler
		, androidx.core.widget.NestedScrollView scrollView
		, SVGAImageView svgLike
		, SVGAImageView svgLive
		, SVGAImageView svgVoice
		, TextView tvAboutMe
		, TextView tvAboutMeTitle
		, TextView tvGift
		, TextView tvGiftClick
		, TextView tvIWant
		, TextView tvIWantTitle
		, TextView tvLocation
		, TextView tvName
		, TextView tvScore
		, TextView tvState
		, TextView tvVoiceTime
		, androidx.constraintlayout.widget.ConstraintLayout userInfo
		, ImageView videoCall
		, androidx.constraintlayout.widget.ConstraintLayout videoLayout
		, VideoView videoView
		, View viewLine
		, androidx.viewpager.widget.ViewPager viewPager
	) {
		// The base class must be set up before any field is assigned, because it records the root
		// and sizes its observer storage from _localFieldCount.
		super(_bindingComponent, _root, _localFieldCount);
		this.adLayout = adLayout;
		this.clAboutMe = clAboutMe;
		this.clContentView = clContentView;
		this.clHi = clHi;
		this.clIWant = clIWant;
		this.clScore = clScore;
		this.consGift = consGift;
		this.dotContainer = dotContainer;
		this.giftRecycler = giftRecycler;
		this.imgBack = imgBack;
		this.imgCopy = imgCopy;
		this.imgCountry = imgCountry;
		this.imgGift = imgGift;
		this.imgHi = imgHi;
		this.imgLike = imgLike;
		this.imgSetting = imgSetting;
		this.imgSvgVoice = imgSvgVoice;
		this.imgVideo = imgVideo;
		this.imgVoice = imgVoice;
		this.likeCount = likeCount;
		this.llBottomTable = llBottomTable;
		this.llVoice = llVoice;
		this.progressBar = progressBar;
		this.recycler = recycler;
		this.recyclerLayout = recyclerLayout;
		this.recyclerView = recyclerView;
		this.scoreRecycler = scoreRecycler;
		this.scrollView = scrollView;
		this.svgLike = svgLike;
		this.svgLive = svgLive;
		this.svgVoice = svgVoice;
		this.tvAboutMe = tvAboutMe;
		this.tvAboutMeTitle = tvAboutMeTitle;
		this.tvGift = tvGift;
		this.tvGiftClick = tvGiftClick;
		this.tvIWant = tvIWant;
		this.tvIWantTitle = tvIWantTitle;
		this.tvLocation = tvLocation;
		this.tvName = tvName;
		this.tvScore = tvScore;
		this.tvState = tvState;
		this.tvVoiceTime = tvVoiceTime;
		this.userInfo = userInfo;
		this.videoCall = videoCall;
		this.videoLayout = videoLayout;
		this.videoView = videoView;
		this.viewLine = viewLine;
		this.viewPager = viewPager;
	}

	/**
	 * When attachToRoot is true the view is added to root; otherwise root only supplies layout
	 * parameters. Uses DataBindingUtil's default component, which may be null.
	 */
	@NonNull
	public static ActivityDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	/**
	 * The layout id tells DataBindingUtil which concrete binding to build, so the generic result
	 * matches this type.
	 */
	@NonNull
	public static ActivityDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
		return androidx.databinding.DataBindingUtil.<ActivityDetailsBinding>inflate(inflater, com.ixnoria.live.R.layout.activity_details, root, attachToRoot, component);
	}
	/**
	 * Inflates with no parent, so the root's layout parameters are not resolved against any
	 * container until it is added to one.
	 */
	@NonNull
	public static ActivityDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
		return androidx.databinding.DataBindingUtil.<ActivityDetailsBinding>inflate(inflater, com.ixnoria.live.R.layout.activity_details, null, false, component);
	}
	/**
	 * Wraps a view that is already inflated. The view must be the root of activity_details for the
	 * library to return this type.
	 */
	public static ActivityDetailsBinding bind(@NonNull android.view.View view) {
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	public static ActivityDetailsBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent component) {
		// The cast holds because the library builds the binding from the layout id passed here.
		return (ActivityDetailsBinding)bind(component, view, com.ixnoria.live.R.layout.activity_details);
	}
}
