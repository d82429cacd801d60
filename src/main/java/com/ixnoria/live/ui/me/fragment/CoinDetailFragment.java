/*
 * Shows the coins earned for one wallet type and one line per income kind. newInstance stores the
 * type in the fragment arguments, and initViewsAndData reads it back. It then wires the record
 * button with that type and requests the wallet info. The response is drawn by showWallet on the
 * main thread, and the request is disposed when the view goes away.
 */
package com.ixnoria.live.ui.me.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseFragment;
import com.ixnoria.live.databinding.FragmentCoinDetailBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.ui.me.activity.RecordsActivity;
import com.ixnoria.live.ui.me.bean.WalletInfo;
import com.ixnoria.live.util.RxUtils;

import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One tab of the host's live report (CoinDateActivity): the coins earned in one wallet criteria
 * (users/anchor/wallet/info by type): the total and one line per income kind. The record button
 * opens the bills of that criteria (RecordsActivity).
 */
public class CoinDetailFragment extends BaseFragment<FragmentCoinDetailBinding> {
    private static final String TYPE = "type";
    private Disposable disposable;

    /**
     * Keeping the type in the arguments rather than a field lets it survive the fragment being
     * recreated by the system.
     */
    public static CoinDetailFragment newInstance(String type) {
        CoinDetailFragment fragment = new CoinDetailFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_coin_detail;
    }

    @Override
    protected void initViewsAndData(View view) {
        // Without arguments the type is null, and that null goes unchanged to both the records
        // screen and the wallet request.
        String type = getArguments() == null ? null : getArguments().getString(TYPE);
        mBinding.coinRecordBtn.setOnClickListener(v -> RecordsActivity.start(mActivity, type));
        // Each call sends a fresh random id and the current time. Errors are only printed, so the
        // view keeps whatever it showed before.
        disposable = ApiClient.getInstance().getWalletInfo(UUID.randomUUID().toString(), System.currentTimeMillis(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The response can arrive after the view is gone, so it is drawn only while
                    // the view still exists and the data is non-null.
                    if (response.getData() != null && !isViewDestroyed) {
                        showWallet(response.getData());
                    }
                }, Throwable::printStackTrace);
    }

    private void showWallet(WalletInfo info) {
        mBinding.tvCoin.setText(String.valueOf(info.getTotalCoin()));
        // Old lines are removed first, so a second call replaces the list instead of appending to
        // it. A null pie list leaves only the total.
        mBinding.lineItem.removeAllViews();
        if (info.getPieData() == null) {
            return;
        }
        for (WalletInfo.PieData2 item : info.getPieData()) {
            TextView line = new TextView(mActivity);
            // For example, description "Gifts" with coin 120 gives the line "Gifts  120".
            line.setText(item.getDescription() + "  " + item.getCoin());
            mBinding.lineItem.addView(line);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing before super stops a late response from touching the binding of a destroyed
        // view.
        RxUtils.dispose(disposable);
        super.onDestroyView();
    }
}
