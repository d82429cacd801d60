/*
 * Binds anchor entries to RecyclerView rows that show avatar, name, age, online state, flag and
 * country, plus hi, video and voice buttons. The adapter hands each item to its inner holder,
 * whose convert fills the views and installs click handlers. Those handlers read the adapter's
 * listener and isShowTag fields when tapped, so setHiListener and setType also affect rows that
 * are already bound. A hi tap either opens the chat screen or sends a greeting, posts a
 * SquareHiEvent and plays a scale animation; the video and voice buttons post a HomeCallEvent with
 * call type 2 or 1.
 */
package com.ixnoria.live.ui.anchor.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.call.CallManager;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemAnchorOnlienLayoutBinding;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.ui.anchor.bean.AnchorJsonInfo;
import com.ixnoria.live.ui.home.HomeCallEvent;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.ui.square.SquareHiEvent;
import com.ixnoria.live.util.transform.ImageTransformation;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

public class AnchorSquareAdapter extends BaseQuickAdapter<AnchorJsonInfo, AnchorSquareAdapter.SquareHolder> {

    /**
     * Optional callback told of each hi tap that the animation guard lets through, before the chat
     * or greeting action runs; null means nobody is told.
     */
    private OnHiClickListener listener;
    /**
     * When true, the three buttons also log bonus-task events to Umeng; it is read at click time,
     * not at bind time.
     */
    private boolean isShowTag = false;

    /**
     * No initial list is passed; row views come from the view binding in onCreateDefViewHolder
     * rather than from a layout id.
     */
    public  AnchorSquareAdapter() {
        super(null);
    }

    public void setType(boolean type){
        isShowTag= type;
    }

    @Override
    public SquareHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        return new SquareHolder(ItemAnchorOnlienLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(SquareHolder helper, AnchorJsonInfo item) {
        helper.convert(item);
    }

    public class SquareHolder extends BaseQuickViewHolder<AnchorJsonInfo, ItemAnchorOnlienLayoutBinding> {

        /**
         * True from the start to the end of the hi animation; the hi click handler returns early
         * while it is set.
         */
        private boolean isHiRunning;

        public SquareHolder(ItemAnchorOnlienLayoutBinding mBinding) {
            super(mBinding);
        }

        @Override
        public void convert(final AnchorJsonInfo item) {
            super.convert(item);

            // The avatar gets ImageTransformation and its result is disk-cached; the placeholder
            // shows until the load finishes, which also covers a recycled row waiting for its new
            // image.
            Glide.with(mBinding.imgIcon).asDrawable().load(item.getHeadPic())
                    .apply(new RequestOptions().transform(new ImageTransformation()).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.pla_home1)).into(mBinding.imgIcon);

            mBinding.tvName.setText(item.getUserName());
            // Age 25 renders as " ,25"; Locale.ENGLISH keeps ASCII digits whatever the device
            // locale.
            mBinding.tvAge.setText(String.format(Locale.ENGLISH," ,%d",item.getAge()));
            if (item.isOnLine()) {
                mBinding.tvState.setBackgroundResource(R.drawable.line_state_anchor_bg);
            } else {
                mBinding.tvState.setBackgroundResource(R.drawable.line_state_anchor_bg_n);
            }
            Glide.with(mBinding.imgLocation)
                    .load(item.getNationalFlag())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(mBinding.imgLocation);
            mBinding.tvNation.setText(item.getCountry());
            // Captured once per bind; the click handler keeps this value until the row is rebound,
            // even after the animation swaps the icon.
            final boolean isSayHi = item.getIsSayHi() == 1;
            if (isSayHi) {
                mBinding.imgHi.setImageResource(R.drawable.anchor_say_hi_n);
            } else {
                mBinding.imgHi.setImageResource(R.drawable.anchor_say_hi);
            }
            mBinding.imgHi.setOnClickListener(v -> {
                        // Ignores taps while a previous greeting's animation is still running.
                        if (isHiRunning) {
                            return;
                        }
                        if (listener != null) {
                            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row
                            // is no longer bound to a position when tapped.
                            listener.onHiClick(v, isSayHi, getAdapterPosition());
                        }
                        // Already greeted opens the chat with this user; otherwise the greeting
                        // goes out through CallManager, a SquareHiEvent carries the row position
                        // and user to subscribers, and the button animates.
                        if (isSayHi) {
                            if (isShowTag){
                                MobclickAgent.onEvent(mContext, "bonus_tasks_chat");
                            }
                            IMChatActivity.start(SocialApplication.getContext(),item.getUserId(), MessageConverter.toImModel(item));
                        } else {
                            FirebaseTracker.getInstance().trackEvent("sayhi");
                            CallManager.getInstance().sendMessage(item.getUserId(), MessageConverter.toImModel(item));
                            EventBus.getDefault().post(new SquareHiEvent(getAdapterPosition(),item.getUserId(), MessageConverter.toImModel(item)));
                            hiAnim();
                        }
                    }
            );
            mBinding.imgVideo.setOnClickListener(v -> {
                if (isShowTag){
                    MobclickAgent.onEvent(mContext, "bonus_tasks_videocall");
                }
                FirebaseTracker.getInstance().trackEvent("call_video");
                // The static tag is set before posting so the HomeCallEvent handler can tell which
                // screen started the call.
                HomeCallEvent.tag = "user_anchor_square";
                // 2 = video call
                EventBus.getDefault().post(new HomeCallEvent(item.getUserId(), 2, MessageConverter.toImModel(item)));
            });
            mBinding.imgVoice.setOnClickListener(v -> {
                if (isShowTag){
                    MobclickAgent.onEvent(mContext, "bonus_tasks_voicecall");
                }
                FirebaseTracker.getInstance().trackEvent("call_voice");
                HomeCallEvent.tag = "user_anchor_square";
                // 1 = voice call
                EventBus.getDefault().post(new HomeCallEvent(item.getUserId(), 1, MessageConverter.toImModel(item)));
            });
        }


        private void hiAnim() {
            // Scale runs 1.0 to 0 to 1.3 to 1.0 over 700 ms, roughly 233 ms per segment with
            // evenly spaced keyframes: the icon shrinks away, overshoots full size, then settles.
            ValueAnimator va = ValueAnimator.ofFloat(1.0f, 0f, 1.3f, 1.0f);
            va.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                mBinding.imgHi.setScaleX(value);
                mBinding.imgHi.setScaleY(value);
                // The greeted icon is swapped in while the button is almost invisible, near the
                // end of the first shrink; several frames can fall below 0.1, so it may be set
                // more than once.
                if (value < 0.1f) {
                    mBinding.imgHi.setImageResource(R.drawable.anchor_say_hi_n);
                }
            });
            va.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Also runs after a cancel, so the tap guard is always released once the
                    // animator stops.
                    isHiRunning = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    isHiRunning = true;
                }
            });
            va.setDuration(700);
            va.start();
        }

    }

    public void setHiListener(OnHiClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped view, the greeted state captured at bind time, and the row position,
     * which may be -1.
     */
    public interface OnHiClickListener {
        void onHiClick(View v, boolean isSayHi, int pos);
    }

}
