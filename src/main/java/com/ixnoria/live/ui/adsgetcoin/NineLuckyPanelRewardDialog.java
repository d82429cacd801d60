/*
 * Shows the outcome of one spin as a full-screen transparent dialog. The icon is chosen from the
 * item's limit and award count, a "+count" label is set when the count is positive, and an
 * animation plays once. Both the action button and the close button call dismissAllowingStateLoss,
 * so closing does not fail after the host has saved its state.
 */
package com.ixnoria.live.ui.adsgetcoin;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.DialogNineLuckyPanelRewardBinding;
import com.ixnoria.live.ui.adsgetcoin.model.CoinRewardItem;
import com.ixnoria.live.util.SvgaLoader;

/**
 * Full-screen result dialog for one spin; data comes only through create, and without an item
 * (null, or lost on recreation) the dialog dismisses itself in onViewCreated.
 */
public class NineLuckyPanelRewardDialog extends BaseDialogFragment<DialogNineLuckyPanelRewardBinding> {

    private CoinRewardItem nineLuckyPanelBean;

    /**
     * show() uses the manager stored here, so every instance must be built through create.
     */
    public static NineLuckyPanelRewardDialog create(FragmentManager manager, CoinRewardItem nineLuckyPanelBean) {
        NineLuckyPanelRewardDialog layDialog = new NineLuckyPanelRewardDialog();
        layDialog.setFragmentManger(manager);
        layDialog.setData(nineLuckyPanelBean);
        return layDialog;
    }

    private void setData(CoinRewardItem nineLuckyPanelBean){
        this.nineLuckyPanelBean = nineLuckyPanelBean;
    }

    @Override
    public NineLuckyPanelRewardDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public void setDialogSize(Dialog lay) {
        if (null != lay) {
            DisplayMetrics metrics = new DisplayMetrics();

            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            //获得布局属性
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置宽高
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            window.setAttributes(lp);
            //设置背景色
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_nine_lucky_panel_reward;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This transparent, untitled style works with setDialogSize to keep the dialog edge to
        // edge.
        setStyle(STYLE_NO_TITLE, R.style.Transparent_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (nineLuckyPanelBean == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Limit 1 shows the diamond icon for any count. Limit 2 uses the large gem image from 50
        // up, so 50 gives the large one and 49 the normal one. Any other limit counts as empty and
        // also swaps the background image.
        if (nineLuckyPanelBean.getLimit() == 1) {
            // 钻石
            mBinding.ivReward.setImageResource(nineLuckyPanelBean.getAwardCount() >= 100 ? R.drawable.icon_nine_lucky_diamond : (nineLuckyPanelBean.getAwardCount() > 1 ? R.drawable.icon_nine_lucky_diamond : R.drawable.icon_nine_lucky_diamond));
        }else if (nineLuckyPanelBean.getLimit() == 2) {
            // 金币
            mBinding.ivReward.setImageResource(nineLuckyPanelBean.getAwardCount() >= 50 ? R.drawable.icon_nine_lucky_gems_huge : R.drawable.icon_nine_lucky_gems);
        } else {
            // 空
            mBinding.ivReward.setImageResource(R.drawable.icon_nine_lcuky_empty);
            // 空的单独换一张背景图
            mBinding.ivBg.setImageResource(R.drawable.img_nine_lucky_panel_reward_empty_bg);
        }

        // A zero or negative count leaves the label as the layout defines it, so an empty result
        // shows no "+0".
        if (nineLuckyPanelBean.getAwardCount() > 0){
            mBinding.tvReward.setText("+" + nineLuckyPanelBean.getAwardCount());
        }

        mBinding.btnAction.setOnClickListener(view1 -> dismissAllowingStateLoss());
        mBinding.ivClose.setOnClickListener(v -> dismissAllowingStateLoss());

        startRewardAnim();
    }

    private void startRewardAnim() {
        // A single loop makes the reward animation play once each time the dialog opens.
        mBinding.ivAnim.setLoops(1);
        SvgaLoader.playSvgaFromAssets("nine_lucky_reward_anim.svga", mBinding.ivAnim);
    }
}
