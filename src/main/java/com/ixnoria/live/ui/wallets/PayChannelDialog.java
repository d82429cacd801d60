/*
 * Lists the payment channels in a vertical list and reports the tapped one. The list given to
 * create is both displayed and updated on a tap: every entry's selected flag is reset so that only
 * the tapped position stays set, then the position is posted on the default EventBus, and only
 * after that does the dialog close.
 */
package com.ixnoria.live.ui.wallets;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.DialogPayChannelBinding;
import com.ixnoria.live.network.bean.PaymentConfigResponse;
import com.ixnoria.live.ui.wallets.adapter.PayChannelDialogAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Picks the payment channel of the wallet and VIP screens (styles 3 and 6): the chosen row becomes
 * the selected one and its position is posted as a {@link CoinValue}, which the screen turns into
 * its pager page.
 */
public class PayChannelDialog extends BaseDialogFragment<DialogPayChannelBinding> {
    private ArrayList<PaymentConfigResponse.PaymentConfig> configs;

    /**
     * Keeps the caller's list itself rather than a copy, so the selection flags set here are seen
     * by anything holding the same list.
     */
    public static PayChannelDialog create(FragmentManager fragmentManager, ArrayList<PaymentConfigResponse.PaymentConfig> configs) {
        PayChannelDialog dialog = new PayChannelDialog();
        dialog.configs = configs;
        dialog.setFragmentManger(fragmentManager);
        return dialog;
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_pay_channel;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PayChannelDialogAdapter adapter = new PayChannelDialogAdapter();
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(mBinding.recycler);
        adapter.setNewData(configs);
        adapter.setOnItemClickListener((a, v, position) -> {
            for (int i = 0; i < configs.size(); i++) {
                configs.get(i).setSelected(i == position);
            }
            // The posted value is the adapter position, which matches an index in the list passed
            // to create.
            EventBus.getDefault().post(new CoinValue(position));
            dismiss();
        });
    }
}
