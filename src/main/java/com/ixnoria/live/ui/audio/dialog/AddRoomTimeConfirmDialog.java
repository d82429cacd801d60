/*
 * Shows a bottom sheet that asks the user to confirm spending diamonds on one price option, with
 * their current diamond balance shown beside the option's cost. The option travels through the
 * fragment arguments from create and is read back in onViewCreated. Confirm hands it to the
 * registered listener and then dismisses; cancel only dismisses.
 */
package com.ixnoria.live.ui.audio.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseBottomDialogFragment;
import com.ixnoria.live.databinding.DialogRoomTimeConfirmBinding;
import com.ixnoria.live.network.bean.PriceResponse;
import com.ixnoria.live.preferences.UserManager;

public class AddRoomTimeConfirmDialog extends BaseBottomDialogFragment<DialogRoomTimeConfirmBinding> {

    private static final String INTENT_PRICE = "intent_price";

    private PriceResponse.PriceInfo priceInfo;

    /**
     * The price goes into the arguments bundle rather than a field, so the fragment can read it
     * again after being recreated; this requires it to be Serializable for putSerializable.
     */
    public static AddRoomTimeConfirmDialog create(FragmentManager manager, PriceResponse.PriceInfo priceInfo) {
        AddRoomTimeConfirmDialog dialog = new AddRoomTimeConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT_PRICE, priceInfo);
        dialog.setArguments(bundle);
        dialog.setFragmentManger(manager);
        return dialog;
    }

    public AddRoomTimeConfirmDialog show() {
        show(mFragmentManager);
        return this;
    }

    private OnPriceInfoSelectedListener onPriceInfoSelectedListener;

    public void setOnPriceInfoSelectedListener(OnPriceInfoSelectedListener onPriceInfoSelectedListener) {
        this.onPriceInfoSelectedListener = onPriceInfoSelectedListener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.tvBalance.setText(String.valueOf(UserManager.getInstance().getUserInfo().getDiamond()));

        Bundle bundle = getArguments();
        if (bundle != null) {
            priceInfo = (PriceResponse.PriceInfo) bundle.getSerializable(INTENT_PRICE);
            if (priceInfo != null) {
                // The spaces pad the number on both sides, so a price of 50 diamonds shows as " 50
                // ".
                mBinding.tvValue.setText(" " + priceInfo.getDiamond() + " ");

                // Confirm is wired only when a price was passed in. With no listener set, tapping
                // it neither reports the choice nor dismisses the dialog.
                mBinding.tvConfirm.setOnClickListener(e -> {
                    if (onPriceInfoSelectedListener != null) {
                        onPriceInfoSelectedListener.onPriceInfoSelected(priceInfo);
                        dismiss();
                    }
                });
            }
        }

        mBinding.tvCancel.setOnClickListener(e -> {
            dismiss();
        });
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_room_time_confirm;
    }

    public interface OnPriceInfoSelectedListener {

        void onPriceInfoSelected(PriceResponse.PriceInfo price);
    }
}
