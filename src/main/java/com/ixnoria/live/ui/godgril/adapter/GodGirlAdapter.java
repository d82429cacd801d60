/*
 * Binds AnchorJsonInfo profiles into list rows and turns the row buttons into chat, greeting and
 * call actions. The adapter only inflates the row binding and hands each item to
 * SquareHolder.convert. That method fills every view and installs fresh click listeners on each
 * bind. The greeting, video and voice taps record analytics first. A tap then opens a chat, sends
 * a message through CallManager, or posts an EventBus event for any subscribed screen to handle.
 */
package com.ixnoria.live.ui.godgril.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.text.TextUtils;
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
import com.ixnoria.live.databinding.ItemGodGirlLayoutBinding;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.ui.anchor.bean.AnchorJsonInfo;
import com.ixnoria.live.ui.home.HomeCallEvent;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.ui.square.SquareHiEvent;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.transform.ImageTransformation;

import org.greenrobot.eventbus.EventBus;

public class GodGirlAdapter extends BaseQuickAdapter<AnchorJsonInfo, GodGirlAdapter.SquareHolder> {
    public GodGirlAdapter() {
        // Passes no initial list, so the adapter shows nothing until data is given to it later.
        super(null);
    }

    @Override
    public SquareHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the root's layout params resolve against it.
        return new SquareHolder(ItemGodGirlLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(SquareHolder holder, AnchorJsonInfo item) {
        holder.convert(item);
    }

    public class SquareHolder extends BaseQuickViewHolder<AnchorJsonInfo, ItemGodGirlLayoutBinding> {
        /**
         * True while hiAnim is running, and the greeting listener ignores taps while it is set. It
         * belongs to the holder, not the item, so it stays with the view when the holder is
         * rebound to another row.
         */
        private boolean isHiRunning;
        public SquareHolder(ItemGodGirlLayoutBinding binding) {
            super(binding);
        }

        @Override
        public void convert(AnchorJsonInfo anchor) {
            super.convert(anchor);
            // DiskCacheStrategy.ALL caches both the source image and the transformed result; the
            // placeholder shows until the load finishes.
            Glide.with(mBinding.imgIcon)
                    .asDrawable()
                    .load(anchor.getHeadPic())
                    .apply(new RequestOptions()
                    .transform(new ImageTransformation())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.pla_home1))
                    .into(mBinding.imgIcon);

            String name = anchor.getUserName();
            mBinding.tvName.setText(name);
            // The age goes into its own view after a comma, e.g. age 23 is shown as ",23".
            mBinding.tvAge.setText(String.format(",%d", anchor.getAge()));
            // Both branches set visibility because a recycled row would otherwise keep the
            // previous anchor's video icon state.
            if (TextUtils.isEmpty(anchor.getVideoUrl())) {
                mBinding.imgVideoIcon.setVisibility(View.GONE);
            }else {
                mBinding.imgVideoIcon.setVisibility(View.VISIBLE);
            }
            if (anchor.isOnLine()) {
                ResourceUtils.setStartDrawable(mBinding.tvName, R.drawable.line_state_bg);
            } else {
                ResourceUtils.setStartDrawable(mBinding.tvName, R.drawable.unline_state_bg);
            }

            Glide.with(mBinding.imgLocation)
                    .load(anchor.getNationalFlag())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(mBinding.imgLocation);
            mBinding.tvNation.setText(anchor.getCountry());


            // Only a getIsSayHi() value of 1 counts as already greeted. That state uses the same
            // icon hiAnim swaps in, and any other value shows the greet icon.
            boolean isSayHi = false;
            if (anchor.getIsSayHi() ==1){
                isSayHi = true;
            }
            if (isSayHi == true){
                mBinding.imgHi.setImageResource(R.drawable.icon_godgirl_hi_n);
            }else {
                mBinding.imgHi.setImageResource(R.drawable.icon_godgirl_hi_s);
            }

            // The lambda needs an effectively final copy because isSayHi is reassigned above. The
            // branch is therefore fixed at bind time and changes only when convert runs again for
            // this row.
            boolean isSayHiCopy = isSayHi;
            mBinding.imgHi.setOnClickListener(v -> {
                // Drops taps while the greeting animation plays, so a burst of taps sends one
                // message.
                if (isHiRunning) {
                    return;
                }
                if (isSayHiCopy){
                    MobclickAgent.onEvent(mContext, "star_chat");
                    IMChatActivity.start(SocialApplication.getContext(), anchor.getUserId(), MessageConverter.toImModel(anchor));
                }else {
                    MobclickAgent.onEvent(mContext, "star_hi");
                    FirebaseTracker.getInstance().logEvent("sayhi");
                    // Not yet greeted: the message goes straight through CallManager. The posted
                    // event then carries getAdapterPosition(), the user id and the IM model for
                    // subscribers. The animation is started last.
                    CallManager.getInstance().sendMessage(anchor.getUserId(), MessageConverter.toImModel(anchor));
                    EventBus.getDefault().post(new SquareHiEvent(getAdapterPosition(), anchor.getUserId(), MessageConverter.toImModel(anchor)));
                    hiAnim();
                }

            });

            mBinding.imgVideo.setOnClickListener(v -> {
                MobclickAgent.onEvent(mContext, "star_video_call");
                FirebaseTracker.getInstance().logEvent("call_video");
                // The static tag is written before posting, so the subscriber that handles the
                // event reads this screen's tag. This handler passes 2 and the voice handler
                // passes 1; otherwise the two events are built the same way, both with 10001.
                HomeCallEvent.tag = "user_god_girl";
                EventBus.getDefault().post(new HomeCallEvent(
                        anchor.getUserId(), 2, MessageConverter.toImModel(anchor), 10001));
            });
            mBinding.imgVoice.setOnClickListener(v -> {
                MobclickAgent.onEvent(mContext, "star_voice_call");
                FirebaseTracker.getInstance().logEvent("call_voice");
                HomeCallEvent.tag = "user_god_girl";
                EventBus.getDefault().post(new HomeCallEvent(anchor.getUserId(), 1, MessageConverter.toImModel(anchor), 10001));
            });
        }

        /**
         * Scales the greeting icon from 1.0 down to 0.0, up past full size to 1.3 and back to 1.0
         * over 700 ms. The four values are evenly spaced keyframes across the duration.
         */
        private void hiAnim() {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f, 1.3f, 1.0f);
            valueAnimator.addUpdateListener(animation -> {
                float value = (Float) animation.getAnimatedValue();
                mBinding.imgHi.setScaleX(value);
                mBinding.imgHi.setScaleY(value);
                // Below 0.1 the icon is almost invisible, so the switch to the greeted image is
                // not seen. The check can pass on several frames, which only sets the same image
                // again.
                if (value < 0.1F) {
                    mBinding.imgHi.setImageResource(R.drawable.icon_godgirl_hi_n);
                }
            });
            // The start and end callbacks bracket the whole animation with isHiRunning, which the
            // tap guard in convert reads.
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
