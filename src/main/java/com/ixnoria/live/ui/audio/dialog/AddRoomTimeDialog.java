/*
 * Bottom sheet that fetches the available room-time price options and shows them in a three-column
 * grid with the first one preselected. Each tapped option is reported to a listener. onViewCreated
 * starts the request, and its result builds the grid on the main thread. A request still pending
 * is disposed when the dialog is dismissed.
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
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.PriceResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.audio.adapter.RoomPriceAdapter;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AddRoomTimeDialog extends BaseBottomDialogFragment<DialogRoomTimeBinding> {

    public static AddRoomTimeDialog create(FragmentManager manager) {
        AddRoomTimeDialog dialog = new AddRoomTimeDialog();
        dialog.setFragmentManger(manager);
        return dialog;
    }

    public AddRoomTimeDialog show() {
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

        getPrice();

        mBinding.tvBalanceValue.setText(String.valueOf(UserManager.getInstance().getUserInfo().getDiamond()));
        mBinding.tvTitle.setText(R.string.tv_add_room_time);
        mBinding.tvContent.setText(R.string.tv_add_room_time_to_have_more_fun_there);
    }

    private Disposable mDisposable;

    private void getPrice() {
        // Each call sends a fresh random UUID and the current time in milliseconds. The request
        // runs on an IO thread and its result is delivered on the main thread, where the views may
        // be touched. On error the subscription is disposed and the grid stays empty.
        mDisposable = ApiClient.getApi()
                .getPrice(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    initRv(baseResponse);
                }, e -> {
                    RxUtils.dispose(mDisposable);
                });
    }

    private void initRv(BaseResponse<PriceResponse> baseResponse) {

        PriceResponse priceResponse = baseResponse.getData();

        //设置默认值
        if (priceResponse != null) {
            ArrayList<PriceResponse.PriceInfo> infoList = priceResponse.getPriceList();
            // Nothing is shown when the response has no data or an empty list. Otherwise item 0 is
            // marked selected before binding, so the grid opens with a default choice; the
            // listener is not called for that default.
            if (infoList != null && infoList.size() > 0) {
                infoList.get(0).setSelected(true);

                RoomPriceAdapter adapter = new RoomPriceAdapter();

                mBinding.recycler.setLayoutManager(new GridLayoutManager(SocialApplication.getContext(), 3));

                adapter.bindToRecyclerView(mBinding.recycler);

                adapter.setNewData(infoList);

                // A tap clears every item's flag and sets it only on the tapped position, so
                // exactly one item stays selected. For example, tapping position 2 of 4 leaves
                // items 0, 1 and 3 unselected. The whole list is then redrawn, and the tapped item
                // goes to the listener if one is set.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    List<PriceResponse.PriceInfo> data = adapter1.getData();
                    PriceResponse.PriceInfo priceInfo = null;
                    if (data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setSelected(false);
                            if (i == position) {
                                priceInfo = data.get(i);
                                data.get(i).setSelected(true);
                            }
                        }
                    }
                    adapter1.notifyDataSetChanged();

                    if (onPriceInfoSelectedListener != null && priceInfo != null) {
                        onPriceInfoSelectedListener.onPriceInfoSelected(priceInfo);
                    }
                });
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Disposing here stops a request still in flight from building the grid after the dialog
        // has been dismissed.
        RxUtils.dispose(mDisposable);
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_room_time;
    }

    public interface OnPriceInfoSelectedListener {

        void onPriceInfoSelected(PriceResponse.PriceInfo price);
    }
}
