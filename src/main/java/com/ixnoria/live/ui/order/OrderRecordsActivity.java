/*
 * Shows the user's paged list of orders and lets them resume or retry a payment. initView wires
 * pull-to-refresh and load-more to fetchPusherList, which picks a page number and asks the
 * presenter. The presenter answers through the OrderView callbacks, which fill OrderAdapter and
 * switch multiView between numbered states. currentPage is shared by fetchPusherList and
 * showLoadMore, and only showLoadMore advances it, once a later page has arrived. Tapping a row's
 * action button either opens an in-app pay screen or asks the presenter for a repay link, which
 * repay opens in H5GameActivity.
 */
package com.ixnoria.live.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseMvpActivity;
import com.ixnoria.live.base.common.web.H5GameActivity;
import com.ixnoria.live.databinding.ActivityOrderRecordsBinding;
import com.ixnoria.live.ui.order.adapter.OrderAdapter;
import com.ixnoria.live.ui.order.contract.OrderContract;
import com.ixnoria.live.ui.order.presenter.OrderPresenterImpl;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.OrderResponse;
import com.ixnoria.live.network.bean.RePayResponse;
import com.ixnoria.live.ui.pay.PayActivity;
import com.ixnoria.live.ui.subscription.SubscriptionActivity;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CommonLoadingDialog;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordsActivity extends BaseMvpActivity<ActivityOrderRecordsBinding, OrderContract.OrderPresenter, OrderContract.OrderView> implements OrderContract.OrderView {

    /**
     * Last page loaded into the adapter, counted from 1; the next load-more asks for currentPage +
     * 1.
     */
    private int currentPage = 1;
    private OrderAdapter mOrderAdapter;
    private CommonLoadingDialog mCommonLoadingDialog;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only when the context is not an Activity, which Android requires
     * when starting an activity from such a context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OrderRecordsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected OrderContract.OrderPresenter initPresenter() {
        return new OrderPresenterImpl();
    }

    @Override
    protected void initView() {
        systemBar();
        mBinding.imgBack.setOnClickListener(view -> finish());
        // Created once and reused: it is shown before each repay request and dismissed in
        // loadRequestCompleted.
        mCommonLoadingDialog = CommonLoadingDialog.create(getSupportFragmentManager());
        mOrderAdapter = new OrderAdapter();
        mOrderAdapter.setEnableLoadMore(true);
        mOrderAdapter.setLoadMoreView(new CustomLoadMoreView());
        mBinding.recycleView.setLayoutManager(new CustomLinearLayoutManager(getApplicationContext()));
        mOrderAdapter.bindToRecyclerView(mBinding.recycleView);
        // Both triggers share fetchPusherList; load-more passes false, while pull-to-refresh and
        // the first load below pass true.
        mOrderAdapter.setOnLoadMoreListener(() -> fetchPusherList(false), mBinding.recycleView);
        mBinding.refresh.setOnRefreshListener(() -> fetchPusherList(true));
        fetchPusherList(true);

        // Only child clicks reach this listener, and OrderDefHolder registers tvContinue as the
        // clickable child. The guards drop taps whose position no longer falls inside the data,
        // for example after a refresh shrank the list.
        mOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List datas = adapter.getData();
            if (datas.size() == 0) {
                return;
            }
            if (position >= datas.size()) {
                return;
            }
            Object o = datas.get(position);
            if (o instanceof OrderResponse) {
                OrderResponse order = (OrderResponse) o;
                String eventName = null;
                // Analytics only: status 1 logs a continue click, 3 and 4 log a pay-again click,
                // and 2 or any unknown status logs nothing.
                switch (order.getOrderStatus()) {
                    case 1:
                        eventName = "order_continue_click";
                        break;
                    case 3:
                    case 4:
                        eventName = "order_payagain_click";
                        break;
                    case 2:
                    default:
                        break;
                }

                if (!TextUtils.isEmpty(eventName)) {
                    MobclickAgent.onEvent(SocialApplication.getContext(), eventName);
                }
                //重新支付
                if (order.getPayMethod() == 1) {
                    // Pay method 1 reopens an in-app pay screen and passes the pay method as its
                    // index; pay type 1 goes to PayActivity, any other type to
                    // SubscriptionActivity.
                    if (order.getPayType() == 1) {
                        PayActivity.startForIndex(SocialApplication.getContext(), order.getPayMethod());
                    } else {
                        SubscriptionActivity.startForIndex(SocialApplication.getContext(), order.getPayMethod());
                    }
                } else {
                    // Any other pay method asks the server for a new pay link. The loading dialog
                    // stays up until loadRequestCompleted dismisses it, and the link itself
                    // arrives in repay.
                    int orderId = order.getId();
                    mCommonLoadingDialog.show();
                    mPresenter.requestRepay(orderId);
                }
            }

        });
    }

    /**
     * Chooses the page to request. A refresh always asks for page 1 and resets currentPage.
     * Load-more on an empty list also asks for page 1; otherwise it asks for currentPage + 1, for
     * example 3 after two pages. currentPage is not advanced here, so a failed request is retried
     * with the same page.
     */
    private void fetchPusherList(boolean isRefresh) {
        int page = 1;
        if (!isRefresh) {
            if (mOrderAdapter.getData().size() == 0) {
                currentPage = 1;
            } else {
                page = currentPage + 1;
            }
        } else {
            currentPage = 1;
        }
        // Page size is fixed at 20.
        mPresenter.requestOrders(page, 20 , isRefresh);
    }


    @Override
    public void loadRequestStarted() {
        // State 3 is used only on a first load, when no rows are shown and the refresh spinner is
        // not running; in every other case state 0 keeps the list visible.
        if (!mBinding.refresh.isRefreshing() && mOrderAdapter.getItemCount() <= 0) {
            mBinding.multiView.setViewState(3);
        } else {
            mBinding.multiView.setViewState(0);
        }
    }

    @Override
    public void loadRequestCompleted() {
        // Stops both the refresh spinner and the load-more footer, whichever request finished. It
        // then shows state 0 when rows exist and state 2 when the list is empty.
        mBinding.refresh.setRefreshing(false);
        if (mOrderAdapter != null) {
            mOrderAdapter.loadMoreComplete();
            if (mOrderAdapter.getItemCount() > 0) {
                mBinding.multiView.setViewState(0);
            } else {
                mBinding.multiView.setViewState(2);
            }
        }
        // Closes the repay loading dialog only if it is showing.
        if (mCommonLoadingDialog.isShow()) {
            mCommonLoadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showErrorNetwork() {
        ToastUtils.show(1000);
        // Rows already on screen keep the list visible; only an empty list switches to state 1.
        if (mOrderAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(1);
        }
    }

    @Override
    public void showLoadingError() {
        if (mOrderAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(0);
        } else {
            mBinding.multiView.setViewState(1);
        }
    }

    @Override
    public void showRefresh(BaseResponse<ArrayList<OrderResponse>> baseResponse) {
        if (mOrderAdapter != null) {
            // An empty or missing page leaves the current rows in place instead of clearing them.
            if (baseResponse != null && baseResponse.getData() != null && baseResponse.getData().size() > 0) {
                mOrderAdapter.setNewData(baseResponse.getData());
            }
        }
    }

    @Override
    public void showLoadMore(BaseResponse<ArrayList<OrderResponse>> baseResponse) {
        if (mOrderAdapter != null) {
            if (baseResponse != null && baseResponse.getData() != null && baseResponse.getData().size() > 0) {
                // Advances currentPage only when rows were already present. If the list was empty
                // and page 1 loads, currentPage stays 1, so the next request is page 2. If the
                // list holds pages 1–2 and page 3 arrives, currentPage becomes 3.
                if (mOrderAdapter.getData().size() > 0) {
                    currentPage++;
                }
                mOrderAdapter.addData(baseResponse.getData());
            } else {
                // An empty page marks the end of the list, so the adapter stops offering
                // load-more.
                mOrderAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void repay(BaseResponse<RePayResponse> baseResponse) {
        if (baseResponse != null) {
            // A null payload is treated the same as a missing pay link.
            String payLink = baseResponse.getData() == null ? null : baseResponse.getData().getPayLink();
            // A missing link shows the service error toast and opens nothing.
            if (TextUtils.isEmpty(payLink)) {
                ToastUtils.showToast(false, getString(R.string.service_error), R.drawable.icon_new_fault);
                return;
            }
            // getData() is non-null here because a non-empty payLink could only come from it.
            H5GameActivity.start(SocialApplication.getContext(), payLink, baseResponse.getData().getPayMethodMsg());
        }
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_order_records;
    }

}
