/*
 * Shows a paged list of gift records for one user and one gift, with a header holding the user's
 * avatar and name, the gift image, its coin value and its count. Arguments arrive through the
 * Intent built by start; initView reads them, derives the RECEIVE or SEND record type from
 * startType, decides whether to show the gift button, sets up the list and requests the first
 * page. Pull-to-refresh and load-more both go through fetchPusherList, which tracks the page
 * number, and results come back through showRefresh, showLoadMore and the loading and error
 * callbacks that fill the adapter and switch the multiView state.
 */
package com.ixnoria.live.ui.giftfeed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.model.message.GiftScene;
import com.ixnoria.live.R;
import com.ixnoria.live.base.BaseMvpActivity;
import com.ixnoria.live.databinding.GiftRecordsActivityBinding;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.UserDetailsResponse;
import com.ixnoria.live.network.bean.GiftRankUser;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.giftfeed.contract.GiftUserRecordsContract;
import com.ixnoria.live.ui.giftfeed.adpter.GiftsRecordsListAdapter;
import com.ixnoria.live.ui.giftfeed.presenter.GiftRankPresenter;
import com.ixnoria.live.ui.message.MessageConverter;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.CustomLoadMoreView;
import com.ixnoria.live.zego.ui.dialog.GiftUnRechargeDialog;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public class GiftRecordsActivity extends BaseMvpActivity<GiftRecordsActivityBinding, GiftUserRecordsContract.Presenter,GiftUserRecordsContract.GiftUserRecordsView> implements GiftUserRecordsContract.GiftUserRecordsView {

    private GiftsRecordsListAdapter mSquareAdapter;
    /**
     * 1-based page index; reset to 1 on refresh or when the list is empty.
     */
    private int currentPage = 1;
    private UserDetailsResponse detailsResponse;
    private String giftid;
    /**
     * Set from startType in isUserTypeORui, not from the Intent; it stays null until that method
     * runs.
     */
    private String type;
    private String giftUrl;
    private int startType;
    private int giftCont;
    private double giftMoney;
    /**
     * Set by isUserTypeORui to a value from 0 to 3, or left at 0 when no branch matches.
     */
    private int isUserType;


    /**
     * The record type itself is not passed; startType 0 later selects RECEIVE and any other value
     * SEND.
     */
    public static void start(Context context, UserDetailsResponse detailsResponse, String giftid, int startType, String giftUrl,double giftMoney,int giftCont) {
        context.startActivity(new Intent(context, GiftRecordsActivity.class)
                .putExtra("detailsResponse", detailsResponse)
                .putExtra("giftUrl",giftUrl)
                .putExtra("giftMoney",giftMoney)
                .putExtra("giftid", giftid)
                .putExtra("giftCont",giftCont)
                .putExtra("startType",startType));
    }

    @Override
    protected int getContentView() {
        return R.layout.gift_records_activity;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            detailsResponse = (UserDetailsResponse) getIntent().getSerializableExtra("detailsResponse");
            giftid = getIntent().getStringExtra("giftid");
            giftUrl = getIntent().getStringExtra("giftUrl");
            giftMoney = getIntent().getDoubleExtra("giftMoney",0);
            startType = getIntent().getIntExtra("startType",0);
            giftCont = getIntent().getIntExtra("giftCont",0);
        }
        systemBar();
        //判断是否显示赠送礼物
        isUserTypeORui();

        initClick();
        // initRv must run before the first fetchPusherList, which reads the adapter's data size,
        // and isUserTypeORui must run before it too, since it sets the type sent with the request.
        initRv();
        fetchPusherList(true);
        mBinding.imgFill.setOnClickListener(view -> finish());
        Glide.with(mBinding.head).load(detailsResponse.getRealPic()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(mBinding.head);
        Glide.with(mBinding.imgGiftCont).load(giftUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(mBinding.imgGiftCont);
        ResourceUtils.setStartDrawable(mBinding.tvCoin, R.drawable.gift_recores_coin);
        // The double coin value is truncated toward zero for display, e.g. 12.9 shows as 12.
        mBinding.tvCoin.setText(String.valueOf(Double.valueOf(giftMoney).intValue()));
        mBinding.tvCont.setText(String.format(Locale.ENGLISH, getString(R.string.gift_coin_cont_s),String.valueOf(giftCont)));
        mBinding.tvName.setText(detailsResponse.getUserName());
    }

    private void initClick() {

        mBinding.tvClick.setOnClickListener(v->{
            // The dialog is built for the profile user converted to an IM model, in the normal
            // gift scene.
            GiftUnRechargeDialog.create(getSupportFragmentManager(), MessageConverter.toImModelAlt(detailsResponse), false, GiftScene.NORMAL.value()).show();
        });

    }

    private void initRv() {
        mSquareAdapter = new GiftsRecordsListAdapter();
        mSquareAdapter.setEnableLoadMore(false);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);

        mSquareAdapter.setLoadMoreView(new CustomLoadMoreView());

        mSquareAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(layoutManager);
        mBinding.recycler.setAdapter(mSquareAdapter);
        // Every row is drawn with the single gift image passed in the Intent.
        mSquareAdapter.setGiftUrl(giftUrl);
        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Together with the call above, this turns off change animations so rows updated in place
        // are redrawn without a fade; the cast expects the RecyclerView's default
        // DefaultItemAnimator.
        mBinding.recycler.getItemAnimator().setChangeDuration(0);

        // Reaching the end requests the next page, while pull-to-refresh restarts from page 1.
        mSquareAdapter.setOnLoadMoreListener(() -> {
            fetchPusherList(false);
        }, mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(() -> {
            fetchPusherList(true);
        });

        mBinding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    private void fetchPusherList(boolean isRefresh) {
        // For example, after pages 1 and 2 have loaded, a load-more asks for page 3, while a
        // refresh or an empty adapter asks for page 1 again; the page size is fixed at 20.
        if (isRefresh || mSquareAdapter.getData().size() == 0) {
            currentPage = 1;
        } else {
            currentPage++;
        }
        // Each request also carries a random UUID and the current time, and the refresh flag is
        // forwarded to the presenter.
        mPresenter.fetchRecords(String.valueOf(detailsResponse.getUserId()),type,giftid,currentPage, 20,
                UUID.randomUUID().toString(), System.currentTimeMillis(),isRefresh);
    }

    @Override
    protected GiftUserRecordsContract.Presenter initPresenter() {
        return new GiftRankPresenter();
    }

    @Override
    public void loadRequestStarted() {
        // State 3 is used only for a load into an empty list without the refresh spinner;
        // otherwise state 0 keeps existing content visible.
        if (!mBinding.refresh.isRefreshing() && mSquareAdapter.getItemCount() <= 0) {
            mBinding.multiView.setViewState(3);
        } else {
            mBinding.multiView.setViewState(0);
        }
    }

    @Override
    public void loadRequestCompleted() {
        // Always stops the refresh spinner and finishes the load-more footer, then picks state 0
        // when rows exist or 2 when the list is empty.
        mBinding.refresh.setRefreshing(false);
        if (mSquareAdapter != null) {
            mSquareAdapter.loadMoreComplete();
            if (mSquareAdapter.getItemCount() > 0)
                mBinding.multiView.setViewState(0);
            else
                mBinding.multiView.setViewState(2);
        }
    }

    @Override
    public void showErrorNetwork() {
        // Existing rows stay visible after a network error; only an empty list switches to state
        // 1.
        ToastUtils.show(1000);
        if (mSquareAdapter.getItemCount() > 0)
            mBinding.multiView.setViewState(0);
        else
            mBinding.multiView.setViewState(1);
    }

    @Override
    public void showLoadingError() {
        if (mSquareAdapter.getItemCount() > 0)
            mBinding.multiView.setViewState(0);
        else
            mBinding.multiView.setViewState(2);

    }

    @Override
    public void showRefresh(BaseResponse<ArrayList<GiftRankUser>> baseResponse) {
        // Replaces all rows with the new first page and jumps to the top so the reset list starts
        // at its first item.
        ArrayList<GiftRankUser> users = baseResponse.getData();
        mSquareAdapter.setNewData(users);
        mBinding.recycler.scrollToPosition(0);
    }

    @Override
    public void showLoadMore(BaseResponse<ArrayList<GiftRankUser>> baseResponse) {
        ArrayList<GiftRankUser> users = baseResponse.getData();
        // A null or empty page marks the end of data so the footer stops asking for more.
        if (users != null && users.size() > 0) {
            mSquareAdapter.addData(users);
        } else {
            mSquareAdapter.loadMoreEnd();
        }
    }


    /*
    * check UI
    * */
    private void isUserTypeORui() {
        // Any startType other than 0 means SEND.
        if (startType == 0) {
            type = "RECEIVE";
        } else {
            type = "SEND";
        }
        // && binds tighter than ||, so this branch is taken when the viewer's type is 1 and the
        // profile's is 5, or whenever the profile's type is 4, whatever the viewer's type.
        if (UserManager.getInstance().getUserInfo().getType() == 1 && detailsResponse.getUserType() == 5 || detailsResponse.getUserType() == 4) {
            //Show a gift-giving UI
            isUserType = 1;
            mBinding.tvClick.setVisibility(View.VISIBLE);
            mBinding.tvClick.setText(getString(R.string.send_her_a_gift));
        } else if (UserManager.getInstance().getUserInfo().getType() == 1 && detailsResponse.getUserType() == 1) {
            isUserType = 0;
        } else if (UserManager.getInstance().getUserInfo().getType() == 5 && detailsResponse.getUserType() == 5) {
            //Don’t show a gift-giving UI
            isUserType = 2;
            mBinding.tvClick.setVisibility(View.GONE);
        } else if (UserManager.getInstance().getUserInfo().getType() == 5 && detailsResponse.getUserType() == 1) {
            isUserType = 3;
        }

    }
}
