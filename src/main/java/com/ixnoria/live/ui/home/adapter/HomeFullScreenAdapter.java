/*
 * Binds each FeedUserInfo as a full-screen home card: a swipeable photo pager with page dots,
 * name, age, location, online state, and side buttons for video call, voice call, say-hi, like and
 * a voice intro. A full bind goes through bindItem. Payload binds either refresh only the like, hi
 * and voice controls, or, with "check_video", start the card's muted preview video. Most button
 * taps leave the card as EventBus events and analytics reports. The adapter keeps the last started
 * VideoView and its layout in shared fields, so onPause and onResume act on whichever card played
 * most recently, and starting a new preview first pauses and hides the previous one.
 */
package com.ixnoria.live.ui.home.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.call.CallManager;
import com.cloud.im.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.bumptech.glide.Glide;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.ItemHomeFullBinding;
import com.ixnoria.live.helper.AudioPlayer;
import com.ixnoria.live.helper.ResourceStringHelper;
import com.ixnoria.live.helper.VipLimitChecker;
import com.ixnoria.live.network.bean.FeedUserInfo;
import com.ixnoria.live.ui.boost.BoostLauncher;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.details.adapter.DetailsBannerPageAdapter;
import com.ixnoria.live.ui.home.HomeCallEvent;
import com.ixnoria.live.ui.home.HomeSayHiEvent;
import com.ixnoria.live.ui.home.LikeEvent;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.util.BehaviorTracker;
import com.ixnoria.live.util.NavigationHistory;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.SvgaLoader;
import com.ixnoria.live.util.VoiceAnimHelper;
import com.ixnoria.stats.analytics.tracker.StatsTracker;
import com.opensource.svgaplayer.SVGACallback;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFullScreenAdapter extends BaseQuickAdapter<FeedUserInfo, HomeFullScreenAdapter.HomeFullViewHolder> {
    /**
     * Last VideoView that playHotVideo started. It is shared across all holders so onPause and
     * onResume can reach it, and it stays null until a preview has started.
     */
    private VideoView videoView;
    /**
     * Container of that video; onPause(false) hides it when a different card starts playing.
     */
    private ViewGroup videoLayout;
    /**
     * True while the say-hi scale animation runs. The field lives on the adapter, so it blocks
     * say-hi taps on every card, not just the animating one.
     */
    private boolean isHiRunning;
    /**
     * Set once the card at position 0 has auto-started its video on first bind, so later binds do
     * not start it again without a check_video payload.
     */
    private boolean isFirstChecked;
    private boolean isLikeRunning;
    /**
     * Playback position in milliseconds, saved by onPause(true) and restored by onResume.
     * onPause(false) resets it to 0, so the next preview starts from the beginning.
     */
    private int stopPosition;

    public HomeFullScreenAdapter() {
        // Starts with no data; items reach the base adapter later.
        super(null);
    }

    @Override
    protected HomeFullViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Each card inflates its own ItemHomeFullBinding, which the holder reads back through
        // mBinding.
        return new HomeFullViewHolder(ItemHomeFullBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Binding is done in onBindViewHolder through the holder's bindItem and bindWithPayloads, so
     * this base hook does nothing.
     */
    @Override
    protected void convert(HomeFullViewHolder helper, FeedUserInfo item) {

    }

    @Override
    public void onBindViewHolder(@NonNull HomeFullViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Runs the base adapter's binding first; the holder calls below then fill the card views.
        super.onBindViewHolder(holder, position, payloads);
        // Only the first payload is checked. A "payload" or "check_video" string does a partial
        // refresh; any other payload, a non-String one, or none, falls back to a full rebind.
        if (payloads.size() > 0) {
            Object payload = payloads.get(0);
            if (payload instanceof String) {
                String str = (String) payload;
                if (TextUtils.equals("payload", str) || TextUtils.equals("check_video", str)) {
                    holder.bindWithPayloads(getItem(position), payloads);
                } else {
                    holder.bindItem(getItem(position));
                }
            } else {
                holder.bindItem(getItem(position));
            }
        } else {
            holder.bindItem(getItem(position));
        }

    }

    /**
     * Holds one card's views and also listens to its own photo pager so it can move the page dots.
     */
    class HomeFullViewHolder extends BaseQuickViewHolder implements ViewPager.OnPageChangeListener {
        /**
         * Created anew on every full bind with that card's photo list.
         */
        private DetailsBannerPageAdapter bannerAdapter;
        /**
         * Photo URLs shown by the pager. The list is never empty after bindItem, because an empty
         * album falls back to the single real picture, so buildDots and onPageSelected can take it
         * modulo its size.
         */
        private List<String> pageUrls;
        /**
         * Drives the voice time text and icon while a clip plays; each full bind creates a fresh
         * one.
         */
        private VoiceAnimHelper voiceHelper;

        @Override
        public void convert(Object item) {
            // Routes the base holder's convert hooks to the typed bind methods.
            bindItem((FeedUserInfo) item);
        }

        @Override
        public void convert(Object item, List payloads) {
            bindWithPayloads((FeedUserInfo) item, payloads);
        }

        public HomeFullViewHolder(ItemHomeFullBinding binding) {
            super(binding);
        }

        public void bindWithPayloads(FeedUserInfo bean, List<Object> payloads) {
            // A null payload list runs only the base convert and refreshes none of the like, hi or
            // voice views.
            if (payloads == null) {
                super.convert(bean);
                return;
            }
            if (payloads.size() > 0) {
                Object payload = payloads.get(0);
                // check_video starts the preview and skips the button refresh; any other first
                // payload refreshes like, hi and voice only.
                if (payload instanceof String && TextUtils.equals("check_video", (String) payload)) {
                    playHotVideo(bean);
                    return;
                }
            }
            bindLike(bean);
            bindHi(bean);
            bindVoice(bean);
        }

        public void bindItem(FeedUserInfo bean) {
            super.convert(bean);
            voiceHelper = new VoiceAnimHelper(((ItemHomeFullBinding) mBinding).tvVoiceTime,
                    ((ItemHomeFullBinding) mBinding).imgSvgVoice);
            String[] album = bean.getAlbum();
            pageUrls = new ArrayList<>();
            pageUrls.clear();
            bannerAdapter = null;
            // Example: an album of three URLs gives three pages and three dots; an empty album
            // gives one page showing getRealPic.
            if (album.length > 0) {
                pageUrls.addAll(Arrays.asList(album));
            } else {
                pageUrls.add(bean.getRealPic());
            }
            if (bannerAdapter == null) {
                // The pager is set back to page 0 before buildDots, which reads the current item
                // to pick the highlighted dot.
                bannerAdapter = new DetailsBannerPageAdapter(pageUrls);
                ((ItemHomeFullBinding) mBinding).viewPager.setAdapter(bannerAdapter);
                ((ItemHomeFullBinding) mBinding).viewPager.addOnPageChangeListener(this);
                ((ItemHomeFullBinding) mBinding).viewPager.setCurrentItem(0);
                buildDots();
            }
            CommonUtils.disallowParentInterceptOnHorizontalSwipe(((ItemHomeFullBinding) mBinding).viewPager, getRecyclerView());
            // 昵称
            String nick = bean.getUserName() + ResourceUtils.getResources().getString(R.string.common_separate) + bean.getAge();
            ((ItemHomeFullBinding) mBinding).tvName.setText(nick);
            // The localised region name wins. When the country code yields none, the raw country
            // string from the feed is shown.
            final String conutryName = ResourceStringHelper.getRegionName(bean.getCountryCode());
            if (TextUtils.isEmpty(conutryName)) {
                ((ItemHomeFullBinding) mBinding).tvLocation.setText(bean.getCountry());
            } else {
                ((ItemHomeFullBinding) mBinding).tvLocation.setText(conutryName);
            }
            // 在线状态
            if (bean.isOnLine()) {
                // Online and offline differ only in tvState's background drawable.
                ResourceUtils.setBackground(((ItemHomeFullBinding) mBinding).tvState, R.drawable.line_state_bg);
            } else {
                ResourceUtils.setBackground(((ItemHomeFullBinding) mBinding).tvState, R.drawable.unline_state_bg);
            }
            // Logged on every full bind, since the video button is set up again each time.
            StatsTracker.getInstance().logEvent("Hot_video_button_show");
            SvgaLoader.playSvgaFromAssets("video.svga", ((ItemHomeFullBinding) mBinding).imgVideo);
            ((ItemHomeFullBinding) mBinding).imgVideo.setOnClickListener(v -> {
                StatsTracker.getInstance().logEvent("Hot_video_button_click");
                MobclickAgent.onEvent(SocialApplication.getContext(), "hot_full_video_call");
                // The 1009 code is shared by this card's video-call, voice-call and like reports;
                // a tap on the playing preview reports 1011 instead.
                BehaviorTracker.getInstance().report("t_user_behavior", "e_call_video", 1009, bean.getUserId());
                NavigationHistory.getInstance().pushPage("vip_hot_video");
                NavigationHistory.getInstance().pushCall("hot");
                HomeCallEvent.tag = "user_home_fullscreen";
                // Whoever handles HomeCallEvent places the call. The video button posts type 2 and
                // the voice button type 1, each after setting the static tag.
                EventBus.getDefault().post(new HomeCallEvent(bean.getUserId(), 2, MessageConverter.toImModel(bean)));
            });
            ((ItemHomeFullBinding) mBinding).imgVoice.setOnClickListener(v -> {
                MobclickAgent.onEvent(SocialApplication.getContext(), "hot_full_voice_call");
                NavigationHistory.getInstance().pushCall("hot");
                BehaviorTracker.getInstance().report("t_user_behavior", "e_call_audio", 1009, bean.getUserId());
                HomeCallEvent.tag = "user_home_fullscreen";
                EventBus.getDefault().post(new HomeCallEvent(bean.getUserId(), 1, MessageConverter.toImModel(bean)));
            });
            bannerAdapter.setOnClickListener(position -> {
                MobclickAgent.onEvent(SocialApplication.getContext(), "hot_full_profile");
                // Pauses with isLater true, so the preview keeps its position and layout and
                // onResume can continue from the same spot after the details screen.
                onPause(true);
                // getAdapterPosition is read at tap time, so it gives the card's current position
                // rather than its position at bind.
                DetailsActivity.start(SocialApplication.getContext(), bean.getUserId(), getAdapterPosition(), album, 1000);
            });
            // The flag is drawn with 4 dp rounded corners, with DiskCacheStrategy.ALL.
            Glide.with(((ItemHomeFullBinding) mBinding).imgCountry)
                    .load(bean.getNationalFlag())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(4))).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(((ItemHomeFullBinding) mBinding).imgCountry);
            ((ItemHomeFullBinding) mBinding).imgLike.setVisibility(View.VISIBLE);
            bindLike(bean);
            bindHi(bean);
            bindVoice(bean);
            // Only the card at position 0 auto-plays, and only once per adapter; other cards wait
            // for a check_video payload.
            if (!isFirstChecked && getAdapterPosition() == 0) {
                playHotVideo(bean);
                isFirstChecked = true;
            }
            ((ItemHomeFullBinding) mBinding).clBoost.setVisibility(View.INVISIBLE);
            ((ItemHomeFullBinding) mBinding).clBoost.setOnClickListener(v -> BoostLauncher.openBoost());
        }

        private void playHotVideo(FeedUserInfo bean) {
            // Restricted accounts get no preview, and the video layout is left as it was.
            if (UserManager.getInstance().isRestricted()) {
                return;
            }
            // On the user's own card the preview is hidden.
            if (UserManager.getInstance().getUserInfo().getUserId() == bean.getUserId()) {
                ((ItemHomeFullBinding) mBinding).videoLayout.setVisibility(View.GONE);
                return;
            }
            if (CommonUtils.isNotEmpty(bean.getVideoUrl())) {
                // Pauses the previous card's preview, resets stopPosition to 0 and hides that
                // layout before this card takes over the shared fields.
                onPause(false);
                LogUtils.debug("video record", "uid: " + bean.getUserId() + " url: " + bean.getVideoUrl());
                ((ItemHomeFullBinding) mBinding).videoLayout.setVisibility(View.VISIBLE);
                ((ItemHomeFullBinding) mBinding).progressBar.setVisibility(View.VISIBLE);
                // The feed URL is passed through the application's proxy object, and VideoView
                // opens the string it returns.
                String url = SocialApplication.getProxy().a(bean.getVideoUrl());
                ((ItemHomeFullBinding) mBinding).videoView.setVideoURI(Uri.parse(url));
                ((ItemHomeFullBinding) mBinding).videoView.start();
                ((ItemHomeFullBinding) mBinding).videoView.setOnPreparedListener(mp -> {
                    LogUtils.debug("video record", "hot video prepared");
                    AppsFlyerTracker.getInstance().trackEvent("host_detail_video_load_succ");
                    ((ItemHomeFullBinding) mBinding).progressBar.setVisibility(View.GONE);
                    mp.setVolume(0F, 0F); // 静音
                    mp.setLooping(true); // 视频重复播放
                });
                ((ItemHomeFullBinding) mBinding).videoView.setOnErrorListener((mp, what, extra) -> {
                    ((ItemHomeFullBinding) mBinding).videoView.stopPlayback();
                    // Returning true marks the error as handled, so VideoView shows no error
                    // dialog of its own.
                    return true;
                });
                ((ItemHomeFullBinding) mBinding).videoLayout.setOnClickListener(view -> {
                    // 弹窗视频通话点击
                    AppsFlyerTracker.getInstance().trackEvent("host_detail_video_pop_call");
                    // Posts a type 2 call just as the video button does, but without the
                    // navigation pushes or setting the call tag.
                    BehaviorTracker.getInstance().report("t_user_behavior", "e_call_video", 1011, bean.getUserId());
                    EventBus.getDefault().post(new HomeCallEvent(bean.getUserId(), 2, MessageConverter.toImModel(bean)));
                });
                // Stored last, so from now on onPause and onResume control this card's preview.
                videoLayout = ((ItemHomeFullBinding) mBinding).videoLayout;
                videoView = ((ItemHomeFullBinding) mBinding).videoView;
                AppsFlyerTracker.getInstance().trackEvent("host_detail_video_load");
            } else {
                ((ItemHomeFullBinding) mBinding).videoLayout.setVisibility(View.GONE);
                LogUtils.debug("video record", "uid: " + bean.getUserId() + " url is null");
            }
        }

        /**
         * Shows the voice row only when the feed has a voice URL. Without one, the row is
         * INVISIBLE rather than GONE and keeps its space. The duration text stays hidden until
         * playVoice has prepared a clip.
         */
        private void bindVoice(FeedUserInfo bean) {
            ((ItemHomeFullBinding) mBinding).llVoice.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(bean.getVoiceUrl())) {
                ((ItemHomeFullBinding) mBinding).llVoice.setVisibility(View.VISIBLE);
                ((ItemHomeFullBinding) mBinding).tvVoiceTime.setVisibility(View.GONE);
                ((ItemHomeFullBinding) mBinding).llVoice.setOnClickListener(v -> {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "hot_full_voice");
                    playVoice(bean.getVoiceUrl());
                });
                // Clears any playing animation left from an earlier bind of this recycled holder.
                resetVoiceLayout();
            }
        }

        private void bindHi(FeedUserInfo bean) {
            // A sayHi of 1 means a greeting was already sent: the icon shows as selected, and a
            // tap opens the chat instead of greeting again.
            if (bean.getSayHi() == 1) {
                ((ItemHomeFullBinding) mBinding).imgHi.setImageResource(R.drawable.icon_side_hi_s);
            } else {
                ((ItemHomeFullBinding) mBinding).imgHi.setImageResource(R.drawable.icon_side_hi_n);
                // The show event is logged only for cards that can still be greeted.
                StatsTracker.getInstance().logEvent("Hot_Say_Hi_button_show");
            }
            ((ItemHomeFullBinding) mBinding).imgHi.setOnClickListener(v -> onSayHiClick(bean, false));
        }

        /**
         * While isHiRunning is true, taps are dropped.
         */
        private void onSayHiClick(FeedUserInfo bean, boolean withBoost) {
            if (isHiRunning) return;
            if (bean.getSayHi() == 1) {
                IMChatActivity.start(SocialApplication.getContext(), bean.getUserId(), MessageConverter.toImModel(bean));
            } else {
                // Stops here when the daily limit check fails, before anything is sent or counted.
                if (!VipLimitChecker.checkDailyLimit()) return;
                MobclickAgent.onEvent(SocialApplication.getContext(), "hot_full_sayhi");
                // Sends the greeting, bumps today's counter, then posts HomeSayHiEvent with the
                // card's current position.
                CallManager.getInstance().sendMessage(bean.getUserId(), MessageConverter.toImModel(bean), 1);
                UserManager.getInstance().incrementSayHiFrequencyToday();
                EventBus.getDefault().post(new HomeSayHiEvent(getAdapterPosition(), bean.getUserId(), MessageConverter.toImModel(bean), 1000));
                // bindHi always passes false, so taps set up here play the scale animation; the
                // boost SVGA runs only when withBoost is true.
                if (withBoost) {
                    playBoostHi(withBoost);
                    StatsTracker.getInstance().logEvent("Hot_Say_Hi_button_click");
                } else {
                    playHiAnimation();
                }
            }
        }

        private void playHiAnimation() {//打招呼缩放动画
            // The keyframes 1, 0, 1.3, 1 are spread evenly over 700 ms. The icon shrinks to
            // nothing in about 233 ms, overshoots to 1.3x, then settles.
            ValueAnimator animator = ValueAnimator.ofFloat(1, 0, 1.3f, 1);
            animator.addUpdateListener(valueAnimator -> {
                float value = (float) valueAnimator.getAnimatedValue();
                ((ItemHomeFullBinding) mBinding).imgHi.setScaleX(value);
                ((ItemHomeFullBinding) mBinding).imgHi.setScaleY(value);
                // The icon swaps to the greeted image while the scale is under 0.1, so the change
                // happens when it is barely visible.
                if (value < 0.1f) {
                    ((ItemHomeFullBinding) mBinding).imgHi.setImageResource(R.drawable.icon_side_hi_s);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {//动画播放过程中，不响应打招呼点击
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Cleared on end so the next tap is accepted. A cancelled ValueAnimator also
                    // calls onAnimationEnd, so the flag cannot stay stuck.
                    isHiRunning = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    isHiRunning = true;
                }
            });
            animator.setDuration(700);
            animator.start();
        }

        private void bindLike(FeedUserInfo bean) {
            // isLiked is captured at bind time and the tap handler uses it, so the card reflects a
            // new like state only after it is bound again.
            boolean isLiked = bean.isLiked();
            ((ItemHomeFullBinding) mBinding).imgLike.setVisibility(View.VISIBLE);
            if (isLiked) {
                ((ItemHomeFullBinding) mBinding).imgLike.setImageResource(R.drawable.icon_side_like_s);
            } else {
                ((ItemHomeFullBinding) mBinding).imgLike.setImageResource(R.drawable.icon_side_unlike_s);
            }
            ((ItemHomeFullBinding) mBinding).imgLike.setOnClickListener(v -> {
                if (isLikeRunning) return; //正在运行的时候，不允许重复点击
                ((ItemHomeFullBinding) mBinding).imgLike.setVisibility(View.INVISIBLE);
                // The event carries the like state from bind time; whoever handles it decides what
                // changes.
                LikeEvent likeEvent = new LikeEvent(getAdapterPosition(), isLiked, bean.getUserId(), true);
                EventBus.getDefault().post(likeEvent);
                // Only a new like is reported and animated.
                if (!isLiked) {
                    BehaviorTracker.getInstance().report("t_user_behavior", "e_like", 1009, bean.getUserId());
                    MobclickAgent.onEvent(SocialApplication.getContext(), "hot_full_like");
                    playLikeAnimation(isLiked);
                }
            });
        }

        private void playLikeAnimation(boolean isLiked) {//点赞动画
            // For a liked card only the unliked icon is set; otherwise the like SVGA plays once in
            // place of the hidden icon.
            if (isLiked) {
                ((ItemHomeFullBinding) mBinding).imgLike.setImageResource(R.drawable.icon_side_unlike_s);
            } else {
                ((ItemHomeFullBinding) mBinding).imgLike.setVisibility(View.INVISIBLE);
                ((ItemHomeFullBinding) mBinding).svgLike.setVisibility(View.VISIBLE);
                SvgaLoader.playSvgaFromAssets("like.svga", ((ItemHomeFullBinding) mBinding).svgLike);
                ((ItemHomeFullBinding) mBinding).svgLike.setLoops(1); //设置只播放一次
                ((ItemHomeFullBinding) mBinding).svgLike.setCallback(new SVGACallback() {
                    // a() hides the SVGA and brings back the icon in its liked state; the other
                    // two callbacks are empty.
                    @Override
                    public void a() {
                        ((ItemHomeFullBinding) mBinding).svgLike.setVisibility(View.INVISIBLE);
                        ((ItemHomeFullBinding) mBinding).imgLike.setVisibility(View.VISIBLE);
                        ((ItemHomeFullBinding) mBinding).imgLike.setImageResource(R.drawable.icon_side_like_s);
                    }

                    @Override
                    public void a(int i, double v) {
                    }

                    @Override
                    public void b() {
                    }
                });
            }
        }

        private void playVoice(String url) {//开始播放语音
            try {
                // One MediaPlayer is shared through AudioPlayer. A tap while it plays anything,
                // even another card's clip, resets it and runs this card's stopVoice, and starts
                // no new clip.
                MediaPlayer mediaPlayer = AudioPlayer.getInstance().getPlayer();
                if (mediaPlayer == null) return;
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.reset();
                    stopVoice();
                } else {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(url); //播放地址
                    // Preparation finishes asynchronously, and playback starts only in the
                    // prepared callback.
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(mp -> {
                        int duration = mp.getDuration();
                        // A zero duration leaves the clip unstarted and the views unchanged.
                        if (duration == 0) return;
                        // Whole seconds modulo 60 with a '' suffix: 75,400 ms gives 75 s and shows
                        // 15''.
                        String voiceTime = (duration / 1000) % 60 + "''";
                        voiceHelper.start();
                        ((ItemHomeFullBinding) mBinding).tvVoiceTime.setText(voiceTime);
                        ((ItemHomeFullBinding) mBinding).svgVoice.setVisibility(View.VISIBLE);
                        SvgaLoader.playSvgaFromAssets("record_play.svga", ((ItemHomeFullBinding) mBinding).svgVoice);
                        ((ItemHomeFullBinding) mBinding).imgSvgVoice.setVisibility(View.INVISIBLE);
                        mp.start();
                    });
                    mediaPlayer.setOnCompletionListener(mp -> stopVoice());
                    // Returning false makes MediaPlayer also call the completion listener, so
                    // stopVoice may run twice for one error; it only resets views and the helper.
                    mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                        stopVoice();
                        return false;
                    });
                }
            } catch (Exception e) {
                // Failures such as a bad data source are only printed, and the views stay as they
                // were.
                e.printStackTrace();
            }
        }

        private void stopVoice() {//停止播放语音时，界面改变
            ((ItemHomeFullBinding) mBinding).svgVoice.c();
            ((ItemHomeFullBinding) mBinding).svgVoice.setVisibility(View.INVISIBLE);
            ((ItemHomeFullBinding) mBinding).imgSvgVoice.setVisibility(View.VISIBLE);
            // Stops the helper started in the prepared callback.
            voiceHelper.stop();
        }

        private void resetVoiceLayout() {
            ((ItemHomeFullBinding) mBinding).svgVoice.c();
            ((ItemHomeFullBinding) mBinding).svgVoice.setVisibility(View.INVISIBLE);
            ((ItemHomeFullBinding) mBinding).imgSvgVoice.setVisibility(View.VISIBLE);
            // Shrinks the voice row to the icon width. Before the first layout pass, getWidth
            // returns 0, so the row wraps its content instead.
            ViewGroup.LayoutParams param = ((ItemHomeFullBinding) mBinding).llVoice.getLayoutParams();
            int iconWidth = ((ItemHomeFullBinding) mBinding).imgSvgVoice.getWidth();
            param.width = iconWidth > 0 ? iconWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
            ((ItemHomeFullBinding) mBinding).llVoice.setLayoutParams(param);
        }

        /**
         * Hides the hi icon and plays the boost SVGA once in svgHi.
         */
        private void playBoostHi(boolean isBoosted) {
            ((ItemHomeFullBinding) mBinding).imgHi.setVisibility(View.INVISIBLE);
            SvgaLoader.playSvgaFromAssets("boost_hi.svga", ((ItemHomeFullBinding) mBinding).svgHi);
            ((ItemHomeFullBinding) mBinding).svgHi.setLoops(1); //设置只播放一次
            ((ItemHomeFullBinding) mBinding).svgHi.setCallback(new SVGACallback() {
                // a() shows the hi icon as greeted and sets svgVoice invisible; the other
                // callbacks do nothing.
                @Override
                public void a() {
                    ((ItemHomeFullBinding) mBinding).imgHi.setImageResource(R.drawable.icon_side_hi_s);
                    ((ItemHomeFullBinding) mBinding).imgHi.setVisibility(View.VISIBLE);
                    ((ItemHomeFullBinding) mBinding).svgVoice.setVisibility(View.INVISIBLE);
                }

                @Override
                public void a(int i, double v) {
                }

                @Override
                public void b() {
                }
            });
        }

        private void buildDots() {
            ((ItemHomeFullBinding) mBinding).dotContainer.removeAllViews();
            // count is at least 1 after bindItem, so the modulo below never divides by zero.
            int count = pageUrls.size();
            // bindItem has just reset the pager to 0, so the first dot starts selected.
            int current = ((ItemHomeFullBinding) mBinding).viewPager.getCurrentItem();
            for (int i = 0; i < count; i++) {
                ImageView v = new ImageView(mContext);
                int size = ScreenUtils.dp2px(4);
                v.setBackgroundResource(R.drawable.banner_tab);
                LinearLayout.LayoutParams params;
                // The selected dot wraps the banner_tab drawable at its own size; the others are 4
                // dp squares. Every dot gets a 4 dp right margin.
                if (current % count == i) {
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    params = new LinearLayout.LayoutParams(size, size);
                }
                params.rightMargin = size;
                ((ItemHomeFullBinding) mBinding).dotContainer.addView(v, params);
                v.setSelected(current % count == i);
            }
        }

        private void selectDot(int position) {
            // Works from the child count, so it does nothing until buildDots has added dots.
            int count = ((ItemHomeFullBinding) mBinding).dotContainer.getChildCount();
            if (count <= 0) return;
            for (int i = 0; i < count; i++) {
                View v = ((ItemHomeFullBinding) mBinding).dotContainer.getChildAt(i);
                LinearLayout.LayoutParams params;
                int size = ScreenUtils.dp2px(4);
                params = (LinearLayout.LayoutParams) v.getLayoutParams();
                // Sized as in buildDots: the selected dot wraps its content, and the others shrink
                // to 4 dp.
                if (position == i) {
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    params.width = size;
                    params.height = size;
                }
                v.setLayoutParams(params);
                v.setSelected(position == i);
            }
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {}

        /**
         * The position is taken modulo the page count before selecting: with 3 photos, position 4
         * highlights dot 1.
         */
        @Override
        public void onPageSelected(int position) {//viewpager滚动到某页
            // 这里都要取模
            selectDot(position % pageUrls.size());
        }

        @Override
        public void onPageScrollStateChanged(int i) {}
    }

    /**
     * Continues the last started preview from stopPosition; does nothing if no preview has
     * started.
     */
    public void onResume() {
        if (videoView != null) {
            videoView.seekTo(stopPosition);
            videoView.start();
        }
    }

    /**
     * With isLater true, the current position is kept and the layout stays shown so the preview
     * can continue later. With false, stopPosition goes back to 0 and the layout is hidden, which
     * playHotVideo does before another card starts its own preview.
     */
    public void onPause(boolean isLater) {
        if (videoView != null) {
            stopPosition = isLater ? videoView.getCurrentPosition() : 0;
            videoView.pause();
        }
        if (videoLayout != null && !isLater) {
            videoLayout.setVisibility(View.GONE);
        }
    }
}
