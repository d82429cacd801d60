/*
 * Shows a three-column grid of exchange offers and sends the one the user confirms to the
 * presenter. On start it fills the grid from a cached WalletsResponse if there is one, then
 * requests fresh products. The fresh response always replaces the cache, but it fills the grid
 * only when no cache was shown. A toggle animates the two header labels in opposite directions and
 * switches the grid between the gem2silver and silver2gem lists. A confirmed item click sends the
 * item's id to the presenter, whose exchange callback reports the outcome through toasts and
 * EventBus messages.
 */
package com.ixnoria.live.ui.wallets;

import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.databinding.FragmentWalletsDiamondsBinding;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.manager.WalletCacheManager;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.WalletData;
import com.ixnoria.live.network.bean.WalletsResponse;
import com.ixnoria.live.ui.dialog.PublicDialog;
import com.ixnoria.live.ui.pay.PayActivity;
import com.ixnoria.live.ui.wallets.adapter.WalletsAdapter;
import com.ixnoria.live.ui.wallets.contract.WalletsContract;
import com.ixnoria.live.ui.wallets.presenter.WalletsPresenterImpl;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CustomGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WalletsDiamondsFragment extends BaseMvpFragment<FragmentWalletsDiamondsBinding, WalletsContract.Presenter, WalletsContract.WalletsView> implements BaseQuickAdapter.OnItemClickListener,
        WalletsContract.WalletsView {
    /**
     * Both lists are null until updateData runs, and either may stay null or empty if the response
     * lacks it.
     */
    private ArrayList<WalletData> gem2silver, silver2gem;
    /**
     * True while the labels rest at translation zero and the gem2silver list is the intended one;
     * it flips at the end of every toggle.
     */
    private boolean selected = true;
    private WalletsAdapter mWalletsAdapter;
    /**
     * Holds the last item opened in a dialog, even one the user cancelled; exchange reads it to
     * decide whether to open PayActivity on failure.
     */
    private WalletData mWalletsData;
    /**
     * Once the cache has been shown, setData only refreshes the stored cache, so fresh data
     * reaches the grid only through the cache on a later start.
     */
    private boolean hasCache;


    @Override
    protected int getContentViewID() {
        return R.layout.fragment_wallets_diamonds;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected WalletsContract.Presenter initPresenter() {
        return new WalletsPresenterImpl();
    }

    @Override
    protected void initViewsAndData(View rootView) {
        initRv();
        mBinding.clExchange.setOnClickListener((v) -> updateSelected());
        // The cache is read before the request so the grid fills without waiting for the network.
        WalletsResponse cacheResponse = WalletCacheManager.getInstance().getCache();
        if (cacheResponse != null) {
            hasCache = true;
            updateData(cacheResponse);
        }
        mPresenter.requestProducts();
        //上报埋点
        MobclickAgent.onEvent(SocialApplication.getContext(), "wallet_gems_tab_show");
        mBinding.tvDiamond.setText(String.valueOf(UserManager.getInstance().getUserInfo().getDiamond()));
    }

    /**
     * Does nothing when the binding is null.
     */
    public void updateDiamond(int diamond) {
        if (mBinding != null) {
            mBinding.tvDiamond.setText(String.valueOf(diamond));
        }
    }

    public void loadRequestStarted() {

    }

    public void loadRequestCompleted() {

    }

    public void showErrorNetwork() {

    }

    public void showLoadingError() {

    }

    private void initRv() {
        mWalletsAdapter = new WalletsAdapter();
        mBinding.recycler.setLayoutManager(new CustomGridLayoutManager(SocialApplication.getContext(), 3));
        mWalletsAdapter.bindToRecyclerView(mBinding.recycler);
        mWalletsAdapter.setOnItemClickListener(this);
    }

    private void updateSelected() {
        //上报埋点
        MobclickAgent.onEvent(SocialApplication.getContext(), "wallet_exchange_button");
        // For example, a 200 px parent gives 100 px, so tvGems moves down and tvDiamonds moves up
        // by 100 px each.
        float translation = mBinding.clParent.getHeight() * 0.5F;
        if (selected) {
            //上报埋点
            MobclickAgent.onEvent(SocialApplication.getContext(), "wallet_gems_tab_show");
            mBinding.tvGems.animate()
                    .translationY(translation)
                    .setDuration(250)
                    .setInterpolator(new LinearInterpolator());
            mBinding.tvDiamonds.animate()
                    .translationY(-translation)
                    .setDuration(250)
                    .setInterpolator(new LinearInterpolator());

            // If the target list is null or empty, the grid keeps the old list, although the
            // labels and the flag still change.
            if (silver2gem != null && silver2gem.size() > 0) {
                mWalletsAdapter.setNewData(silver2gem);
            }
        } else {
            //上报埋点
            MobclickAgent.onEvent(SocialApplication.getContext(), "wallet_diamonds_tab_show");
            mBinding.tvGems.animate()
                    .translationY(0)
                    .setDuration(250)
                    .setInterpolator(new LinearInterpolator());
            mBinding.tvDiamonds.animate()
                    .translationY(0)
                    .setDuration(250)
                    .setInterpolator(new LinearInterpolator());
            if (gem2silver != null && gem2silver.size() > 0) {
                mWalletsAdapter.setNewData(gem2silver);
            }
        }
        selected = !selected;
    }

    @Override
    public void setData(BaseResponse<WalletsResponse> baseResponse) {
        WalletsResponse walletsResponse = baseResponse.getData();
        // A null payload leaves both the cache and the grid untouched.
        if (walletsResponse == null) {
            return;
        }
        // The cache is saved before the hasCache check, so every non-null response updates it.
        WalletCacheManager.getInstance().saveCache(walletsResponse);
        if (hasCache) {
            return;
        }
        updateData(baseResponse.getData());
    }

    @Override
    public void exchange(BaseResponse<String> response) {
        // On 200, two string events tell other subscribers to refresh, and a success toast is
        // shown. Status 1011 gets its own toast. Any other status shows error 1002, and if the
        // last opened item was type 1 it also opens PayActivity.
        if (response.getStatus() == 200) {
            EventBus.getDefault().post("EVENT_EXCHANGE_SUCCESS");
            EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
            ToastUtils.show(false, ResourceUtils.getContext().getString(R.string.exchange_completed), R.drawable.icon_new_correct);
        } else if (response.getStatus() == 1011) {
            ToastUtils.show(false, ResourceUtils.getContext().getString(R.string.toast_error_1011), R.drawable.icon_new_fault);
        } else {
            ToastUtils.showError(1002);
            if (mWalletsData != null && mWalletsData.getReedemType() == 1) {
                PayActivity.start(SocialApplication.getContext());
            }
        }
    }

    /**
     * Always shows gem2silver, whatever the toggle state is, and leaves the selected flag
     * unchanged.
     */
    private void updateData(WalletsResponse walletsResponse) {
        gem2silver = walletsResponse.getGem2silver();
        silver2gem = walletsResponse.getSilver2gem();
        if (gem2silver != null && gem2silver.size() > 0) {
            mWalletsAdapter.setNewData(gem2silver);
        }
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes the list the adapter shows now, which is either gem2silver or
        // silver2gem; the size check skips clicks on an empty list.
        List<WalletData> walletData = mWalletsAdapter.getData();
        if (walletData.size() > 0) {
            showDialog(walletData.get(position));
        }
    }

    private void showDialog(WalletData data) {
        if (data == null) {
            return;
        }
        mWalletsData = data;
        String content = "";
        // Type 1 and type 2 pass the amounts in opposite order to their strings, diamond first for
        // type 1 and silverCoin first for type 2. Any other type shows the dialog without a
        // type-specific message.
        if (data.getReedemType() == 1) {
            //上报埋点
            MobclickAgent.onEvent(SocialApplication.getContext(), "wallet_gems_to_diamonds");
            content = ResourceUtils.getString(R.string.exchange_gems_to_diamonds, String.valueOf(data.getDiamond()), String.valueOf(data.getSilverCoin()));
        }
        if (data.getReedemType() == 2) {
            //上报埋点
            MobclickAgent.onEvent(SocialApplication.getContext(), "wallet_diamonds_to_gems");
            content = ResourceUtils.getString(R.string.exchange_diamonds_to_gems, String.valueOf(data.getSilverCoin()), String.valueOf(data.getDiamond()));
        }
        PublicDialog dialog = PublicDialog.create(getChildFragmentManager(),
                true, false,
                getString(R.string.exchange_title),
                content,
                getString(R.string.common_ok),
                getString(R.string.cancel),
                true);
        dialog.show();
        // The dialog is dismissed before the request, and the result comes back through exchange.
        dialog.setOKOnclickListener((v) -> {
            //上报埋点
            MobclickAgent.onEvent(SocialApplication.getContext(), "wallet_confirm_transactions_confirm");
            dialog.dismissAllowingStateLoss();
            mPresenter.requestExchange(data.getId());
        });
        dialog.setCancelOnclickListener((v) -> {
            //上报埋点
            MobclickAgent.onEvent(SocialApplication.getContext(), "wallet_confirm_transactions_cancel");
            dialog.dismissAllowingStateLoss();
        });
        // A tap on the dialog image counts as a cancel and logs the same event.
        dialog.setImgClickListener((v) -> {
            //上报埋点
            MobclickAgent.onEvent(SocialApplication.getContext(), "wallet_confirm_transactions_cancel");
            dialog.dismissAllowingStateLoss();
        });
    }

}
