/*
 * Shows everyone who viewed my profile as a paged list with pull-to-refresh and load-more, and
 * opens a chat or a profile from each row. fetchPusherList picks the page and the presenter loads
 * it. The view callbacks then fill the list: showRefresh replaces the rows, and showLoadMore
 * appends them or ends paging on an empty page. Unlike IMLikeMeFragment, there is a single
 * currentPage; it is bumped before the request and stepped back in showErrorNetwork, so a failed
 * page is asked for again. The inner adapter binds each ViewMeUser row through its own
 * view-binding holder.
 */
package com.ixnoria.live.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseMvpActivity;
import com.ixnoria.live.base.recyclerview.BaseQuickViewHolder;
import com.ixnoria.live.databinding.ActivitySeeMeBinding;
import com.ixnoria.live.databinding.ItemFollowBinding;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.SeeMeResponse;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.message.contract.SeeMeContract;
import com.ixnoria.live.ui.message.presenter.SeeMePresenterImpl;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.CustomLoadMoreView;

import java.util.ArrayList;

public class SeeMeActivity extends BaseMvpActivity<ActivitySeeMeBinding, SeeMeContract.SeeMePresenter, SeeMeContract.SeeMeView> implements SeeMeContract.SeeMeView {

    /**
     * Page most recently requested. It moves ahead before the request is made, not after it
     * succeeds.
     */
    private int currentPage = 1;
    private FollowMeAdapter mFollowMeAdapter;

    @Override
    protected SeeMeContract.SeeMePresenter initPresenter() {
        return new SeeMePresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_see_me;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        systemBar();
        mBinding.imgBack.setOnClickListener(v -> SeeMeActivity.this.finish());
        // This runs before initRv creates the adapter. It works only because isRefresh true
        // short-circuits the size check in fetchPusherList, so the still-null adapter is never
        // read there.
        fetchPusherList(true);
        initRv();
    }

    private void initRv() {
        mFollowMeAdapter = new FollowMeAdapter();

        mFollowMeAdapter.setEnableLoadMore(true);
        mFollowMeAdapter.setLoadMoreView(new CustomLoadMoreView());
        mBinding.recycleView.setLayoutManager(new CustomLinearLayoutManager(getApplicationContext()));
        mBinding.recycleView.setAdapter(mFollowMeAdapter);
        //设置上拉加载，下拉刷新
        mFollowMeAdapter.setOnLoadMoreListener(() -> SeeMeActivity.this.fetchPusherList(false), mBinding.recycleView);
        mBinding.refresh.setOnRefreshListener(() -> SeeMeActivity.this.fetchPusherList(true));
    }

    private void fetchPusherList(boolean isRefresh) {
        if (isRefresh || mFollowMeAdapter.getData().size() == 0) {
            currentPage = 1;
        } else {
            // Example: with page 2 loaded, load-more asks for page 3; on a network error,
            // showErrorNetwork puts the counter back to 2.
            currentPage += 1;
        }
        mPresenter.loadData(currentPage, 20, isRefresh);
    }


    public void loadRequestStarted() {
    }

    @Override
    public void loadRequestCompleted() {
        mBinding.refresh.setRefreshing(false);
        // Guards against a call before initRv has created the adapter.
        if (mFollowMeAdapter != null) {
            mFollowMeAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showRefresh(BaseResponse<SeeMeResponse> response) {
        mFollowMeAdapter.setNewData(response.getData().getViewMeList());
    }

    @Override
    public void showLoadMore(BaseResponse<SeeMeResponse> response) {
        ArrayList<SeeMeResponse.ViewMeUser> followMes = response.getData().getViewMeList();
        // Appends rows without touching currentPage; an empty or null page stops further
        // load-more.
        if (followMes != null && followMes.size() > 0) {
            mFollowMeAdapter.addData(followMes);
        } else {
            mFollowMeAdapter.loadMoreEnd();
        }
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }


    @Override
    public void showLoadingError() {
    }

    @Override
    public void showErrorNetwork() {
        // Steps back the page that a failed load-more bumped, so the next scroll asks for it
        // again. The counter never drops below 1.
        if (currentPage > 1) {
            currentPage--;
        }
    }

    /**
     * Raw BaseQuickAdapter with no initial data. Rows are built by the view-binding holder below
     * rather than from a layout id, so only ViewMeUser items may be added, or the casts in convert
     * fail.
     */
    class FollowMeAdapter extends BaseQuickAdapter {

        public FollowMeAdapter() {
            super(null);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            bindItem((IMLikeListHolder) holder, (SeeMeResponse.ViewMeUser) item);
        }

        @Override
        public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // Every view type gets an IMLikeListHolder, which is what lets convert cast the
            // holder.
            return createHolder(parent, viewType);
        }

        public IMLikeListHolder createHolder(ViewGroup parent, int viewType) {
            return new IMLikeListHolder(ItemFollowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        protected void bindItem(IMLikeListHolder holder, SeeMeResponse.ViewMeUser item) {
            holder.convert(item);
        }

        public class IMLikeListHolder extends BaseQuickViewHolder<SeeMeResponse.ViewMeUser, ItemFollowBinding> {

            public IMLikeListHolder(ItemFollowBinding binding) {
                super(binding);
            }

            @Override
            public void convert(SeeMeResponse.ViewMeUser item) {
                super.convert(item);
                Glide.with(mBinding.imgHead)
                        .load(item.getHeadPic())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .into(mBinding.imgHead);
                // The row text is the user name and the country joined by the common separator
                // string; the variable named gender holds the user name.
                String gender = item.getUserName();
                String country = item.getCountry();
                String fromText = gender + ResourceUtils.getContext().getString(R.string.common_separate) + country;
                mBinding.tvContent.setText(fromText);
                if (item.isOnLine()) {
                    mBinding.imStatus.setImageResource(R.drawable.bg_status_online);
                } else {
                    mBinding.imStatus.setImageResource(R.drawable.unline_state_bg);
                }
                // Chat opens with the user id plus the row converted to an IM model by
                // MessageConverter, started from the application context.
                mBinding.imChat.setOnClickListener(v -> IMChatActivity.start(SocialApplication.getContext(), item.getUserId(),
                        MessageConverter.toImModel(item)));
                itemView.setOnClickListener(v -> {
                    // On tablets the head picture URL is also handed to DetailsActivity; the other
                    // arguments are the same in both branches.
                    if (ScreenUtils.isTablet()) {
                        DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), -1,
                                new String[]{item.getHeadPic()}, 1010);
                    } else {
                        DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), -1, 1010);
                    }
                });

            }
        }
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, SeeMeActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. When
        // started from an Activity, the new screen joins that Activity's task instead.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
