/*
 * Shows ranking rows in a RecyclerView and handles two actions on each row. The adapter makes a
 * RankViewHolder for each row from RankListItemBinding and passes every RankListBean to the
 * holder's bind. bind fills in the avatar, rank, name, age and score, chooses which of three
 * containers to show based on the logged-in user's type and flag, and sets up the video and hi
 * buttons. A video tap posts a HomeCallEvent on the default EventBus. A hi tap either opens the
 * chat or sends a greeting, posts a RankItem and plays a scale animation that blocks further hi
 * taps on that holder while it runs.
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
public class RankAdapter extends BaseQuickAdapter<RankListResponse.RankListBean, RankAdapter.RankViewHolder> {
    /**
     * Set once in the constructor and read only when a greeting is sent, where it is copied into
     * the posted RankItem.
     */
    private int from;

    public RankAdapter(int from) {
        super(null);
        this.from = from;
    }

    @Override
    public RankViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself, and a view cannot
        // be given a parent twice.
        RankListItemBinding binding = RankListItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new RankViewHolder(binding);
    }

    @Override
    protected void convert(RankViewHolder holder, RankListResponse.RankListBean item) {
        // All of the row work happens in the holder's bind, so this path and the holder's
        // convert(Object) give the same result.
        holder.bind(item);
    }

    class RankViewHolder extends BaseQuickViewHolder {

        public RankViewHolder(RankListItemBinding binding) {
            super(binding);
        }

        @Override
        public void convert(Object item) {
            // The cast assumes a RankListBean, and any other item type throws ClassCastException
            // here.
            bind((RankListResponse.RankListBean) item);
        }

        public void bind(RankListResponse.RankListBean item) {
            super.convert(item);
            // into(imgHead) replaces any earlier request on the same view, so a recycled row does
            // not end up showing the previous user's picture; pla_hp shows while the load is
            // pending.
            Glide.with(((RankListItemBinding) mBinding).imgHead)
                    .load(item.getHeadPic())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp))
                    .into(((RankListItemBinding) mBinding).imgHead);
            ((RankListItemBinding) mBinding).tvRankNum.setText(item.getRank() + "");
            ((RankListItemBinding) mBinding).tvName.setText(item.getUserName());
            ((RankListItemBinding) mBinding).tvAge.setText(", " + item.getAge());
            ((RankListItemBinding) mBinding).tvMoney.setText(item.getScore() + "");
            ((RankListItemBinding) mBinding).tvCoinItem.setText(item.getScore() + "");
            ((RankListItemBinding) mBinding).imgCoinType.setImageDrawable(mContext.getResources().getDrawable(R.drawable.rank_head_hart));

            // Visibility depends on the logged-in user, not on the row: type 5 shows rlMoney and
            // hides rlSiHi and llMoney, and type 3 does the reverse. The third branch catches
            // every other type.
            if (UserManager.getInstance().getUserInfo().getType() == 5) {
                ((RankListItemBinding) mBinding).rlSiHi.setVisibility(View.GONE);
                ((RankListItemBinding) mBinding).rlMoney.setVisibility(View.VISIBLE);
                ((RankListItemBinding) mBinding).llMoney.setVisibility(View.GONE);
            } else if (UserManager.getInstance().getUserInfo().getType() == 3) {
                ((RankListItemBinding) mBinding).rlSiHi.setVisibility(View.VISIBLE);
                ((RankListItemBinding) mBinding).rlMoney.setVisibility(View.GONE);
                ((RankListItemBinding) mBinding).llMoney.setVisibility(View.VISIBLE);
            } else if (UserManager.getInstance().getUserInfo().getType() != 5 &&
                    UserManager.getInstance().getUserInfo().getType() != 3) {
                // Only userFlag 1 changes anything here, and it gives the type 3 layout; with any
                // other flag the three views stay as the layout or an earlier bind left them.
                if (UserManager.getInstance().getUserInfo().getUserFlag() == 1) {
                    ((RankListItemBinding) mBinding).rlSiHi.setVisibility(View.VISIBLE);
                    ((RankListItemBinding) mBinding).rlMoney.setVisibility(View.GONE);
                    ((RankListItemBinding) mBinding).llMoney.setVisibility(View.VISIBLE);
                }
            }
            ((RankListItemBinding) mBinding).imgVideo.setOnClickListener(v -> onVideoClick(item, v));

            boolean isSayHi = true;
            // The row counts as already greeted only when getIsSayHi() is exactly 1; 0, 2 or any
            // other value gives icon_godgirl_hi_s and the send path.
            if (!(item.getIsSayHi() == 1)) {
                isSayHi = false;
            }
            if (isSayHi) {
                ((RankListItemBinding) mBinding).imgHi.setImageResource(R.drawable.icon_godgirl_hi_n);
            } else {
                ((RankListItemBinding) mBinding).imgHi.setImageResource(R.drawable.icon_godgirl_hi_s);
            }
            // The copy is needed because a lambda can capture only effectively final locals and
            // isSayHi is reassigned above. The click uses the state at bind time, not any later
            // change to the bean.
            boolean finalIsSayHi = isSayHi;
            ((RankListItemBinding) mBinding).imgHi.setOnClickListener(v -> onHiClick(finalIsSayHi, item, v));

        }

        private void onVideoClick(RankListResponse.RankListBean rankListBean, View v) {
            FirebaseTracker.getInstance().logEvent("call_video");
            BehaviorTracker.getInstance().track("t_user_behavior", "e_call_video", 1012, rankListBean.getUserId());
            // The static tag is set before the post, so it is already in place when the event goes
            // out; all senders share it, so it holds whichever value was set last.
            HomeCallEvent.tag = "user_rank_list";
            EventBus.getDefault().post(new HomeCallEvent(rankListBean.getUserId(), 2, MessageConverter.toImModel(rankListBean)));
        }

        /**
         * Guard for each holder: true from animation start to animation end, and during that time
         * onHiClick ignores taps, whichever row the holder is showing.
         */
        private boolean animating = false;

        /**
         * After a greeting the same bind-time isSayHi stays false, so this row keeps taking the
         * send path until it is bound again with a bean whose isSayHi is 1.
         */
        private void onHiClick(boolean isSayHi, RankListResponse.RankListBean rankListBean, View v) {
            if (animating) return;
            if (isSayHi) {
                IMChatActivity.start(SocialApplication.getContext(), rankListBean.getUserId(),
                        MessageConverter.toImModel(rankListBean));
            } else {
                BehaviorTracker.getInstance().track("t_user_behavior", "e_say_hi", 1012, rankListBean.getUserId());
                CallManager.getInstance().sendMessage(rankListBean.getUserId(), MessageConverter.toImModel(rankListBean));
                FirebaseTracker.getInstance().logEvent("sayhi");
                // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) when the holder has
                // no current position, for example while a layout is pending.
                EventBus.getDefault().post(new RankItem(
                        this.getAdapterPosition(),
                        rankListBean.getUserId(),
                        MessageConverter.toImModel(rankListBean),
                        from
                ));
                playHiAnimation();
            }
        }

        private void playHiAnimation() {
            // A new animator on each call runs the value 1.0 → 0.0 → 1.3 → 1.0 over 700 ms: the
            // icon shrinks away, overshoots to 1.3× and settles back at normal size.
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f, 1.3f, 1.0f);
            animator.addUpdateListener(animation -> {
                onAnimationUpdate(animation);
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animating = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    animating = true;
                }
            });
            animator.setDuration(700);
            animator.start();
        }

        /**
         * The animated value sets the scale on both axes (opacity does not change). At 0 the icon
         * cannot be seen, so the drawable is switched to rank_side_hi_s there and grows back in as
         * the new image.
         */
        private void onAnimationUpdate(ValueAnimator animator) {
            float alpha = (float) animator.getAnimatedValue();
            ((RankListItemBinding) mBinding).imgHi.setScaleX(alpha);
            ((RankListItemBinding) mBinding).imgHi.setScaleY(alpha);
            if (alpha == 0) {
                ((RankListItemBinding) mBinding).imgHi.setImageResource(R.drawable.rank_side_hi_s);
            }
        }
    }
}
