/*
 * Plays one short video on a loop and lays the poster's profile over it, with like, say-hi,
 * video-call and unlock controls. The feed item arrives in the fragment arguments:
 * initViewsAndData reads it, setInfo fills the profile and sets the shared `lock` flag through
 * unlockVideo, and startVideo gives the player its URL. While `lock` is true, a Choreographer
 * callback repaints a blurred copy of the current frame on each vsync, and the call and lock views
 * spend an unlock credit or open the subscription page. Once the player is prepared, playback
 * starts and a Handler loop refreshes the progress bar until onDestroyView. Like, say-hi and
 * unlock results are posted on EventBus as ShortVideoInfo with type codes 0, 1 and 2.
 */
package com.ixnoria.live.ui.shortvideo.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Choreographer;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cloud.im.call.CallManager;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseFragment;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.FragmentDreamVideoPreviewBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.ShortFeedBean;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.home.HomeCallEvent;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.ui.shortvideo.BitmapBlur;
import com.ixnoria.live.ui.shortvideo.helper.BlurHelper;
import com.ixnoria.live.ui.shortvideo.helper.ShortVideoInfo;
import com.ixnoria.live.ui.shortvideo.helper.VideoUnlocker;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.live.util.NavigationHistory;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.util.transform.BlurTransformation;
import com.ixnoria.live.util.transform.ImageTransformation;
import com.ixnoria.live.widget.video.ShortVideoPlayer;
import com.ixnoria.live.widget.player.MediaPlayerCallbacks;
import com.ixnoria.live.widget.player.PlayStateEnum;
import com.ixnoria.stats.analytics.tracker.StatsTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own vsync callback for the locked-blur loop and as the player's prepared, play-start
 * and pause listener.
 */
public class DreamVideoPreviewFragment extends BaseFragment<FragmentDreamVideoPreviewBinding> implements Choreographer.FrameCallback, MediaPlayerCallbacks.OnPreparedListener, MediaPlayerCallbacks.OnPlayStartListener, MediaPlayerCallbacks.OnPlayPauseListener {

    /**
     * Built with no Looper argument, so it binds to the looper of the thread that constructs the
     * fragment. It runs both the progress loop and the deferred preview render.
     */
    private Handler mHandler = new Handler();
    private ShortFeedBean mFeedBean;
    private BlurHelper cameraBlurHelper;
    /**
     * True while this user may not watch the item. Only unlockVideo writes it. The click handlers,
     * onStart, onPrepared, renderFrame and doFrame all read it.
     */
    private boolean lock = false;
    /**
     * Kept in fields so that each request's success and error callbacks can dispose their own
     * subscription.
     */
    private Disposable subscribeCreateConcerns;
    private Disposable subscribeRemoveConcerns;
    /**
     * Set by the animators' start and end callbacks. While a flag is true, taps on its button are
     * ignored.
     */
    private boolean isLikeRunning;
    private boolean isHiRunning;
    private RequestOptions requestOptions;
    private Choreographer mChoreographer;

    private ShortVideoPlayer videoPlayer;
    /**
     * Whether onResume restarts playback. The root tap clears it when the user pauses and sets it
     * again when the user resumes.
     */
    private boolean autoResume = true;
    /**
     * Delay in milliseconds between progress-bar refreshes.
     */
    private static final long TIME_UPDATE = 10L;

    /**
     * The whole bean, not just a URL, is stored under the "video_url" key, and initViewsAndData
     * reads it back under that same key.
     */
    public static DreamVideoPreviewFragment create(ShortFeedBean feedBean) {
        DreamVideoPreviewFragment fragment = new DreamVideoPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("video_url", feedBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentViewID() {
        return R.layout.fragment_dream_video_preview;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Choreographer.getInstance returns the instance for the calling thread's looper, which
        // here is the main thread, where the blur loop must run.
        mChoreographer = Choreographer.getInstance();
        cameraBlurHelper = BlurHelper.create(getContext());
    }

    @Override
    protected void initViewsAndData(View rootView) {
        StatsTracker.getInstance().trackEvent("story_page_exposure");
        // The listeners are attached before startVideo gives the player a data source, so
        // onPrepared, onPlayStart and onPlayPause are routed to this fragment.
        videoPlayer = new ShortVideoPlayer(getActivity());
        videoPlayer.setOnPlayPauseListener(this);
        videoPlayer.setOnPreparedListener(this);
        videoPlayer.setOnPlayStartListener(this);
        videoPlayer.setLooping(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mFeedBean = (ShortFeedBean) bundle.getSerializable("video_url");
            LogUtils.d("videoUrl----", String.valueOf(mFeedBean));
            // setInfo runs first because it settles `lock` and fills the views that startVideo
            // relies on. If the arguments hold no bean, no profile is shown and the player never
            // gets a source.
            if (mFeedBean != null) {
                setInfo(mFeedBean);
                startVideo(mFeedBean);
            }
        }
        mBinding.back.setOnClickListener(v -> mActivity.onBackPressed());

        // The placeholder image covers the video surface until onPrepared (when unlocked) or
        // onPlayStart hides it.
        mBinding.ivPlace.setVisibility(View.VISIBLE);

        // When locked, one locally stored unlock credit is spent before the server request. For
        // example, a count of 1 becomes 0 and unLockRequest runs, while a count of 0 opens the
        // subscription page with source 8. When unlocked, the tap posts a HomeCallEvent with type
        // 2 for the poster.
        mBinding.videoCall.setOnClickListener(v -> {
            if (lock) {
                if (UserManager.getInstance().getShortVideoUnlockCount() > 0) {
                    UserManager.getInstance().setShortVideoUnlockCount(UserManager.getInstance().getShortVideoUnlockCount() - 1);
                    unLockRequest(mFeedBean);
                } else {
                    SubscriptionActivity.start(getContext(), 8);
                    NavigationHistory.getInstance().pushPage("vip_short");
                }
            } else {
                EventBus.getDefault().post(new HomeCallEvent(mFeedBean.getUserId(), 2, MessageConverter.toImModel(mFeedBean)));
                StatsTracker.getInstance().trackEvent("story_page_video_call_click");
                NavigationHistory.getInstance().pushCall("vip_short_video");
            }
        });

        // Same credit-or-subscribe rule as the call button, but a tap does nothing once the item
        // is unlocked.
        mBinding.lockView.setOnClickListener(v -> {
            if (lock) {
                if (UserManager.getInstance().getShortVideoUnlockCount() > 0) {
                    UserManager.getInstance().setShortVideoUnlockCount(UserManager.getInstance().getShortVideoUnlockCount() - 1);
                    unLockRequest(mFeedBean);
                } else {
                    SubscriptionActivity.start(getContext(), 8);
                    NavigationHistory.getInstance().pushPage("vip_short");
                }
            }
        });

        // The state is read after togglePlay, so it reflects the new state. PREPARING counts as
        // playing, so a tap during buffering keeps autoResume true and hides the pause icon.
        mBinding.getRoot().setOnClickListener(v -> {
            StatsTracker.getInstance().trackEvent("short_video_click");
            LogUtils.d("getRoot:", "getRoot" + mBinding.getRoot().getId());
            videoPlayer.togglePlay();
            PlayStateEnum pse = videoPlayer.getPlayState();
            if (pse == PlayStateEnum.STATE_PLAYING || pse == PlayStateEnum.STATE_PREPARING) {
                mBinding.ivPause.setVisibility(View.GONE);
                autoResume = true;
            } else {
                mBinding.ivPause.setVisibility(View.VISIBLE);
                autoResume = false;
            }
        });
    }

    /**
     * Both callers pass mFeedBean, so clearing the lock on mFeedBean and then calling setInfo on
     * the argument works on the same object. Through unlockVideo, setInfo sets `lock` to false,
     * which ends the doFrame loop and shows the like and hi buttons.
     */
    public void unLockRequest(ShortFeedBean shortFeedBean) {
        VideoUnlocker.getInstance().unlockVideo(shortFeedBean.getUserId(), new VideoUnlocker.UnlockCallback() {

            @Override
            public void onUnlockSuccess(String toastText) {
                mFeedBean.setLock(false);
                setInfo(shortFeedBean);
                EventBus.getDefault().post(new ShortVideoInfo(2, shortFeedBean.isSayHi(), shortFeedBean.isLiked(),
                        shortFeedBean.getUserId()));
            }

            @Override
            public void onUnlockFailed() {
                // The credit spent in the click handler stays spent when this path runs.
                ToastUtils.show(false,
                        ResourceUtils.getInstance().getString(R.string.toast_service_error),
                        R.drawable.icon_new_fault);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // While the player is still preparing, the lock icon is left for onPrepared to show.
        if (videoPlayer.getPlayState() != PlayStateEnum.STATE_PREPARING) {
            if (lock) {
                mBinding.ivLock.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores playback only if the user had not paused it with a tap before leaving.
        videoPlayer.setPlayWhenReady(autoResume);
    }

    @Override
    public void onPause() {
        super.onPause();
        // After a lifecycle pause, the pause icon stays hidden when autoResume is true, so it
        // appears only for a pause the user chose.
        videoPlayer.pause();
        mBinding.ivPlace.setVisibility(View.VISIBLE);
        if (autoResume) {
            mBinding.ivPause.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hidden here and shown again by onStart or onPrepared.
        mBinding.ivLock.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The progress loop and the frame callback both read videoPlayer and mBinding, so they are
        // stopped before the player is released.
        cancelVideoProgress();
        mChoreographer.removeFrameCallback(this);
        releaseMediaPlayer();
    }


    private void startVideo(ShortFeedBean mFeedBean) {
        // The keep-screen-on flag added here is cleared in releaseMediaPlayer.
        videoPlayer.setDataSource(mBinding.video, mFeedBean.getVideoUrl());

        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        showHi();
        showLike();
    }


    /**
     * `like` is captured when the listener is bound, so every change to the liked state must call
     * showLike again to rebind it. removeConcerns and createConcerns do this after a successful
     * request.
     */
    private void showLike() {
        final boolean like = mFeedBean.isLiked();
        if (like) {
            mBinding.imgLike.setImageResource(R.drawable.icon_short_video_unlike_s);
        } else {
            mBinding.imgLike.setImageResource(R.drawable.icon_short_video_unlike_n);
        }

        mBinding.imgLike.setOnClickListener(v -> {
            StatsTracker.getInstance().trackEvent("story_page_follow_click");
            if (isLikeRunning) {
                return;
            }
            // For an unlike, this only swaps the icon. For a like, it plays the bounce while the
            // request is in flight.
            likeAnim(like);
            if (like) {
                removeConcerns(mFeedBean.getUserId());
            } else {
                createConcerns(mFeedBean.getUserId(), 3);
                ToastUtils.showToast(true,
                        ResourceUtils.getInstance().getString(R.string.toast_like_1),
                        ResourceUtils.getInstance().getString(R.string.toast_like_2),
                        R.drawable.img_like_toast, null);
            }
        });
    }

    /**
     * Unliking swaps the icon at once with no animation, so isLikeRunning stays false. Liking
     * scales through 1, 0, 1.3 and 1 over 700 ms, about 233 ms per segment.
     */
    private void likeAnim(boolean like) {

        if (like) {
            mBinding.imgLike.setImageResource(R.drawable.icon_short_video_unlike_n);
            return;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f, 1.3f, 1.0f);
        valueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            mBinding.imgLike.setScaleX(value);
            mBinding.imgLike.setScaleY(value);
            // Scale first drops below 0.1 near the bottom of the first segment, so the icon swaps
            // while the button is almost invisible. Several frames can fall under the threshold,
            // and each one sets the same image.
            if (value < 0.1f) {
                mBinding.imgLike.setImageResource(R.drawable.icon_short_video_unlike_s);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isLikeRunning = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isLikeRunning = true;
            }
        });
        valueAnimator.setDuration(700L);
        valueAnimator.start();
    }

    /**
     * Uses the same snapshot-and-rebind pattern as showLike. hiAnim calls this again after marking
     * the bean as greeted.
     */
    private void showHi() {
        final boolean sayHi = mFeedBean.isSayHi();
        if (sayHi) {
            mBinding.imgHi.setImageResource(R.drawable.icon_short_video_hi_s);
        } else {
            mBinding.imgHi.setImageResource(R.drawable.icon_short_video_hi_n);
        }
        mBinding.imgHi.setOnClickListener(v -> {
            StatsTracker.getInstance().trackEvent("story_page_sayhi_click");
            if (isHiRunning) {
                return;
            }
            // If a greeting was already sent, the tap opens the chat. Otherwise it records the
            // page, sends the greeting message, shows a toast whose tap opens the chat, and runs
            // the bounce.
            if (sayHi) {
                IMChatActivity.start(SocialApplication.getContext(), mFeedBean.getUserId(), MessageConverter.toImModel(mFeedBean));
            } else {

                NavigationHistory.getInstance().pushPage("vip_short_say_hi");

                CallManager.getInstance().sendMessage(mFeedBean.getUserId(), MessageConverter.toImModel(mFeedBean));
                ToastUtils.showToast(true,
                        ResourceUtils.getInstance().getString(R.string.toast_say_hi1),
                        ResourceUtils.getInstance().getString(R.string.toast_say_hi2),
                        R.drawable.icon_new_hi, v1 -> IMChatActivity.start(SocialApplication.getContext(), mFeedBean.getUserId(), MessageConverter.toImModel(mFeedBean)));
                hiAnim();
            }
        });
    }

    private void hiAnim() {
        // Same 700 ms bounce as likeAnim, with keyframes 1, 0, 1.3 and 1.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f, 1.3f, 1.0f);
        valueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            mBinding.imgHi.setScaleX(value);
            mBinding.imgHi.setScaleY(value);
            // Near zero scale, the bean is marked as greeted and the listener is rebound, so the
            // next tap opens the chat. The type-1 event carries the updated flags.
            if (value < 0.1f) {
                mBinding.imgHi.setImageResource(R.drawable.icon_short_video_hi_s);
                mFeedBean.setSayHi(true);
                showHi();
                EventBus.getDefault().post(new ShortVideoInfo(1, mFeedBean.isSayHi(), mFeedBean.isLiked(),
                        mFeedBean.getUserId()));
            }
        });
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
        valueAnimator.setDuration(700L);
        valueAnimator.start();
    }

    /**
     * Clears the flag set in startVideo, so the screen can sleep again after this view is gone.
     */
    private void releaseMediaPlayer() {
        videoPlayer.release();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void setInfo(ShortFeedBean shortFeedBean) {
        // Locale.ENGLISH keeps the age in ASCII digits. A name with age 24 renders as "name,24"
        // with no space.
        mBinding.tvName.setText(String.format(Locale.ENGLISH, "%s,%d", shortFeedBean.getUserName(), shortFeedBean.getAge()));
        mBinding.tvCountry.setText(shortFeedBean.getCountry());

        if (shortFeedBean.isOnLine()) {
            ResourceUtils.setBackground(mBinding.tvName, R.drawable.short_video_state_bg);
        } else {
            ResourceUtils.setBackground(mBinding.tvName, R.drawable.short_video_state_trans_bg);
        }

        // With a sex code of 1 and a membership of 1, the avatar is never blurred. Otherwise it is
        // blurred (BlurTransformation with 25) only when the item is locked. This check differs
        // from unlockVideo, which looks at membership alone.
        if (UserManager.getInstance().getUserInfo().getSex() == 1
                && UserManager.getInstance().getUserInfo().getMembership() == 1) {
            requestOptions = RequestOptions.bitmapTransform(new ImageTransformation())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.pla_hp);
        } else {
            if (shortFeedBean.isLock()) {
                requestOptions = RequestOptions.bitmapTransform(new BlurTransformation(SocialApplication.getContext(), 25))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.pla_hp);
            } else {
                requestOptions = RequestOptions.bitmapTransform(new ImageTransformation())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.pla_hp);
            }
        }
        Glide.with(mBinding.ivAvatar)
                .load(shortFeedBean.getHeadPic())
                .apply(requestOptions)
                .into(mBinding.ivAvatar);

        Glide.with(mBinding.ivCountry)
                .load(shortFeedBean.getNationalFlag())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(4)))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(mBinding.ivCountry);

        // The preview is loaded into a custom target instead of straight into ivPlace so that only
        // the first WebP frame is used. Any other drawable type is ignored and shows nothing.
        Glide.with(mBinding.ivPlace).load(shortFeedBean.getImgUrl()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                setPreview(resource, transition);
            }

            public void setPreview(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mHandler.post(() -> renderFrame(resource));
            }

            // Shows the first WebP frame, blurred into the overlay while the video is locked
            private void renderFrame(@NonNull Drawable resource) {
                if (resource instanceof WebpDrawable) {
                    WebpDrawable webpDrawable = (WebpDrawable) resource;
                    // Stopping the WebP animation leaves a still frame. The locked branch draws it
                    // blurred into the overlay, and the unlocked branch draws it plain into the
                    // placeholder.
                    webpDrawable.stop();
                    Bitmap bitmap = webpDrawable.getFirstFrame();
                    if (lock) {
                        if (bitmap != null) {
                            // The bitmap is shrunk before fastBlur, so the blur works on fewer
                            // pixels.
                            bitmap = BitmapBlur.fastBlur(BlurHelper.shrinkBitmap(bitmap), 25, false);
                            mBinding.blur.setImageBitmap(bitmap);
                        }
                    } else {
                        mBinding.ivPlace.setImageBitmap(bitmap);
                    }
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
        // The price label is always hidden here, and unlockVideo then sets `lock` and the locked
        // or unlocked layout.
        mBinding.tvPrice.setVisibility(View.GONE);
        unlockVideo(shortFeedBean);

        mBinding.ivAvatar.setOnClickListener(v -> {
            StatsTracker.getInstance().trackEvent("story_page_avatar_click");
            // Avatar taps do nothing while locked. On tablets, the head picture URL is also passed
            // as a one-item array.
            if (lock) {
                return;
            }
            if (ScreenUtils.isTablet()) {
                DetailsActivity.start(SocialApplication.getContext(), shortFeedBean.getUserId(), -1, new String[]{shortFeedBean.getHeadPic()}, 1003);
            } else {
                DetailsActivity.start(SocialApplication.getContext(), shortFeedBean.getUserId(), -1, 1003);
            }

        });
    }

    /**
     * A membership of 1 unlocks the item whatever its own flag says. Otherwise the item's isLock
     * decides. Both unlocked branches set the same layout.
     */
    private void unlockVideo(ShortFeedBean shortFeedBean) {
        if (UserManager.getInstance().getUserInfo().getMembership() == 1) {
            lock = false;
            mBinding.lockView.setVisibility(View.GONE);
            mBinding.imgLike.setVisibility(View.VISIBLE);
            mBinding.imgHi.setVisibility(View.VISIBLE);
            mBinding.tvChat.setText(getResources().getString(R.string.video_chat));
            mBinding.progress.setVisibility(View.VISIBLE);
        } else {
            if (!shortFeedBean.isLock()) {
                lock = false;
                mBinding.lockView.setVisibility(View.GONE);
                mBinding.imgLike.setVisibility(View.VISIBLE);
                mBinding.imgHi.setVisibility(View.VISIBLE);
                mBinding.tvChat.setText(getResources().getString(R.string.video_chat));
                mBinding.progress.setVisibility(View.VISIBLE);
            } else {
                lock = true;
                // Starts the doFrame loop. It reposts itself only while `lock` is true, so it ends
                // on the first frame after an unlock.
                mChoreographer.postFrameCallback(this);
                mBinding.lockView.setVisibility(View.VISIBLE);
                mBinding.imgLike.setVisibility(View.GONE);
                mBinding.imgHi.setVisibility(View.GONE);
                mBinding.tvChat.setText(getResources().getString(R.string.video_chat_unlock));
                mBinding.progress.setVisibility(View.GONE);
            }
        }
    }

    private void timerVideoProgress() {
        // Removing the pending runnable first means repeated calls never stack a second update
        // loop.
        mHandler.removeCallbacks(mVideoProgress);
        mHandler.postDelayed(mVideoProgress, TIME_UPDATE);
    }

    private void cancelVideoProgress() {
        mHandler.removeCallbacks(mVideoProgress);
    }

    // Updates the progress bar and reschedules itself until cancelled
    private Runnable mVideoProgress = new Runnable() {
        @Override
        public void run() {
            try {
                // Progress is a percentage: for example, position 4500 of duration 15000 gives
                // 4500 * 100 / 15000 = 30. Any exception here is logged and the bar keeps its old
                // value.
                mBinding.progress.setProgress(videoPlayer.getCurrentPosition() * 100 / videoPlayer.getDuration());
            } catch (Exception e) {
                LogUtils.e("mVideoProgress ", e);
            }
            // Rescheduling sits outside the try, so a failed update does not end the loop. Only
            // cancelVideoProgress ends it.
            mHandler.postDelayed(mVideoProgress, TIME_UPDATE);
        }
    };

    @Override
    public void onPrepared(MediaPlayerCallbacks player) {
        // When locked, the placeholder stays visible under the blurred overlay. When unlocked, it
        // is hidden here so the video shows through.
        videoPlayer.start();
        timerVideoProgress();
        if (!lock) {
            mBinding.ivPlace.setVisibility(View.GONE);
        }
        mBinding.loadingProgress.setVisibility(View.GONE);
        if (lock) {
            mBinding.ivLock.setVisibility(View.VISIBLE);
        }
    }

    public void onPlayPause() {
        // Pause icons from this callback can be hidden again by onPause when autoResume is true.
        mBinding.ivPause.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayStart() {
        // Any start of playback removes both the pause icon and the placeholder.
        mBinding.ivPause.setVisibility(View.GONE);
        mBinding.ivPlace.setVisibility(View.GONE);
    }

    public void removeConcerns(long uid) {
        // Each request gets a fresh random UUID and the current time in milliseconds. On success,
        // the bean is marked unliked, the click listener is rebound, and a type-0 event is posted.
        // Success and error both dispose the subscription.
        subscribeRemoveConcerns = ApiClient.getInstance().removeConcerns(uid, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mBinding.imgLike.setImageResource(R.drawable.icon_short_video_unlike_n);
                    mFeedBean.setLiked(false);
                    showLike();
                    EventBus.getDefault().post(new ShortVideoInfo(0, mFeedBean.isSayHi(), mFeedBean.isLiked(),
                            mFeedBean.getUserId()));
                    RxUtils.dispose(subscribeRemoveConcerns);
                }, throwable -> RxUtils.dispose(subscribeRemoveConcerns));
    }

    public void createConcerns(long uid, int isLiving) {
        // showLike passes 3 as isLiving. On success, the bean is marked liked, the listener is
        // rebound, and a type-0 event is posted, mirroring removeConcerns.
        subscribeCreateConcerns = ApiClient.getInstance().createConcerns(uid, UUID.randomUUID().toString(), System.currentTimeMillis(), isLiving)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mBinding.imgLike.setImageResource(R.drawable.icon_short_video_unlike_s);
                    mFeedBean.setLiked(true);
                    showLike();
                    EventBus.getDefault().post(new ShortVideoInfo(0, mFeedBean.isSayHi(), mFeedBean.isLiked(),
                            mFeedBean.getUserId()));
                    RxUtils.dispose(subscribeCreateConcerns);
                }, throwable -> RxUtils.dispose(subscribeCreateConcerns));
    }

    // While locked, blurs the current video frame on every vsync
    @Override
    public void doFrame(long frameTimeNanos) {
        if (lock) {
            Bitmap bitmap = videoPlayer.getCurrentFrame();
            if (bitmap != null) {
                Bitmap out = BlurHelper.shrinkBitmap(bitmap);
                // This pass blurs with 10 and true, while renderFrame uses 25 and false. A null
                // frame skips drawing but still reposts.
                mBinding.blur.setImageBitmap(BitmapBlur.fastBlur(out, 10, true));
            }
            // Posting again keeps the loop running while locked. After an unlock no callback is
            // posted, and onDestroyView removes any that is still pending.
            mChoreographer.postFrameCallback(this);
        }
    }
}
