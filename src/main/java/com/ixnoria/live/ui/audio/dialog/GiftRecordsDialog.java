/*
 * Shows a bottom-sheet list of gift records for one room, fetched page by page from
 * ApiClient.getApi().records with a page size of 20. onViewCreated reads the room id from the
 * arguments, sets up the adapter with pull-to-refresh and load-more, then loads page 1. Each fetch
 * goes through fetchPusherList, which moves currentPage before getPrice sends the request.
 * getPrice switches multiView between view states 0 to 3 and keeps the latest request in
 * mDisposable, which is disposed on success, on failure and on dismiss. Tapping a row passes the
 * room id and the record's user id to the registered listener.
 */
package com.ixnoria.live.ui.audio.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseBottomDialogFragment;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.databinding.DialogRecordsDialogBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.GiftRecordResponse;
import com.ixnoria.live.ui.audio.adapter.RecordsDialogAdapter;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.CustomLoadMoreView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.UUID;

public class GiftRecordsDialog extends BaseBottomDialogFragment<DialogRecordsDialogBinding> {

    private static final String INTENT_ROOM_ID = "intent_room_id";
    /**
     * 1-based page index sent to the server. It is set back to 1 on refresh, raised before a
     * load-more, and lowered again if that load-more fails.
     */
    private int currentPage = 1;
    /**
     * Stays 0 if the dialog was shown without arguments.
     */
    private long roomId;
    private RecordsDialogAdapter mOnlineUserDialogAdapter;
    /**
     * Optional; row taps do nothing while it is null.
     */
    private OnUserItemClickListener onOnlineUserItemClickListener;
    private Disposable mDisposable;


    public void setOnOnlineUserItemClickListener(OnUserItemClickListener onOnlineUserItemClickListener) {
        this.onOnlineUserItemClickListener = onOnlineUserItemClickListener;
    }

    public interface OnUserItemClickListener {

        void userItemClickListener(long roomId, long userId);
    }

    /**
     * The room id is carried in the arguments so that onViewCreated can read it once the view
     * exists.
     */
    public static GiftRecordsDialog create(FragmentManager supportFragmentManager, long roomId) {
        GiftRecordsDialog dialog = new GiftRecordsDialog();
        dialog.setFragmentManger(supportFragmentManager);
        Bundle bundle = new Bundle();
        bundle.putLong(INTENT_ROOM_ID, roomId);
        dialog.setArguments(bundle);
        return dialog;
    }

    public GiftRecordsDialog show() {
        this.show(mFragmentManager);
        return this;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomId = arguments.getLong(INTENT_ROOM_ID);
        }
        // initRv must run before the first fetch, because getPrice reads the adapter's item count.
        initRv();

        fetchPusherList(true);

    }


    /**
     * true means refresh: reset to page 1 and replace the list. false means load the next page and
     * append. A failed append steps the page back, so the next attempt asks for the same page.
     */
    private void fetchPusherList(boolean isMore) {
        if (isMore) {
            currentPage = 1;
        } else {
            currentPage++;
        }
        getPrice(roomId, isMore);
    }

    private void getPrice(long id, boolean isMore) {
        // Before the request, multiView shows state 3 when the list is empty and no
        // pull-to-refresh is running. Otherwise it shows state 0, so existing rows stay visible.
        if (!mBinding.refresh.isRefreshing() && mOnlineUserDialogAdapter.getItemCount() <= 0) {
            mBinding.multiView.setViewState(3);
        } else {
            mBinding.multiView.setViewState(0);
        }
        // A fresh UUID and the current time are sent with every request. Each call overwrites
        // mDisposable, so only the latest request is tracked; a refresh first drops the pending one.
        if (isMore) {
            RxUtils.dispose(mDisposable);
        }
        mDisposable = ApiClient.getApi().records(UUID.randomUUID().toString(),
                System.currentTimeMillis(), id, currentPage, 20).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse<GiftRecordResponse>>() {

            @Override
            public void accept(BaseResponse<GiftRecordResponse> baseResponse) throws Exception {
                // A response whose record list is null leaves the rows and the refresh indicator
                // as they are; only the disposal at the end runs.
                if (CommonUtils.isNotNull(baseResponse)) {
                    if (CommonUtils.isNotNull(baseResponse.getData().getRecord())) {
                        // A refresh replaces all rows and a load-more appends them. An empty
                        // load-more page ends paging; for example, page 4 returning no rows marks
                        // the list complete.
                        if (isMore) {
                            mOnlineUserDialogAdapter.setNewData(baseResponse.getData().getRecord());
                        } else {
                            if (baseResponse.getData().getRecord().size() > 0) {
                                mOnlineUserDialogAdapter.addData(baseResponse.getData().getRecord());
                            } else {
                                mOnlineUserDialogAdapter.loadMoreEnd();
                            }
                        }
                        mBinding.refresh.setRefreshing(false);
                        if (mOnlineUserDialogAdapter != null) {
                            // loadMoreComplete is skipped after an empty load-more page, so the
                            // loadMoreEnd set above stays in effect.
                            if (isMore || baseResponse.getData().getRecord().size() > 0) {
                                mOnlineUserDialogAdapter.loadMoreComplete();
                            }
                            if (mOnlineUserDialogAdapter.getItemCount() > 0) {
                                mBinding.multiView.setViewState(0);
                            } else {
                                // An empty list after a successful fetch gives state 2, while an
                                // empty list after a failure gives state 1 below.
                                mBinding.multiView.setViewState(2);
                            }
                        }
                    }
                }
                RxUtils.dispose(mDisposable);
            }
        }, throwable -> {
            mBinding.refresh.setRefreshing(false);
            // Only a failed load-more undoes its page increment; a failed refresh stays on page 1.
            if (!isMore) {
                currentPage--;
                mOnlineUserDialogAdapter.loadMoreFail();
            }
            if (mOnlineUserDialogAdapter.getItemCount() > 0) {
                mBinding.multiView.setViewState(0);
            } else {
                mBinding.multiView.setViewState(1);
            }
            RxUtils.dispose(mDisposable);
        });
    }

    private void initRv() {
        mOnlineUserDialogAdapter = new RecordsDialogAdapter();
        mBinding.recycler.setLayoutManager(new CustomLinearLayoutManager(SocialApplication.getContext()));
        mOnlineUserDialogAdapter.bindToRecyclerView(mBinding.recycler);
        mOnlineUserDialogAdapter.setEnableLoadMore(true);
        mOnlineUserDialogAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Reaching the end of the list requests the next page, while pull-to-refresh restarts from
        // page 1.
        mOnlineUserDialogAdapter.setOnLoadMoreListener(() -> {
            fetchPusherList(false);
        }, mBinding.recycler);

        mBinding.refresh.setOnRefreshListener(() -> {
            fetchPusherList(true);
        });

        mOnlineUserDialogAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<GiftRecordResponse.GiftRecord> data = adapter.getData();
            // Guards against a click arriving while the adapter holds no data.
            if (data.size() == 0) {
                return;
            }
            GiftRecordResponse.GiftRecord giftRecord = data.get(position);
            if (giftRecord == null) {
                return;
            }

            if (onOnlineUserItemClickListener != null) {
                // Passes this dialog's roomId along with the tapped record's user id.
                onOnlineUserItemClickListener.userItemClickListener(roomId, giftRecord.getUserId());
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Disposing here drops any request still in flight, so its callbacks do not run after the
        // dialog is dismissed.
        RxUtils.dispose(mDisposable);
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_records_dialog;
    }
}
