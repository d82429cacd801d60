/*
 * Binds each nearby-user record into a list card and handles taps on it. Binding loads the photo
 * and fills in name, age, distance and online state. It also picks the greeting icon and resets
 * the voice area. Taps then open a details screen, send a greeting, or play the user's voice clip
 * through one shared MediaPlayer. The adapter-level fields playingId and position record which
 * user's clip is playing and which row started it, so a tap on any row can stop a clip that
 * another row began. Greeting and voice taps also post EventBus events for listeners elsewhere.
 */
package com.ixnoria.live.ui.home.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityOptionsCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.call.CallManager;
import com.umeng.analytics.MobclickAgent;
import com.bumptech.glide.Glide;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemLocationBinding;
import com.ixnoria.live.helper.AudioPlayer;
import com.ixnoria.live.helper.VipLimitChecker;
import com.ixnoria.live.network.bean.NearbyUser;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.boost.BoostLauncher;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.home.ChatRequestEvent;
import com.ixnoria.live.ui.home.MediaEvent;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.util.BehaviorTracker;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.SvgaLoader;
import com.ixnoria.live.util.VoiceAnimHelper;
import com.ixnoria.live.util.transform.ImageTransformation;
import com.ixnoria.live.util.lifecycle.ActivityStack;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能说明 : 附近的人 Adapter
 */
public class LocationAdapter extends BaseQuickAdapter<NearbyUser, LocationAdapter.LocationViewHolder> {
    /**
     * User id of the voice clip last started; 0 means none. It lives on the adapter rather than
     * the holder, so every row sees the same value, and a second tap on the playing user stops
     * playback instead of restarting it.
     */
    private long playingId;
    /**
     * Adapter position of the row that last started a clip. When a later tap interrupts that clip,
     * this position goes into the stop event.
     */
    private int position;

    /**
     * One card, rebound many times as rows recycle. Its views come from the item binding that the
     * base holder keeps in mBinding.
     */
    class LocationViewHolder extends BaseQuickViewHolder {

        /**
         * Recreated on each bind so it drives the current binding's time text and voice icon.
         */
        private VoiceAnimHelper voiceView;
        /**
         * True while the greeting scale animation runs. Greeting taps are ignored meanwhile, so
         * the send path cannot fire twice.
         */
        private boolean isAnimating;

        /**
         * Entry point from the base holder. It casts to NearbyUser, so any other item type throws
         * ClassCastException.
         */
        @Override
        public void convert(Object obj) {
            bind((NearbyUser) obj);
        }

        public LocationViewHolder(ItemLocationBinding itemView) {
            super(itemView);
        }

        public void bind(NearbyUser item) {
            // Calls the base version explicitly; calling the overriding convert(Object) here would
            // re-enter bind endlessly.
            super.convert(item);

            voiceView = new VoiceAnimHelper(((ItemLocationBinding) mBinding).tvVoiceTime,
                    ((ItemLocationBinding) mBinding).imgVoice);

            Glide.with(((ItemLocationBinding) mBinding).imgIcon)
                    .asDrawable()
                    .load(item.getRealPic())
                    .apply(new RequestOptions()
                            .transform(new ImageTransformation())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.pla_home1))
                    .into(((ItemLocationBinding) mBinding).imgIcon);
            // The transition name is unique per row, e.g. row 3 gives "image_3". The same string
            // is handed to the scene transition in onCardClick, so the photo animates into the
            // details screen.
            String imgTransition = "image_" + getAdapterPosition();
            ((ItemLocationBinding) mBinding).contentView.setTransitionName(imgTransition);

            // Age text is the separator string followed by the age, e.g. for age 24 the separator
            // then "24".
            String age = ResourceUtils.getResources().getString(R.string.common_separate);
            age += item.getAge();
            ((ItemLocationBinding) mBinding).tvName.setText(item.getUserName());
            ((ItemLocationBinding) mBinding).tvAge.setText(age);
            ((ItemLocationBinding) mBinding).tvLocation.setText(
                    ResourceUtils.getString(R.string.common_distance, item.getDistance())
            );

            //是否在线
            if (item.isOnLine()) {
                // Online state is shown only through the background of the age label.
                ResourceUtils.setBackground(((ItemLocationBinding) mBinding).tvAge, R.drawable.line_state_bg);
            } else {
                ResourceUtils.setBackground(((ItemLocationBinding) mBinding).tvAge, R.drawable.unline_state_bg);
            }

            //点击事件
            itemView.setOnClickListener(v -> onCardClick(imgTransition, item, v));

            // A value of 1 means a greeting was already sent: the filled icon shows and a tap
            // opens chat. Any other value shows the outline icon, and a tap sends a greeting.
            if (item.getIsSayHi() == 1) {
                ((ItemLocationBinding) mBinding).imgHi.setImageResource(R.drawable.icon_side_hi_s);
            } else {
                ((ItemLocationBinding) mBinding).imgHi.setImageResource(R.drawable.icon_side_hi_n);
            }
            ((ItemLocationBinding) mBinding).imgHi.setOnClickListener(v -> onSayHiClick(item, false, v));

            // INVISIBLE rather than GONE keeps the voice area's space, so cards with and without a
            // clip keep the same layout.
            if (TextUtils.isEmpty(item.getVoiceUrl())) {
                ((ItemLocationBinding) mBinding).llVoice.setVisibility(View.INVISIBLE);
            } else {
                ((ItemLocationBinding) mBinding).llVoice.setVisibility(View.VISIBLE);
                ((ItemLocationBinding) mBinding).tvVoiceTime.setVisibility(View.GONE);
                ((ItemLocationBinding) mBinding).llVoice.setOnClickListener(v -> onVoiceClick(item, v));
            }
            // Runs on every bind because a recycled holder may still show the playing animation of
            // its previous item.
            resetVoiceView();

            //是否打开Boost模式
            ((ItemLocationBinding) mBinding).imgBoost.setVisibility(View.INVISIBLE);
            ((ItemLocationBinding) mBinding).imgBoost.setOnClickListener(v -> {
                //跳转到Boost界面
                onBoostClick(v);
            });
        }

        /**
         * 打开用户详情
         *
         * @param transition
         * @param item
         * @param v
         */
        private void onCardClick(final String transition, final NearbyUser item, View v) {
            // A shared-element transition needs the top activity. Without one, the details screen
            // starts from the application context with no transition and no image list.
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity != null) {
                MobclickAgent.onEvent(SocialApplication.getContext(), "nearby_profile");
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity,
                        ((ItemLocationBinding) mBinding).contentView,
                        transition
                );

                // With no album, the details screen gets a one-element array holding the main
                // photo.
                String[] images = item.getAlbum();
                if (images == null) {
                    images = new String[]{item.getRealPic()};
                }
                DetailsActivity.start(
                        activity, item.getUserId(),
                        getAdapterPosition(),
                        item.getDistance(),
                        optionsCompat, images, 1001);
            } else {
                DetailsActivity.start(SocialApplication.getContext(),
                        item.getUserId(),
                        getAdapterPosition(),
                        item.getDistance(),
                        1001);
            }
        }

        /**
         * 打招呼
         *
         * @param item
         * @param isBoostEffect
         * @param v
         */
        private void onSayHiClick(final NearbyUser item, boolean isBoostEffect, View v) {
            // Drops taps while the greeting animation is running.
            if (isAnimating) {
                return;
            }

            // Already greeted: opens the chat screen instead of sending another greeting.
            if (item.getIsSayHi() == 1) {
                IMChatActivity.start(
                        SocialApplication.getContext(),
                        item.getUserId(),
                        MessageConverter.toImModel(item)
                );
            } else {
                // The analytics event, behavior record, IM message, counter increment and request
                // event all happen only when the daily limit check passes; otherwise the tap does
                // nothing.
                if (VipLimitChecker.checkDailyLimit()) {//每日打招呼次数上限
                    //打招呼埋点
                    MobclickAgent.onEvent(SocialApplication.getContext(), "nearby_sayhi");
                    //在线行为数据监测
                    BehaviorTracker.getInstance().track("t_user_behavior", "e_say_hi",
                            1001, item.getUserId());

                    //发送符合IM标准的Body
                    CallManager.getInstance().sendMessage(item.getUserId(), MessageConverter.toImModel(item));
                    // Counts this greeting toward today's total before the request event is
                    // posted.
                    UserManager.getInstance().incrementSayHiFrequencyToday();
                    //发通知 请求打招呼
                    EventBus.getDefault().post(
                            new ChatRequestEvent(getAdapterPosition(),
                                    item.getUserId(),
                                    MessageConverter.toImModel(item)));

                    //播放打招呼的动画
                    if (isBoostEffect) {
                        // Shows the SVGA greeting in place of the icon. The bind listener passes
                        // false, so card taps take the scale animation instead.
                        showBoostEffect(isBoostEffect);
                    } else {
                        playHiAnimation();
                    }
                }
            }
        }

        /**
         * 播放语音
         *
         * @param item
         * @param v
         */
        private void onVoiceClick(final NearbyUser item, View v) {
            // Records the analytics event before playback is attempted.
            MobclickAgent.onEvent(SocialApplication.getContext(), "nearby_voice");
            playVoice(item);
        }

        /**
         * 点击Boost
         *
         * @param v
         */
        private void onBoostClick(View v) {
            // Hands off to BoostLauncher; the tapped view is not consulted.
            BoostLauncher.openBoost();
        }

        /**
         * 播放打招呼的动画
         */
        private void playHiAnimation() {
            // Scale keyframes run from full size, shrink to nothing, overshoot to 1.3 and settle
            // at 1, all over the 700 ms set below.
            ValueAnimator values = ValueAnimator.ofFloat(1.0f, 0f, 1.3f, 1f);
            values.addUpdateListener(this::onHiAnimationUpdate);
            // isAnimating follows the animator's start and end, so onSayHiClick can ignore taps
            // mid-animation.
            values.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isAnimating = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    isAnimating = true;
                }
            });
            values.setDuration(700);
            values.start();
        }

        /**
         * 缩放大小
         *
         * @param animation
         */
        private void onHiAnimationUpdate(ValueAnimator animation) {
            // The same value goes to both axes to keep the icon's proportions. Below 0.1, near the
            // bottom of the shrink, the icon swaps to the filled greeting drawable, so the swap
            // happens while the icon is tiny.
            float value = (float) animation.getAnimatedValue();

            ((ItemLocationBinding) mBinding).imgHi.setScaleX(value);
            ((ItemLocationBinding) mBinding).imgHi.setScaleY(value);

            //缩到最小时 更换SRC为实心
            if (value < 0.1f) {
                ((ItemLocationBinding) mBinding).imgHi.setImageResource(R.drawable.icon_side_hi_s);
            }
        }

        /**
         * 显示增强打招呼
         *
         * @param isBoostEffect
         */
        private void showBoostEffect(boolean isBoostEffect) {
            ((ItemLocationBinding) mBinding).imgHi.setVisibility(View.INVISIBLE);
            // Plays the boost asset once in place of the hidden greeting icon. The callback's a()
            // body then shows the icon again, filled, and hides the voice animation view.
            SvgaLoader.playSvgaFromAssets("boost_hi.svga", ((ItemLocationBinding) mBinding).svgHi);
            ((ItemLocationBinding) mBinding).svgHi.setLoops(1);
            ((ItemLocationBinding) mBinding).svgHi.setCallback(new com.opensource.svgaplayer.a_2() {
                @Override
                public void a() {
                    ((ItemLocationBinding) mBinding).imgHi.setImageResource(R.drawable.icon_side_hi_s);
                    ((ItemLocationBinding) mBinding).imgHi.setVisibility(View.VISIBLE);
                    ((ItemLocationBinding) mBinding).svgVoice.setVisibility(View.INVISIBLE);
                }

                @Override
                public void b() {

                }

                @Override
                public void a(int i, double v) {

                }
            });
        }

        /**
         * 播放声音
         */
        private void playVoice(final NearbyUser item) {
            // Any exception from player setup, such as setDataSource rejecting the URL, is caught
            // and printed, and the card stays as it was.
            try {
                // One player is shared by all rows, so starting a clip here replaces whatever
                // another row was playing.
                MediaPlayer mediaPlayer = AudioPlayer.getInstance().getPlayer();
                if (mediaPlayer != null) {
                    //如果正在播放，清除记录
                    if (mediaPlayer.isPlaying()) {
                        // Resets the busy player, then posts a stop event with the stored row
                        // position and the clicked user's id, so listeners can update the row that
                        // was playing.
                        mediaPlayer.reset();
                        //发送停止通知
                        EventBus.getDefault().post(new MediaEvent(position, item.getUserId()));
                        //如果点击的这条正在播放，只停不播放
                        if (playingId != 0 && playingId == item.getUserId()) {
                            // A second tap on the same user: the player is already reset, so only
                            // this card's animation is cleared and nothing new starts.
                            stopVoice();
                            return;
                        }
                    }
                    //启动播放
                    position = getAdapterPosition();
                    // Stores this row and user as the current clip for the next tap's checks.
                    playingId = item.getUserId();

                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(item.getVoiceUrl());
                    // Preparation is asynchronous; playback and the animation begin only in
                    // onVoicePrepared.
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(mp -> onVoicePrepared(mediaPlayer, mp));
                    mediaPlayer.setOnCompletionListener(this::onVoiceCompletion);
                    // onVoiceError returns false, so MediaPlayer also calls the completion
                    // listener after an error.
                    mediaPlayer.setOnErrorListener(this::onVoiceError);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 语音可以播放了
         *
         * @param mediaPlayer
         * @param mp
         */
        private void onVoicePrepared(MediaPlayer mediaPlayer,
                                     MediaPlayer mp) {
            // Duration arrives in milliseconds and is reduced to whole seconds within a minute,
            // e.g. 75400 ms gives 75 s, then 15, shown as 15''.
            int duration = mediaPlayer.getDuration();
            // A zero duration shows nothing and never calls start, so the clip stays silent.
            if (duration != 0) {
                duration = (duration / 1000) % 60;
                String timeText = duration + "''";

                voiceView.start();
                ((ItemLocationBinding) mBinding).tvVoiceTime.setText(timeText);

                //动画格式为svga
                ((ItemLocationBinding) mBinding).svgVoice.setVisibility(View.VISIBLE);
                SvgaLoader.playSvgaFromAssets("record_play.svga", ((ItemLocationBinding) mBinding).svgVoice);
                ((ItemLocationBinding) mBinding).imgVoice.setVisibility(View.INVISIBLE);

                mediaPlayer.start();
            }
        }

        /**
         * 播放完成
         *
         * @param mp
         */
        private void onVoiceCompletion(MediaPlayer mp) {
            // Clearing playingId makes the next tap on this user start playback rather than count
            // as a stop.
            playingId = 0L;
            stopVoice();
        }

        /**
         * 播放异常
         *
         * @param mp
         * @param what
         * @param extra
         * @return
         */
        private boolean onVoiceError(MediaPlayer mp, int what, int extra) {
            // Same reset as completion, so a failed clip does not count as playing.
            playingId = 0L;
            stopVoice();
            return false;
        }

        /**
         * 停止播放动画
         */
        private void stopVoice() {
            ((ItemLocationBinding) mBinding).svgVoice.c();
            ((ItemLocationBinding) mBinding).svgVoice.setVisibility(View.INVISIBLE);
            ((ItemLocationBinding) mBinding).imgVoice.setVisibility(View.VISIBLE);
            // Stops the helper that onVoicePrepared started.
            voiceView.stop();
        }

        /**
         * 重置语音icon
         */
        private void resetVoiceView() {
            ((ItemLocationBinding) mBinding).svgVoice.c();
            ((ItemLocationBinding) mBinding).svgVoice.setVisibility(View.INVISIBLE);
            ((ItemLocationBinding) mBinding).imgVoice.setVisibility(View.VISIBLE);
            // Shrinks the voice area to the icon's width. Before the first layout that width may
            // be 0, so the area then wraps its content.
            ViewGroup.LayoutParams params = ((ItemLocationBinding) mBinding).llVoice.getLayoutParams();
            int iconWidth = ((ItemLocationBinding) mBinding).imgVoice.getWidth();
            params.width = iconWidth > 0 ? iconWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
            ((ItemLocationBinding) mBinding).llVoice.setLayoutParams(params);
        }

    }

    /**
     * Inflates with attachToRoot false, because RecyclerView adds the item view itself.
     */
    @Override
    protected LocationAdapter.LocationViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new LocationViewHolder(ItemLocationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(LocationAdapter.LocationViewHolder holder, NearbyUser item) {
        // Delegates to the holder, so all binding logic stays in bind.
        holder.bind(item);
    }

    public LocationAdapter() {
        // Passes null as the initial data list.
        super(null);
    }
}
