/*
 * Bottom dialog that loads price options from the server into a three-column grid where exactly
 * one option is selected. It also shows the user's diamond balance. The first option is selected
 * when the list loads, and each tap moves the selection. getPriceInfo exposes the current choice
 * to the code that shows the dialog. The request is disposed when the dialog is dismissed.
 */
package com.ixnoria.live.ui.audio.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseBottomDialogFragment;
import com.ixnoria.live.databinding.DialogRoomTimeBinding;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.PriceResponse;
import com.ixnoria.live.ui.audio.adapter.RoomPriceAdapter;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RoomTimeDialog extends BaseBottomDialogFragment<DialogRoomTimeBinding> {

    private Disposable mDisposable;
    /**
     * The selected price option. It is null until a non-empty list arrives and stays null if the
     * list is empty.
     */
    private PriceResponse.PriceInfo mPriceInfo;

    /**
     * No arguments are set; show() uses the fragment manager stored here.
     */
    public static RoomTimeDialog create(FragmentManager fragmentManager){
        RoomTimeDialog roomTimeDialog = new RoomTimeDialog();
        roomTimeDialog.setFragmentManger(fragmentManager);
        return roomTimeDialog;
    }

    public RoomTimeDialog show(){
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The price request starts first. The balance is read from UserManager and does not depend
        // on the request.
        getPrice();

        mBinding.tvBalanceValue.setText(String.valueOf(UserManager.getInstance().getUserInfo().getDiamond()));
    }

    private void getPrice() {
        mDisposable = ApiClient.getInstance().getPrice(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    initRv(response);
                }, throwable -> {
                    RxUtils.dispose(mDisposable);
                });
    }

    /**
     * If the data or the price list is null or empty, the grid is never set up and mPriceInfo
     * stays null.
     */
    private void initRv(BaseResponse<PriceResponse> response) {
        PriceResponse priceResponse = response.getData();
        if (priceResponse != null) {
            ArrayList<PriceResponse.PriceInfo> priceInfoList = priceResponse.getPriceList();
            if (priceInfoList != null && priceInfoList.size() > 0) {
                // The field and the selected flag are set on the same item, so the value returned
                // by getPriceInfo and the highlighted cell agree from the start.
                mPriceInfo = priceInfoList.get(0);
                priceInfoList.get(0).setSelected(true);//初始给一条数据默认被选中
                RoomPriceAdapter roomPriceAdapter = new RoomPriceAdapter();
                mBinding.recycler.setLayoutManager(new GridLayoutManager(SocialApplication.getContext(), 3));
                roomPriceAdapter.bindToRecyclerView(mBinding.recycler);
                roomPriceAdapter.setNewData(priceInfoList);

                // A tap clears every flag, then sets the tapped one and makes it mPriceInfo. For
                // example, tapping position 2 of 5 leaves items 0, 1, 3 and 4 unselected and item
                // 2 selected; notifyDataSetChanged then redraws every cell.
                roomPriceAdapter.setOnItemClickListener((adapter, view, position) -> {
                    List<PriceResponse.PriceInfo> prices = adapter.getData();
                    if (prices.size() > 0) {
                        for (int i = 0; i < prices.size(); i++){
                            PriceResponse.PriceInfo priceInfo = prices.get(i);
                            priceInfo.setSelected(false);
                            if (i == position){
                                mPriceInfo = priceInfo;
                                priceInfo.setSelected(true);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                });

            }
        }

    }

    /**
     * Returns the current selection for the caller, or null before a non-empty list has loaded.
     */
    public PriceResponse.PriceInfo getPriceInfo() {
        return mPriceInfo;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops a price request that is still pending, so initRv cannot run after the dialog is
        // dismissed.
        RxUtils.dispose(mDisposable);
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_room_time;
    }
}
