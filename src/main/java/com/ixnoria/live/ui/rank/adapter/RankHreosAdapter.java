/*
 * Shows a second ranking list with the same row layout and the same bind, video and hi flow as
 * RankAdapter, differing only in its details. Rows show the rank_coin icon. Users of type 5 or 3
 * get rlSiHi and llMoney, and other types with userFlag 1 get rlMoney instead. Video taps tag the
 * call "user_rank_hero". A greeting is sent through CallManager before it is tracked, and the
 * RankItem event is posted before the Firebase log. A per-holder animating flag, set by the scale
 * animation, stops repeated hi taps during the 700 ms effect.
 */
package com.ixnoria.live.ui.rank.adapter;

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
import com.ixnoria.live.databinding.RankListItemBinding;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.home.HomeCallEvent;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.ui.rank.model.RankListResponse;
import com.ixnoria.live.ui.rank.model2.RankItem;
import com.ixnoria.live.util.BehaviorTracker;

import org.greenrobot.eventbus.EventBus;

/**
 * 排行榜
 */
public class RankHreosAdapter extends BaseQuickAdapter<RankListResponse.RankListBean, RankHreosAdapter.RankHreosViewHolder> {

    /**
     * Copied into each RankItem this adapter posts; the inner holder class reads it through the
     * enclosing instance.
     */
    private int from;

    public RankHreosAdapter(int from) {
        super(null);
        this.from = from;
    }

    @Override
    public RankHreosViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The binding inflated here is the only view reference the holder keeps; every later view
        // access casts mBinding back to RankListItemBinding.
        RankListItemBinding binding = RankListItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new RankHreosViewHolder(binding);
    }

    @Override
    protected void convert(RankHreosViewHolder holder, RankListResponse.RankListBean item) {
        // Sends every row to the holder, so BaseQuickAdapter's convert and the holder's own
        // convert(Object) both end in bind.
        holder.bind(item);
    }

    class RankHreosViewHolder extends BaseQuickViewHolder {

        public RankHreosViewHolder(RankListItemBinding binding) {
            super(binding);
        }

        @Override
        public void convert(Object item) {
            bind((RankListResponse.RankListBean) item);
        }

        public void bind(RankListResponse.RankListBean item) {
            // Each field is set on every bind, and this overwriting is what keeps a recycled row
            // from showing stale text; score goes into both tvMoney and tvCoinItem.
            super.convert(item);
            Glide.with(((RankListItemBinding) mBinding).imgHead)
                    .load(item.getHeadPic())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp))
                    .into(((RankListItemBinding) mBinding).imgHead);
            ((RankListItemBinding) mBinding).tvRankNum.setText(item.getRank() + "");
            ((RankListItemBinding) mBinding).tvName.setText(item.getUserName());
            ((RankListItemBinding) mBinding).tvAge.setText(", " + item.getAge());
            ((RankListItemBinding) mBinding).tvMoney.setText(item.getScore() + "");
            ((RankListItemBinding) mBinding).tvCoinItem.setText(item.getScore() + "");
            ((RankListItemBinding) mBinding).imgCoinType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.rank_coin));

            // Types 5 and 3 get the same layout here: rlSiHi and llMoney visible, rlMoney hidden.
            if (UserManager.getInstance().getUserInfo().getType() == 5) {
                ((RankListItemBinding) mBinding).rlSiHi.setVisibility(View.VISIBLE);
                ((RankListItemBinding) mBinding).rlMoney.setVisibility(View.GONE);
                ((RankListItemBinding) mBinding).llMoney.setVisibility(View.VISIBLE);

            } else if (UserManager.getInstance().getUserInfo().getType() == 3) {
                ((RankListItemBinding) mBinding).rlSiHi.setVisibility(View.VISIBLE);
                ((RankListItemBinding) mBinding).rlMoney.setVisibility(View.GONE);
                ((RankListItemBinding) mBinding).llMoney.setVisibility(View.VISIBLE);

            } else if (UserManager.getInstance().getUserInfo().getType() != 5 &&
                    UserManager.getInstance().getUserInfo().getType() != 3) {
                // Only other types with userFlag 1 are handled, and they switch to rlMoney alone;
                // any other flag leaves the three views as they were before.
                if (UserManager.getInstance().getUserInfo().getUserFlag() == 1) {

                    ((RankListItemBinding) mBinding).rlSiHi.setVisibility(View.GONE);
                    ((RankListItemBinding) mBinding).rlMoney.setVisibility(View.VISIBLE);
                    ((RankListItemBinding) mBinding).llMoney.setVisibility(View.GONE);
                }
            }
            ((RankListItemBinding) mBinding).imgVideo.setOnClickListener(v -> onVideoClick(item, v));

            boolean isSayHi = true;
            // Exactly 1 means already greeted; every other value is treated as not greeted.
            if (!(item.getIsSayHi() == 1)) {
                isSayHi = false;
            }
            if (isSayHi) {
                ((RankListItemBinding) mBinding).imgHi.setImageResource(R.drawable.icon_godgirl_hi_n);
            } else {
                ((RankListItemBinding) mBinding).imgHi.setImageResource(R.drawable.icon_godgirl_hi_s);
            }
            // The lambda needs an effectively final copy, which freezes the greeted state as it
            // was at bind time for this click listener.
            boolean finalIsSayHi = isSayHi;
            ((RankListItemBinding) mBinding).imgHi.setOnClickListener(v -> onHiClick(finalIsSayHi, item, v));


        }

        /**
         * It reads only its argument and shared singletons, with no holder state. The row tap is
         * logged to Firebase and the behavior tracker, and then a HomeCallEvent for this user is
         * posted.
         */
        private static void onVideoClick(RankListResponse.RankListBean rankListBean, View v) {
            FirebaseTracker.getInstance().logEvent("call_video");
            BehaviorTracker.getInstance().track("t_user_behavior", "e_call_video", 1012, rankListBean.getUserId());
            // Set before posting; because the field is static, this value stays until another
            // sender overwrites it.
            HomeCallEvent.tag = "user_rank_hero";
            EventBus.getDefault().post(new HomeCallEvent(rankListBean.getUserId(), 2, MessageConverter.toImModel(rankListBean)));
        }

        /**
         * True while the hi animation runs; onHiClick returns at once in that time, so a fast
         * double tap sends only one greeting.
         */
        private boolean animating = false;

        /**
         * Greeted rows open IMChatActivity with the application context; all other rows send,
         * track, post and animate in that order.
         */
        private void onHiClick(boolean isSayHi, RankListResponse.RankListBean rankListBean, View v) {
            if (animating) return;
            if (isSayHi) {
                IMChatActivity.start(SocialApplication.getContext(), rankListBean.getUserId(),
                        MessageConverter.toImModel(rankListBean));
            } else {
                CallManager.getInstance().sendMessage(rankListBean.getUserId(), MessageConverter.toImModel(rankListBean));
                BehaviorTracker.getInstance().track("t_user_behavior", "e_say_hi", 1012, rankListBean.getUserId());
                // The event carries the holder's current adapter position (-1 when it has none),
                // the user id, the converted IM model and this adapter's from value.
                EventBus.getDefault().post(new RankItem(
                        this.getAdapterPosition(),
                        rankListBean.getUserId(),
                        MessageConverter.toImModel(rankListBean),
                        from
                ));
                FirebaseTracker.getInstance().logEvent("sayhi");
                // Started last, so the guard turns on only after the greeting has been sent and
                // announced.
                playHiAnimation();
            }
        }

        private void playHiAnimation() {
            // Keyframes 1.0, 0.0, 1.3, 1.0: the icon shrinks away, then overshoots before it
            // settles back at full size.
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f, 1.3f, 1.0f);
            animator.addUpdateListener(animation -> {
                onAnimationUpdate(animation);
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Lets hi taps through again once the 700 ms run is over.
                    animating = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Turning the guard on at start, not at creation, ties it to the animation
                    // actually running.
                    animating = true;
                }
            });
            animator.setDuration(700);
            animator.start();
        }

        private void onAnimationUpdate(ValueAnimator animator) {
            // The value is used as the scale on both axes; at 0 the icon cannot be seen, so
            // rank_side_hi_s is swapped in and grows back as the scale rises to 1.3 and then 1.0.
            float alpha = (float) animator.getAnimatedValue();
            ((RankListItemBinding) mBinding).imgHi.setScaleX(alpha);
            ((RankListItemBinding) mBinding).imgHi.setScaleY(alpha);
            if (alpha == 0) {
                ((RankListItemBinding) mBinding).imgHi.setImageResource(R.drawable.rank_side_hi_s);
            }
        }
    }
}
