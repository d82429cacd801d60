/*
 * Binds UserProfile entries to the recommendation cards of the anchor dialog. Each card shows
 * name, country, online dot, flag and a head picture, plus an action icon picked by showFunc. Each
 * card also gets a pulsing scale-and-fade animation on its action background. Animators are kept
 * per view in a map, so rebinding a recycled view replaces its animator and stopVideoGuideAnimator
 * can cancel every one when the dialog closes.
 */
package com.ixnoria.live.ui.anchor.adapter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnoria.live.R;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ItemAnchorDialogBinding;
import com.ixnoria.live.network.bean.UserProfile;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.transform.ImageTransformation;

import java.util.HashMap;
import java.util.Map;

public class AnchorDialogAdapter extends BaseQuickAdapter<UserProfile, AnchorDialogAdapter.AnchorDialogViewHolder> {

    private AnchorDialogCallBack mCallBack;

    public AnchorDialogAdapter() {
        super(null);
    }

    /**
     * The most recently started animator; every running animator is tracked per view in
     * mAnimators, so stopVideoGuideAnimator cancels them all.
     */
    private ObjectAnimator mAnimator;

    /**
     * Keyed by the animated imgGoBg view, so each recycled view has at most one running animator.
     */
    private final Map<View, ObjectAnimator> mAnimators = new HashMap<>();

    // 状态 0、1：打招呼 2：聊天 3：视频
    private int[] iConDrawable = {R.drawable.anchor_dialog_hi, R.drawable.anchor_dialog_hi, R.drawable.anchor_dialog_chat, R.drawable.anchor_dialog_vedio};

    @Override
    protected AnchorDialogViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {

        ItemAnchorDialogBinding binding = ItemAnchorDialogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AnchorDialogViewHolder(binding);
    }

    @Override
    protected void convert(AnchorDialogViewHolder helper, UserProfile item) {
        helper.bindItem(item);
    }

    class AnchorDialogViewHolder extends BaseQuickViewHolder {

        @Override
        public void convert(Object item) {
            bindItem((UserProfile) item);
        }

        public AnchorDialogViewHolder(ItemAnchorDialogBinding mBinding) {
            super(mBinding);
        }

        public void bindItem(UserProfile item) {
            super.convert(item);
            ((ItemAnchorDialogBinding) mBinding).tvName.setText(item.getUserName());
            ((ItemAnchorDialogBinding) mBinding).tvNation.setText(item.getCountry());
            // Only 1 counts as online; every other value gets the offline drawable.
            if (item.getIsOnLine() == 1) {
                ResourceUtils.setStartDrawable(((ItemAnchorDialogBinding) mBinding).tvName, R.drawable.line_state_bg);
            } else {
                ResourceUtils.setStartDrawable(((ItemAnchorDialogBinding) mBinding).tvName, R.drawable.unline_state_bg);
            }
            Glide.with(((ItemAnchorDialogBinding) mBinding).imgLocation).load(item.getNationalFlag()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(((ItemAnchorDialogBinding) mBinding).imgLocation);
            initVideo((ItemAnchorDialogBinding) mBinding, item);
            ((ItemAnchorDialogBinding) mBinding).imgClick.setImageResource(iConDrawable[item.getShowFunc()]);
            // Registers the action icon as a child-click target, which makes the dialog's
            // OnItemChildClickListener fire for it.
            addOnClickListener(((ItemAnchorDialogBinding) mBinding).imgClick.getId());
            // Each bind cancels the animator previously started on this view and starts a new one.
            startVideoGuideAnimator((ItemAnchorDialogBinding) mBinding);
            // The pulse background follows the action: 1 hi, 2 chat, 3 video; 0 sets no background
            // here.
            switch (item.getShowFunc()) {
                case 1:
                    ((ItemAnchorDialogBinding) mBinding).imgGoBg.setBackgroundResource(R.drawable.anchor_dialog_hi_bg);
                    break;
                case 2:
                    ((ItemAnchorDialogBinding) mBinding).imgGoBg.setBackgroundResource(R.drawable.anchor_dialog_chat_bg);
                    break;
                case 3:
                    ((ItemAnchorDialogBinding) mBinding).imgGoBg.setBackgroundResource(R.drawable.anchor_dialog_video_bg);
                    break;
                default:
                    break;
            }
        }
    }


    private void startVideoGuideAnimator(ItemAnchorDialogBinding mBinding) {
        // Over each 1000 ms cycle the view grows wider and taller and fades from half to no
        // opacity; at 500 ms the accelerate-decelerate curve gives fraction 0.5, so scaleX 1.15,
        // scaleY 1.3, alpha 0.25.
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.3f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.6f);
        PropertyValuesHolder pvhScaleZ = PropertyValuesHolder.ofFloat("alpha", 0.5f, 0.0f);
        // Cancels whatever an earlier bind started on this view before the new animator takes its
        // place in the map.
        ObjectAnimator old = mAnimators.remove(mBinding.imgGoBg);
        if (old != null) {
            old.cancel();
        }
        // Restarts from the first values after every cycle and never ends by itself, so it runs
        // until it is cancelled.
        mAnimator = ObjectAnimator.ofPropertyValuesHolder(mBinding.imgGoBg, pvhScaleX, pvhScaleY, pvhScaleZ).setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ObjectAnimator.RESTART);
        mAnimator.setDuration(1000);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimators.put(mBinding.imgGoBg, mAnimator);
        mAnimator.start();

    }

    /**
     * Resets the card to its still-image state, with the video and progress views hidden, then
     * loads the head picture with the custom transformation and a placeholder.
     */
    private void initVideo(ItemAnchorDialogBinding mBinding, UserProfile item) {
        mBinding.videoView.setVisibility(View.GONE);
        mBinding.imgBg.setVisibility(View.VISIBLE);
        mBinding.progressBar.setVisibility(View.GONE);
        Glide.with(mBinding.imgBg).load(item.getHeadPic()).apply(new RequestOptions().transform(new ImageTransformation()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_home1)).into(mBinding.imgBg);
    }

    /**
     * Cancels every tracked animator and empties the map; later binds start fresh animators.
     */
    public void stopVideoGuideAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        for (ObjectAnimator animator : mAnimators.values()) {
            animator.cancel();
        }
        mAnimators.clear();
    }


    public void setCallBack(AnchorDialogCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public interface AnchorDialogCallBack {

    }

}
