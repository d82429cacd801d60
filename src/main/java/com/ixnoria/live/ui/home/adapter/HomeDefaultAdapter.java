/*
 * Binds each FeedUserInfo of a home feed list to a row showing the user's photo, name on an online
 * or offline background, and like, say-hi and video-call buttons. The adapter's convert hands each
 * item to ItemViewHolder.bind, which loads the photo with Glide and sets click listeners that
 * capture that item. Button taps are reported as HomeCallEvent, LikeEvent or HomeSayHiEvent on the
 * default EventBus, alongside analytics, while a tap on the row opens DetailsActivity with a
 * shared-element transition. The two running flags belong to the adapter, so every row shares
 * them: an animation sets one on start and clears it on end, and like or say-hi taps on any row
 * are ignored in between.
 */
package com.ixnoria.live.ui.home.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityOptionsCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.call.CallManager;
import com.opensource.svgaplayer.a_2;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemHomeDefaultBinding;
import com.ixnoria.live.helper.VipLimitChecker;
import com.ixnoria.live.network.bean.FeedUserInfo;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.home.HomeCallEvent;
import com.ixnoria.live.ui.home.HomeSayHiEvent;
import com.ixnoria.live.ui.home.LikeEvent;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.util.BehaviorTracker;
import com.ixnoria.live.util.NavigationHistory;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.SvgaLoader;
import com.ixnoria.live.util.transform.ImageTransformation;
import com.ixnoria.live.util.lifecycle.ActivityStack;
import org.greenrobot.eventbus.EventBus;

public class HomeDefaultAdapter extends BaseQuickAdapter<FeedUserInfo, HomeDefaultAdapter.ItemViewHolder> {

    /**
     * True while a like scale animation runs; checked by every row's like listener.
     */
    private boolean isLikeRunning;
    private boolean isHiRunning;
    /**
     * Forwarded to DetailsActivity, LikeEvent and HomeSayHiEvent so receivers know which country
     * list the tap came from.
     */
    private int countryId = 0;

    /**
     * Starts with no data list; items are expected to be supplied after construction.
     */
    public HomeDefaultAdapter(int countryId) {
        super(null);
        this.countryId = countryId;
    }

    @Override
    protected HomeDefaultAdapter.ItemViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(ItemHomeDefaultBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(HomeDefaultAdapter.ItemViewHolder helper, FeedUserInfo item) {
        helper.bind(item);
    }

    /**
     * Inner class so its listeners can read countryId and the shared running flags of the adapter.
     */
    class ItemViewHolder extends BaseQuickViewHolder {

        public ItemViewHolder(ItemHomeDefaultBinding binding) {
            super(binding);
        }

        /**
         * Casts without checking, so any object other than a FeedUserInfo throws
         * ClassCastException.
         */
        @Override
        public void convert(Object object) {
            bind((FeedUserInfo) object);
        }

        public void bind(FeedUserInfo item) {
            super.convert(item);

            // Shows the placeholder while loading; caching all versions on disk avoids refetching
            // as rows are recycled.
            Glide.with(((ItemHomeDefaultBinding) mBinding).imgIcon)
                    .asDrawable()
                    .load(item.getRealPic())
                    .apply(new RequestOptions().transform(new ImageTransformation()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.pla_home1))
                    .into(((ItemHomeDefaultBinding) mBinding).imgIcon);
            ((ItemHomeDefaultBinding) mBinding).tvName.setText(item.getUserName());

            if(item.isOnLine()) {
                ResourceUtils.setBackground(((ItemHomeDefaultBinding) mBinding).tvName, R.drawable.line_state_bg);
            } else {
                ResourceUtils.setBackground(((ItemHomeDefaultBinding) mBinding).tvName, R.drawable.unline_state_bg);
            }

            // Fires on every bind, so scrolling a row back into view counts another show.
            MobclickAgent.onEvent(SocialApplication.getContext(), "Hot_video_button_show");
            ((ItemHomeDefaultBinding) mBinding).imgVideo.setOnClickListener(view -> {
                MobclickAgent.onEvent(SocialApplication.getContext(), "Hot_video_button_click");

                MobclickAgent.onEvent(SocialApplication.getContext(), "hot_list_video_call");
                BehaviorTracker.getInstance().track("t_user_behavior", "e_call_video", 1000, item.getUserId());

                NavigationHistory.getInstance().pushPage("vip_hot_video");
                NavigationHistory.getInstance().pushCall("hot");
            // The static tag is set before posting so the receiver of this event can read which
            // screen started the call.
            HomeCallEvent.tag = "user_home_default";
            EventBus.getDefault().post(new HomeCallEvent(item.getUserId(), 2, MessageConverter.toImModel(item)));
            });

            // For the row at position 3 this gives "image_3"; the same name is passed to
            // makeSceneTransitionAnimation so the photo is matched as the shared element.
            String trasitionId = "image_" + getAdapterPosition();
            ((ItemHomeDefaultBinding) mBinding).imgIcon.setTransitionName(trasitionId);

            itemView.setOnClickListener(v -> {
                MobclickAgent.onEvent(SocialApplication.getContext(), "hot_list_profile");
                // The scene transition needs an Activity; with none on the stack the details
                // screen opens from the application context without the album, options or country
                // id.
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity != null) {
                    String[] albums = item.getAlbum();
                    // With no album the details screen still gets a one-element array holding the
                    // main photo.
                    if (albums == null) {
                        albums = new String[]{item.getRealPic()};
                    }

                    ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, ((ItemHomeDefaultBinding) mBinding).imgIcon, trasitionId);
                    DetailsActivity.start(activity, item.getUserId(), getAdapterPosition(), activityOptionsCompat, albums, 1000, countryId);
                } else {
                    DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), getAdapterPosition(), 1000);
                }
            });

            // Captured at bind time, so later taps on this row use this value until the row is
            // bound again.
            boolean liked = item.isLiked();
            if (liked) {
                ((ItemHomeDefaultBinding) mBinding).imgLike.setImageResource(R.drawable.icon_side_like_s);
            } else {
                ((ItemHomeDefaultBinding) mBinding).imgLike.setImageResource(R.drawable.icon_side_unlike_s);
            }
            ((ItemHomeDefaultBinding) mBinding).imgLike.setVisibility(View.VISIBLE);
            ((ItemHomeDefaultBinding) mBinding).imgLike.setOnClickListener(v -> {
                // Drops taps while any row's like animation is running.
                if (isLikeRunning) {
                    return;
                }
                // Posted on every accepted tap with the current liked value; the receiver decides
                // what to change, while the animation and like tracking only run when the user was
                // not liked yet.
                EventBus.getDefault().post(new LikeEvent(getAdapterPosition(), liked, item.getUserId(), true, countryId));
                if (!liked) {
                    BehaviorTracker.getInstance().track("t_user_behavior", "e_like", 1009, item.getUserId());
                    MobclickAgent.onEvent(SocialApplication.getContext(), "hot_full_like");
                    playLikeAnimation(liked);
                }
            });

            // A value of 1 means a greeting was already sent, so the sent icon is shown and the
            // show event is skipped.
            if (item.getSayHi() == 1) {
                ((ItemHomeDefaultBinding) mBinding).imgHi.setImageResource(R.drawable.icon_side_hi_s);
            } else {
                ((ItemHomeDefaultBinding) mBinding).imgHi.setImageResource(R.drawable.icon_side_hi_n);
                MobclickAgent.onEvent(SocialApplication.getContext(), "Hot_Say_Hi_button_show");
            }

            boolean boostHi = false;
            ((ItemHomeDefaultBinding) mBinding).imgHi.setOnClickListener(v -> {
                if (isHiRunning) {
                    return;
                }
                // Once a greeting was sent, the button opens the chat instead of sending another
                // one.
                if (item.getSayHi() == 1) {
                    IMChatActivity.start(SocialApplication.getContext(), item.getUserId(), MessageConverter.toImModel(item));
                    return;
                }
                // Stops here when the daily limit check fails, before anything is sent or counted.
                if (!VipLimitChecker.checkDailyLimit()) {
                    return;
                }
                MobclickAgent.onEvent(SocialApplication.getContext(), "hot_list_sayhi");
                BehaviorTracker.getInstance().track("t_user_behavior", "e_say_hi", 1000, item.getUserId());

                // Sends the greeting first, then counts it for today, then tells listeners, so the
                // daily count covers only sent messages.
                CallManager.getInstance().sendMessage(item.getUserId(), MessageConverter.toImModel(item), 1);
                UserManager.getInstance().incrementSayHiFrequencyToday();
                EventBus.getDefault().post(new HomeSayHiEvent(getAdapterPosition(), item.getUserId(), MessageConverter.toImModel(item), 1000, countryId));

                // boostHi is set to false just above, so this branch picks between the asset
                // animation and the bounce.
                if (boostHi) {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "Hot_Say_Hi_button_click");
                    playHiAnimation(boostHi);
                } else {
                    playHiBounceAnimation();
                }
            });

        }

        /**
         * Hides the static icon while the asset animation plays once; the callback override whose
         * body shows the sent icon and makes the button visible again is what restores it.
         */
        private void playHiAnimation(boolean state) {
            ((ItemHomeDefaultBinding) mBinding).imgHi.setVisibility(View.INVISIBLE);
            SvgaLoader.playSvgaFromAssets("boost_hi.svga", ((ItemHomeDefaultBinding) mBinding).svgHi);
            ((ItemHomeDefaultBinding) mBinding).svgHi.setLoops(1);
            ((ItemHomeDefaultBinding) mBinding).svgHi.setCallback(new a_2() {
                @Override
                public void a() {
                    ((ItemHomeDefaultBinding) mBinding).imgHi.setImageResource(R.drawable.icon_side_hi_s);
                    ((ItemHomeDefaultBinding) mBinding).imgHi.setVisibility(View.VISIBLE);
                }

                @Override
                public void a(int i, double v) {

                }

                @Override
                public void b() {

                }
            });
        }

        /**
         * With state true only the unliked icon is set; otherwise the button shrinks and regrows
         * and ends on the liked icon.
         */
        private void playLikeAnimation(boolean state) {
            if (state) {
                ((ItemHomeDefaultBinding) mBinding).imgLike.setImageResource(R.drawable.icon_side_unlike_s);
                return;
            }
            // The scale goes from 1 down to 0, overshoots to 1.3 and settles at 1, so the icon
            // vanishes briefly and bounces back.
            ValueAnimator valueAnimator  = ValueAnimator.ofFloat(1.0f, 0.0f, 1.3f, 1.0f);
            valueAnimator.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                ((ItemHomeDefaultBinding) mBinding).imgLike.setScaleX(value);
                ((ItemHomeDefaultBinding) mBinding).imgLike.setScaleY(value);
            });
            // The flag is set on start and cleared on end, so taps on like buttons are blocked for
            // the 700 ms run.
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Cleared before the icon swap, so the next tap is accepted as soon as the run
                    // finishes.
                    isLikeRunning = false;
                    ((ItemHomeDefaultBinding) mBinding).imgLike.setImageResource(R.drawable.icon_side_like_s);
                    ((ItemHomeDefaultBinding) mBinding).imgLike.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    isLikeRunning = true;
                }
            });
            // 700 ms covers the whole shrink, overshoot and settle sequence.
            valueAnimator.setDuration(700);
            valueAnimator.start();

        }

        /**
         * Same scale curve and duration as the like animation, applied to the say-hi button and
         * guarded by isHiRunning.
         */
        private void playHiBounceAnimation () {
            ValueAnimator valueAnimator  = ValueAnimator.ofFloat(1.0f, 0.0f, 1.3f, 1.0f);
            valueAnimator.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                ((ItemHomeDefaultBinding) mBinding).imgHi.setScaleX(value);
                ((ItemHomeDefaultBinding) mBinding).imgHi.setScaleY(value);
                // Swaps to the sent icon while the scale is below 0.1, when the button is nearly
                // invisible, so the change is hidden; it may run on several frames, which only
                // sets the same image again.
                if(value < 0.1f){
                    ((ItemHomeDefaultBinding) mBinding).imgHi.setImageResource(R.drawable.icon_side_hi_s);
                }
            });
            // Blocks say-hi taps on every row from start to end of the bounce.
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isHiRunning = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    isHiRunning = true;
                }
            });
            valueAnimator.setDuration(700);
            valueAnimator.start();
        }
    }
}
