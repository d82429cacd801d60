/*
 * Binds anchor entries that carry diamond data to RecyclerView rows showing avatar, name, age,
 * online state, a location image and text, a hi button, and one icon per diamond level. The
 * adapter passes each item to the inner holder, whose convert fills the views and installs the hi
 * handler. That handler reads the adapter's listener field when tapped, so setHiListener also
 * affects rows already bound. A hi tap either opens the chat or sends a greeting, logs it with the
 * item's diamond count and level to Firebase, StatsTracker and Umeng, posts a SquareHiEvent and
 * plays a scale animation.
 */
package com.ixnoria.live.ui.anchor.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.call.CallManager;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemAnchorRichLayoutBinding;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.ui.anchor.bean.AnchorInfo;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.ui.square.SquareHiEvent;
import com.ixnoria.live.util.transform.ImageTransformation;
import com.ixnoria.stats.analytics.tracker.StatsTracker;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AnchorSquareRichAdapter extends BaseQuickAdapter<AnchorInfo, AnchorSquareRichAdapter.SquareHolder> {

    private OnHiClickListener listener;
    private boolean isShowTag=false;

    /**
     * No initial list is passed; row views come from the view binding in onCreateDefViewHolder
     * rather than from a layout id.
     */
    public  AnchorSquareRichAdapter() {
        super(null);
    }

    public void setType(boolean type){
        isShowTag= type;
    }

    @Override
    public SquareHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        return new SquareHolder(ItemAnchorRichLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(SquareHolder helper, AnchorInfo item) {
        helper.convert(item);
    }

    public class SquareHolder extends BaseQuickViewHolder<AnchorInfo, ItemAnchorRichLayoutBinding> {

        /**
         * True from the start to the end of the hi animation; the hi click handler returns early
         * while it is set.
         */
        private boolean isHiRunning;

        public SquareHolder(ItemAnchorRichLayoutBinding mBinding) {
            super(mBinding);
        }

        @Override
        public void convert(final AnchorInfo item) {
            super.convert(item);

            // The avatar gets ImageTransformation and its result is disk-cached; the placeholder
            // shows until the load finishes, also covering a recycled row waiting for its new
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
                    .load(item.getCountry())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(mBinding.imgLocation);
            mBinding.tvNation.setText(item.getNationalFlag());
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
                        // Already greeted opens the chat with this user; otherwise the greeting is
                        // logged, sent through CallManager, announced by a SquareHiEvent with the
                        // row position, and the button animates.
                        if (isSayHi) {
                            IMChatActivity.start(SocialApplication.getContext(),item.getUserId(), MessageConverter.toImModel(item));
                        } else {
                            FirebaseTracker.getInstance().trackEvent("Say_hi_click");
                            // One map goes to both StatsTracker and Umeng under the same event
                            // name; 120 diamonds at level 2 gives user_money "120" and
                            // diamond_level "2".
                            Map<String, String> params = new HashMap<>();
                            params.put("user_money", String.valueOf(item.getDiamond()));
                            params.put("diamond_level", String.valueOf(item.getDiamondLevel()));
                            StatsTracker.getInstance().trackEvent("Say_hi_click", params);
                            MobclickAgent.onEvent(mContext,"Say_hi_click",params);
                            CallManager.getInstance().sendMessage(item.getUserId(), MessageConverter.toImModel(item));
                            EventBus.getDefault().post(new SquareHiEvent(getAdapterPosition(),item.getUserId(), MessageConverter.toImModel(item)));
                            hiAnim();
                        }
                    }
            );
            int diamondLevel = item.getDiamondLevel();
            // Zero or a negative level hides the strip; icons left from an earlier item stay
            // inside it but are not shown.
            if (diamondLevel > 0) {
                // Holders are recycled, so old icons must be cleared: a row that showed level 3
                // and is rebound at level 2 would otherwise show five.
                mBinding.lineItem.removeAllViews();
                // one icon per diamond level
                for (int i = 1; i <= item.getDiamondLevel(); i++) {
                    // Each icon is inflated from its own layout with attachToParent false and then
                    // added explicitly.
                    ImageView view = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.anchor_square_rich_view, mBinding.lineItem, false);
                    mBinding.lineItem.addView(view);
                }
                mBinding.lineItem.setVisibility(View.VISIBLE);
            } else {
                mBinding.lineItem.setVisibility(View.GONE);
            }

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
