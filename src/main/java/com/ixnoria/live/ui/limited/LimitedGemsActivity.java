/*
 * Shows the limited-time gem packs and orders the one picked. Two presenters are started from
 * initView: the config presenter fills channels with the pay channels, and the main presenter
 * fills the adapter with packs, with the first one preselected. Tapping a row moves the single
 * selection. Buy opens LimitedGemsDialog with the channels, and its callback asks the main
 * presenter for an order whose pay link createOrder opens in H5GameActivity.
 */
package com.ixnoria.live.ui.limited;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseMvpActivity;
import com.ixnoria.live.base.common.web.H5GameActivity;
import com.ixnoria.live.databinding.ActivityLimitedGemsBinding;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.PayPalResponse;
import com.ixnoria.live.network.bean.PaymentConfigResponse;
import com.ixnoria.live.network.bean.TimeLimitInfo;
import com.ixnoria.live.ui.limited.adapter.LimitedGemsAdapter;
import com.ixnoria.live.ui.limited.contract.LimitedGemsContract;
import com.ixnoria.live.ui.limited.presenter.LimitedGemsPresenterImpl;
import com.ixnoria.live.ui.pay.contract.ConfigContract;
import com.ixnoria.live.ui.pay.presenter.PaymentConfigPresenter;
import com.ixnoria.live.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The limited-time gems offer, opened from its countdown banner: the packs on sale under the
 * countdown; the picked pack is ordered on the web pay channel chosen in {@link LimitedGemsDialog},
 * and the order's pay link opens in the web page.
 */
public class LimitedGemsActivity extends BaseMvpActivity<ActivityLimitedGemsBinding, LimitedGemsContract.LimitedGemsPresenter, LimitedGemsContract.LimitedGemsView>
        implements LimitedGemsContract.LimitedGemsView, ConfigContract.ConfigView {
    private final LimitedGemsAdapter adapter = new LimitedGemsAdapter();
    private final PaymentConfigPresenter configPresenter = new PaymentConfigPresenter();
    /**
     * Pay channels kept from setConfig; the list is empty until the config answer arrives, and Buy
     * does nothing while it is empty.
     */
    private final List<PaymentConfigResponse.PaymentConfig> channels = new ArrayList<>();

    /** {@code source}: where the banner stands (the chat screen's is 1000). */
    public static void start(Context context, int source) {
        Intent intent = new Intent(context, LimitedGemsActivity.class).putExtra("source", source);
        // Starting from a context that is not an activity, such as a service or the application,
        // needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_limited_gems;
    }

    @Override
    protected LimitedGemsContract.LimitedGemsPresenter initPresenter() {
        return new LimitedGemsPresenterImpl();
    }

    @Override
    protected void initView() {
        mBinding.imgBack.setOnClickListener(v -> finish());
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(mBinding.recycler);
        adapter.setOnItemClickListener((a, v, position) -> select(position));
        mBinding.tvBuy.setOnClickListener(v -> showChannels());
        // The config presenter is a separate object from mPresenter, so it is attached by hand
        // before its load and detached in onDestroy.
        configPresenter.attachView(this);
        // 1: the gem products' channels and packs, as the wallet loads them
        configPresenter.loadConfig(1);
        mPresenter.loadTimeLimit(1);
    }

    /**
     * Marks exactly the tapped row as selected and clears the rest, then redraws every row.
     */
    private void select(int position) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setSelected(i == position);
        }
        adapter.notifyDataSetChanged();
    }

    private void showChannels() {
        TimeLimitInfo.GemsInfo pack = null;
        // Takes the last selected pack; select keeps at most one selected, and setTimeLimit
        // preselects the first.
        for (TimeLimitInfo.GemsInfo item : adapter.getData()) {
            if (item.isSelected()) {
                pack = item;
            }
        }
        // Buy does nothing until a pack is selected and the channel list is loaded.
        if (pack == null || channels.isEmpty()) {
            return;
        }
        int packId = pack.getId();
        // For example, a start with source 1000 sends limited_gems_1000, and a start without the
        // extra sends limited_gems_0.
        String source = "limited_gems_" + getIntent().getIntExtra("source", 0);
        // createOrder2 hands its values on as pCreateOrder's productId, id, source and subSource (0: no keep dialog shown)
        LimitedGemsDialog.create(getSupportFragmentManager(), channels,
                channel -> mPresenter.createOrder2(String.valueOf(packId), packId, source, 0)).show();
    }

    @Override
    public void setTimeLimit(BaseResponse<TimeLimitInfo> response) {
        // A missing or empty pack list leaves the screen unchanged.
        if (response.getData() == null || response.getData().getList() == null || response.getData().getList().isEmpty()) {
            return;
        }
        // Preselecting the first pack lets Buy work without a tap.
        response.getData().getList().get(0).setSelected(true);
        adapter.setNewData(response.getData().getList());
    }

    /** The web channels: the pack is ordered on a pay link, which Play (1) and gems (10) have none of. */
    @Override
    public void setConfig(BaseResponse<PaymentConfigResponse> response) {
        if (response == null || response.getData() == null || response.getData().getConfigs() == null) {
            return;
        }
        // Cleared first, so a repeated config answer replaces the channels instead of adding to
        // them.
        channels.clear();
        for (PaymentConfigResponse.PaymentConfig config : response.getData().getConfigs()) {
            if (config.getChannelType() != 1 && config.getChannelType() != 10) {
                channels.add(config);
            }
        }
    }

    @Override
    public void createOrder(BaseResponse<PayPalResponse> response) {
        String url = response.getData() == null ? null : response.getData().getPayLink();
        // A missing data object or an empty pay link shows a service error toast instead of
        // opening a page.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(false, getString(R.string.service_error), R.drawable.icon_new_fault);
        } else {
            H5GameActivity.start(this, url, getString(R.string.limited_gems_title));
        }
    }

    @Override
    public void loadRequestStarted() {
    }

    @Override
    public void loadRequestCompleted() {
    }

    @Override
    public void showLoadingError() {
    }

    @Override
    public void showErrorNetwork() {
        ToastUtils.show(1000);
    }

    @Override
    protected void onDestroy() {
        // Detaches the hand-attached config presenter before the base class tears down.
        configPresenter.detachView();
        super.onDestroy();
    }
}
