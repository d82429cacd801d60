/*
 * A bottom dialog that lists a gems pack's pay channels and reports the one tapped. create() puts
 * the channel list and listener straight into fields and attaches the fragment manager.
 * onViewCreated then binds that list to a vertical recycler. A tap marks one channel selected,
 * closes the dialog and passes the channel to the listener, in that order.
 */
package com.ixnoria.live.ui.limited;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseDialogFragment;
import com.ixnoria.live.databinding.DialogLimitedGemsBinding;
import com.ixnoria.live.network.bean.PaymentConfigResponse;
import com.ixnoria.live.ui.limited.adapter.LimitedGemsDialogAdapter;

import java.util.List;

/**
 * Picks the pay channel of a limited-time gems pack: the tapped row is marked selected and handed
 * to the listener, which orders the pack on it.
 */
public class LimitedGemsDialog extends BaseDialogFragment<DialogLimitedGemsBinding> {
    private List<PaymentConfigResponse.PaymentConfig> channels;
    private OnChannelListener listener;

    public interface OnChannelListener {
        void onChannel(PaymentConfigResponse.PaymentConfig channel);
    }

    /**
     * The selection flag is later written onto these same PaymentConfig objects, so the caller's
     * channel objects carry the chosen state.
     */
    public static LimitedGemsDialog create(FragmentManager fragmentManager, List<PaymentConfigResponse.PaymentConfig> channels,
                                           OnChannelListener listener) {
        LimitedGemsDialog dialog = new LimitedGemsDialog();
        dialog.channels = channels;
        dialog.listener = listener;
        dialog.setFragmentManger(fragmentManager);
        return dialog;
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_limited_gems;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LimitedGemsDialogAdapter adapter = new LimitedGemsDialogAdapter();
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(mBinding.recycler);
        adapter.setNewData(channels);
        // The position indexes channels, the list handed to the adapter. Tapping row 1 of three
        // sets the flags false, true, false, so exactly one is selected.
        adapter.setOnItemClickListener((a, v, position) -> {
            for (int i = 0; i < channels.size(); i++) {
                channels.get(i).setSelected(i == position);
            }
            // The dialog is dismissed before the listener runs. The state-loss variant lets the
            // dismiss go through even after the host has saved its state.
            dismissAllowingStateLoss();
            listener.onChannel(channels.get(position));
        });
    }
}
