/*
 * Shows the user's per-chat price and lets them pick a new one from a list the server supplies.
 * When the view is created it first shows the cached price from UserManager. getChatPriceList then
 * fetches the allowed prices and the current price, builds the wheel labels and the description
 * texts, and records where the current price sits in the list. Tapping the edit icon builds a
 * picker over those labels, and the wheel callback keeps selectPosition current; confirm leads to
 * update, which parses the chosen price and sends it through updateLivePrice. The shown price and
 * wheelPosition move to the new choice only when the server echoes the same price back.
 */
package com.ixnoria.live.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.databinding.ActivityLivePricingBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.ChatPriceInfo;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.util.RxUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.UUID;

public class LivePricingActivity extends BaseActivity<ActivityLivePricingBinding> {

    /**
     * Each field holds the in-flight request of one call; a new call disposes the previous handle
     * first, and each callback disposes its own handle when it finishes.
     */
    private Disposable listDisposable,updateDisposable;
    /**
     * Raw price strings in server order; index i here matches index i of priceWheelList and the
     * wheel rows.
     */
    private ArrayList<String> priceList;
    /**
     * Display labels made by formatting each price with live_price_select; it stays null until the
     * list loads, which keeps the edit icon inert.
     */
    private ArrayList<String> priceWheelList;
    OptionsPickerView optionsPickerBuilder;
    /**
     * Position the wheel currently shows; it is set to the opening position when the picker is
     * shown and then updated by the wheel callback.
     */
    private int selectPosition;
    /**
     * Index of the saved price within priceList; indexOf gives -1 when the price is absent, e.g.
     * price 35 against the list [20, 30, 40].
     */
    private int wheelPosition;
    /**
     * Last price read from the list response; cancel restores the shown price to this value.
     */
    int chatPrice;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LivePricingActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_live_pricing;
    }

    @Override
    protected void initView() {
        mBinding.imgBack.setOnClickListener(view -> {
            finish();
        });
        mBinding.editPriceIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until the list request succeeds there are no labels to show, so taps are
                // ignored.
                if (priceWheelList == null) return;
                // Clamping to 0 means a price missing from the list (wheelPosition -1) still
                // leaves update a valid index to confirm.
                selectPosition = Math.max(wheelPosition, 0);
                mBinding.containerList.setVisibility(View.VISIBLE);
                initOptionsPickerView(priceWheelList,wheelPosition);
            }
        });
        // Shows the locally cached price at once; the server value replaces it when
        // getChatPriceList returns.
        mBinding.livePriceTv.setText(String.valueOf(UserManager.getInstance().getUserInfo().getChatPrice()));
        getChatPriceList();
    }

    @Override
    protected void initData() {
        systemBar(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxUtils.dispose(listDisposable);
        RxUtils.dispose(updateDisposable);
    }

    @Override
    public void onBackPressedSupport() {
        // e(): picker is showing, f(): dismiss the picker
        if (optionsPickerBuilder != null&&optionsPickerBuilder.e()) {
            optionsPickerBuilder.f();
        } else {
            super.onBackPressedSupport();
        }
    }

    private void getChatPriceList() {
        // Any earlier list request is disposed before the field is replaced, so only one response
        // can write these fields.
        if (CommonUtils.isNotNull(listDisposable)) RxUtils.dispose(listDisposable);
        // Each call sends a fresh random UUID and the current time in milliseconds.
        listDisposable = ApiClient.getInstance().getChatPrice(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object response) throws Exception {
                        // The raw Consumer receives an untyped object, so it is cast to the
                        // expected response type here.
                        handleResponse((BaseResponse<ChatPriceInfo>) response);
                    }

                    public void handleResponse(BaseResponse<ChatPriceInfo> response) throws Exception{

                        if (CommonUtils.isNotNull(response)) {
                            // The cast requires getPrices to return an ArrayList; everything below
                            // runs only when that list has entries.
                            priceList = (ArrayList<String>) response.getData().getPrices();
                            if (CommonUtils.isNotEmpty(priceList)){
                                chatPrice = response.getData().getChatPrice();
                                // Matching is by string, so price 30 is found only if the list
                                // holds exactly "30"; otherwise the result is -1.
                                wheelPosition = priceList.indexOf(String.valueOf(chatPrice));
                                mBinding.livePriceTv.setText(String.valueOf(chatPrice));
                                priceWheelList = new ArrayList<>();
                                for (int i = 0; i < priceList.size(); i++) {
                                    String str = String.format(getResources().getString(R.string.live_price_select),priceList.get(i));
                                    priceWheelList.add(str);
                                }
                                // The first description pairs the first list entry with the user's
                                // coin balance.
                                String des1 = String.format(getResources().getString(R.string.live_price_des1),priceList.get(0),String.valueOf(UserManager.getInstance().getUserInfo().getCoin()));
                                mBinding.livePriceDesTv1.setText(des1);

                                // The range runs from the first to the last entry, e.g. the list
                                // [10, 20, 50] gives 10 and 50.
                                String des2 = String.format(getResources().getString(R.string.live_price_des2),priceList.get(0),priceList.get(priceList.size()-1));
                                mBinding.livePriceDesTv2.setText(des2);
                            }
                        }
                        // The handle is released whether or not the response carried data.
                        RxUtils.dispose(listDisposable);
                    }
                }, throwable -> {
                    RxUtils.dispose(listDisposable);
                });
    }


    /**
     * Builds a fresh picker on every tap of the edit icon, configured with list and currentIndex,
     * and keeps it in optionsPickerBuilder so the back handler can reach it.
     */
    private void initOptionsPickerView(ArrayList<String> list, int currentIndex) {
        // The selection listener is left empty; the chosen index comes from the wheel callback
        // further down instead.
        optionsPickerBuilder = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {

        })
                .a(R.layout.pickerview_custom_live, view -> {
                    // The custom layout supplies its own confirm and cancel buttons, wired here.
                    final TextView tvSubmit = (TextView) view.findViewById(R.id.tv_confirm);
                    final TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
                    tvSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm hands the current selectPosition to update, which sends it
                            // to the server.
                            optionsPickerBuilder.f();
                            update();
                        }
                    });

                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            optionsPickerBuilder.f();
                            // Cancel sends nothing and resets the shown price to chatPrice.
                            mBinding.livePriceTv.setText(String.valueOf(chatPrice));
                        }
                    });
                })
                .b(20)
                .f(currentIndex)
                .c(22)
                .g(4)
                .a(2f)
                .a(mBinding.containerList)
                .a(0)
                .b(false)
                .d(getResources().getColor(R.color.colorRegisterTitle))
                .e(getResources().getColor(R.color.colorRegisterPickerViewText))
                .a(false, false, false)
                .b(0, 0, 0)
                .a((option1, options2, options3) -> {
                    // Keeps the row the wheel stopped on so that update can read it when confirm
                    // is tapped.
                    selectPosition = option1;
                })
                .a();
        optionsPickerBuilder.a(list);
        optionsPickerBuilder.a(false);
        optionsPickerBuilder.d();
    }

    /**
     * Sends the chosen price and counts the call as successful only when the response data equals
     * that price as a string, ignoring case.
     */
    private void updateLivePrice(int price) {
        if (CommonUtils.isNotNull(updateDisposable)) RxUtils.dispose(updateDisposable);
        updateDisposable = ApiClient.getInstance().updateChatPrice(UUID.randomUUID().toString(), System.currentTimeMillis(),price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object response) throws Exception {
                        handleResponse((BaseResponse<String>) response);
                    }

                    public void handleResponse(BaseResponse<String> response) throws Exception{

                        if (CommonUtils.isNotNull(response)) {
                            // For price 30 the data must read "30"; any other text shows the
                            // live_price_tips toast and leaves the display unchanged.
                            if (response.getData().equalsIgnoreCase(String.valueOf(price))){
                                // The label comes from the same selectPosition that update parsed,
                                // and wheelPosition moves there so the next picker opens on the
                                // saved price.
                                mBinding.livePriceTv.setText(priceList.get(selectPosition));
                                wheelPosition = selectPosition;
                            }else{
                                Toast.makeText(LivePricingActivity.this,R.string.live_price_tips,Toast.LENGTH_SHORT).show();
                            }
                        }
                        RxUtils.dispose(updateDisposable);
                    }
                }, throwable -> {
                    RxUtils.dispose(updateDisposable);
                });
    }

    /**
     * Positions outside the list are ignored; each price string must be a plain integer, or
     * parseInt throws.
     */
    final void update() {
        if (selectPosition >= 0 && selectPosition < priceList.size()) {
            int price = Integer.parseInt(priceList.get(selectPosition));
            updateLivePrice(price);
        }
    }
}
