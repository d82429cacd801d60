/*
 * Lists wallet bill entries for one day, passed in as the day extra, in pages of 20 with
 * pull-to-refresh and scroll-to-load-more. Both gestures go through fetchPusherList, which picks
 * the page number, and then requestCoinList. requestCoinList fetches that page, routes the result
 * to showRefresh or showLoadMore, and sets the state of multiView. These methods share
 * currentPage. A failed load-more steps it back, so the next attempt asks for the same page again.
 */
package com.ixnoria.live.ui.me.activity;

import android.content.Context;
import android.content.Intent;

import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseActivity;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.base.common.click.NetworkUtil;
import com.ixnoria.live.databinding.ActivityRecordsBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.me.adapter.CoinDateAdapter;
import com.ixnoria.live.ui.me.bean.WalletList;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.CustomLoadMoreView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.UUID;

public class RecordsActivity extends BaseActivity<ActivityRecordsBinding> {

    private CoinDateAdapter coinDateAdapter;
    /**
     * Set from the intent in initData and sent with every page request.
     */
    private String mDay;

    private int currentPage = 1;
    private Disposable disposable;

    public static void start(Context context, String day) {
        context.startActivity(new Intent(context, RecordsActivity.class).putExtra("day", day));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_records;
    }


    @Override
    protected void initView() {
        initRV();

        mBinding.imgBack.setOnClickListener(view -> finish());

        mBinding.multiView.setViewState(3);
        // Starts on page 1 with view state 3, which stays until a response sets 0, 1 or 2.
        fetchPusherList(true, mDay);
    }

    @Override
    protected void initData() {
        systemBar(false);
        mDay = getIntent().getStringExtra("day");
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        RxUtils.dispose(disposable);
    }

    /**
     * Stops both the swipe-refresh spinner and the adapter's load-more footer. It is called after
     * successes, failures and the offline early return.
     */
    public void loadRequestCompleted() {
        mBinding.refresh.setRefreshing(false);
        if (coinDateAdapter != null) {
            coinDateAdapter.loadMoreComplete();
        }
    }


    /**
     * Replaces the whole list with the first page and scrolls back to the top.
     */
    public void showRefresh(BaseResponse<ArrayList<WalletList>> response) {
        coinDateAdapter.setNewData(response.getData());
        //返回第一条
        mBinding.recycleView.scrollToPosition(0);
    }

    /**
     * An empty or null page ends paging through loadMoreEnd, so the list stops asking for more.
     */
    public void showLoadMore(BaseResponse<ArrayList<WalletList>> response) {
        ArrayList<WalletList> dataBeanList = response.getData();
        if (dataBeanList != null && dataBeanList.size() > 0) {
            coinDateAdapter.addData(dataBeanList);
        } else {
            coinDateAdapter.loadMoreEnd();
        }
    }

    private void initRV() {
        this.coinDateAdapter = new CoinDateAdapter();
        coinDateAdapter.setEnableLoadMore(true);
        coinDateAdapter.setLoadMoreView(new CustomLoadMoreView());
        mBinding.recycleView.setLayoutManager(new CustomLinearLayoutManager(getApplicationContext()));
        mBinding.recycleView.setAdapter(coinDateAdapter);
        coinDateAdapter.setOnLoadMoreListener(() -> {
            fetchPusherList(false, mDay);
        }, mBinding.recycleView);
        mBinding.refresh.setOnRefreshListener(() -> {
            fetchPusherList(true, mDay);
        });

    }

    /**
     * A refresh, or a load-more on an empty list, restarts at page 1; otherwise the page advances.
     * For example, with pages 1 to 3 shown, a load-more asks for page 4.
     */
    private void fetchPusherList(boolean refresh, String day) {
        if (refresh || coinDateAdapter.getData().size() == 0) {
            currentPage = 1;

        } else {
            currentPage++;

        }
        requestCoinList(currentPage, 20, refresh, day);
    }

    public void requestCoinList(int currentPage, int pageSize, boolean refresh, String day) {
        // Cancels any request still running, so a refresh started during a load-more replaces it
        // and the two results cannot arrive out of order.
        if (CommonUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }

        if (!NetworkUtil.isNetworkAvailable(this)) {
            // Offline, the page step made by fetchPusherList is undone (page 4 goes back to 3) and
            // only the spinners are stopped. The view state is left as it is.
            if (!refresh && this.currentPage > 1) this.currentPage--;
            loadRequestCompleted();
            return;
        }

        disposable = ApiClient.
                getInstance().
                getWalletBill(
                        currentPage,
                        pageSize,
                        UUID.randomUUID().toString(),
                        System.currentTimeMillis(),
                        day
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResponse((BaseResponse<ArrayList<WalletList>>) o);
                    }

                    public void handleResponse(BaseResponse<ArrayList<WalletList>> response) throws Exception {
                        if (CommonUtils.isNotNull(response)) {
                            // A refresh with no data shows state 2; a refresh with data replaces
                            // the list and shows state 0. A load-more sets state 0 even when the
                            // page came back empty. A null response skips all of this and only
                            // releases the subscription.
                            if (refresh) {
                                if (CommonUtils.isEmpty(response.getData())) {
                                    mBinding.multiView.setViewState(2);
                                } else {
                                    showRefresh(response);
                                    mBinding.multiView.setViewState(0);
                                }

                            } else {
                                showLoadMore(response);
                                mBinding.multiView.setViewState(0);
                            }
                            loadRequestCompleted();
                        }
                        RxUtils.dispose(disposable);
                    }
                }, throwable -> {
                    // On failure, the page step is undone as in the offline case, and state 1 is
                    // shown.
                    if (!refresh && RecordsActivity.this.currentPage > 1) RecordsActivity.this.currentPage--;
                    loadRequestCompleted();
                    mBinding.multiView.setViewState(1);
                    RxUtils.dispose(disposable);
                });
    }
}
