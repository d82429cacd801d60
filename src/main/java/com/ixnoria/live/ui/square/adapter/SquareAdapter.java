/*
 * Binds SquareUser items into list rows. Each row shows an avatar, name and age, online status,
 * flag and country, a diamond count, and three action buttons. The hi button either opens a chat,
 * when the user is already greeted, or sends a message through CallManager, posts a SquareHiEvent
 * and plays a scale animation that swaps the icon. The video and voice buttons post a
 * HomeCallEvent tagged "operate_square" for a subscriber elsewhere. The only per-row state is
 * isHiRunning, which blocks repeat taps while the animation runs.
 */
package com.ixnoria.live.ui.square.adapter;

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
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemSquareBinding;
import com.ixnoria.live.network.bean.SquareUser;
import com.ixnoria.live.ui.home.HomeCallEvent;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.ui.square.SquareHiEvent;

import org.greenrobot.eventbus.EventBus;

public class SquareAdapter extends BaseQuickAdapter<SquareUser, SquareAdapter.SquareHolder> {

    @Override
    public SquareHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The binding is inflated against the parent for layout parameters but is not attached;
        // the list attaches the row itself.
        return new SquareHolder(ItemSquareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public SquareAdapter() {
        // Passing null starts the adapter with no items; data is supplied later.
        super(null);
    }

    @Override
    protected void convert(SquareHolder helper, SquareUser item) {
        helper.convert(item);
    }

    public class SquareHolder extends BaseQuickViewHolder<SquareUser, ItemSquareBinding> {

        /**
         * This belongs to the holder, not to a user. It is true only between the animation's start
         * and end callbacks.
         */
        private boolean isHiRunning;

        public SquareHolder(ItemSquareBinding binding) {
            super(binding);
        }

        @Override
        public void convert(final SquareUser user) {
            super.convert(user);
            Glide.with(mBinding.imgHead)
                    .load(user.getHeadPic())
                    .apply((new RequestOptions()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(mBinding.imgHead);
            String userInfo = user.getUserName()+","+user.getAge();
            mBinding.tvContent.setText(userInfo);
            if (user.isOnLine()) {
                mBinding.imStatus.setImageResource(R.drawable.bg_status_online);
            } else {
                mBinding.imStatus.setImageResource(R.drawable.unline_state_bg);
            }

            Glide.with(mBinding.imgLocation)
                    .load(user.getNationalFlag())
                    .apply((new RequestOptions()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(mBinding.imgLocation);
            mBinding.tvLocation.setText(user.getCountry());

            // A zero or negative diamond count hides the label. A positive count shows it again,
            // so a recycled row does not keep it hidden.
            if (user.getDiamond() > 0) {
                mBinding.tvProportion.setText(String.valueOf((int)user.getDiamond()));
                mBinding.tvProportion.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvProportion.setVisibility(View.GONE);
            }

            // Only the value 1 counts as already greeted. The flag is captured when the row is
            // bound, so the click handler uses this copy until the row is bound again.
            final boolean sayHiFlag = user.getIsSayHi() == 1 ? true : false;
            if (sayHiFlag) {
                mBinding.imgHi.setImageResource(R.drawable.img_square_message);
            } else {
                mBinding.imgHi.setImageResource(R.drawable.img_square_hi);
            }

            mBinding.imgHi.setOnClickListener(view -> {
                // Taps are ignored while the hi animation is still playing.
                if (isHiRunning) return;
                if (sayHiFlag) {
                    IMChatActivity.start(SocialApplication.getContext(), user.getUserId(), MessageConverter.toImModel(user));
                } else {
                    CallManager.getInstance().sendMessage(user.getUserId(), MessageConverter.toImModel(user));
                    // The adapter position is read at click time, so the event reports where the
                    // row currently sits.
                    EventBus.getDefault().post(new SquareHiEvent(getAdapterPosition(), user.getUserId(), MessageConverter.toImModel(user)));
                    hiAnim();
                }

            });

            mBinding.imgVideo.setOnClickListener(view -> {
                // The static tag is set just before posting, so it holds the source of the most
                // recent call event.
                HomeCallEvent.tag = "operate_square";
                // The video and voice handlers differ only in the second argument: 2 here and 1
                // for the voice button.
                EventBus.getDefault().post(new HomeCallEvent(user.getUserId(), 2, MessageConverter.toImModel(user)));
            });

            mBinding.imgVoice.setOnClickListener(view -> {
                HomeCallEvent.tag = "operate_square";
                EventBus.getDefault().post(new HomeCallEvent(user.getUserId(), 1, MessageConverter.toImModel(user)));
            });

        }

        private void hiAnim() {
            // The scale runs through 1, 0, 1.3 and back to 1 over 700 ms. The button shrinks to
            // nothing, overshoots and then settles, and the icon is swapped at the zero point.
            ValueAnimator heartAnim = ValueAnimator.ofFloat(1f, 0f, 1.3f, 1f);
            heartAnim.addUpdateListener(valueAnimator -> {
                float s = (float) valueAnimator.getAnimatedValue();
                mBinding.imgHi.setScaleX(s);
                mBinding.imgHi.setScaleY(s);
                if (s == 0f) {
                    mBinding.imgHi.setImageResource(R.drawable.img_square_message);
                }

            });
            heartAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The flag is set on start and cleared on end, so the guard in the click
                    // handler covers the whole animation.
                    isHiRunning = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isHiRunning = false;
                }

            });
            heartAnim.setDuration(700);
            heartAnim.start();
        }
    }
}
