/*
 * Shows a paged weekly ranking: ranks 1–3 go in a header, rank 4 onward goes in a RecyclerView,
 * and the user-rank entry of each response fills a bottom bar. initViewsAndData calls initRV,
 * which wires the adapter and the refresh and load-more listeners, then asks the presenter for
 * page 1. The presenter answers through showRefresh, showLoadMore, loadResponse and
 * loadRequestCompleted. currentPage is shared by fetchPusherList, which reads it to choose the
 * next page, and showLoadMore, which advances it. EventBus RankItem events mark a row as greeted
 * and show a toast that opens a chat with that user.
 */
package com.ixnoria.live.ui.rank;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.model.IMConversation;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.databinding.CharmersDailyFragmentBinding;
import com.ixnoria.live.databinding.RankHeardBinding;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.rank.adapter.RankAdapter;
import com.ixnoria.live.ui.rank.model2.RankItem;
import com.ixnoria.live.ui.rank.model.RankListResponse;
import com.ixnoria.live.ui.rank.model.RankListResponse.RankListBean;
import com.ixnoria.live.ui.rank.presenter.RankPresenterImpl;
import com.ixnoria.live.ui.rank.view.RankContract;
import com.ixnoria.live.util.BehaviorTracker;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.LoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the RankView for a RankPresenterImpl, which initPresenter creates, and gets the layout
 * and binding from BaseMvpFragment.
 */
public class CharmersWeeklyFragment extends BaseMvpFragment<CharmersDailyFragmentBinding, RankContract.RankPresenter, RankContract.RankView> implements RankContract.RankView {
    RankAdapter rankAdapter;
    /**
     * Holds the rank 1–3 entries from the last refresh and feeds the header.
     */
    ArrayList<RankListBean> rankHeadList = new ArrayList<>();
    /**
     * Holds the rank 4 and above entries from the last refresh, which are handed to the adapter by
     * setNewData.
     */
    ArrayList<RankListBean> rankListBeans = new ArrayList<>();
    /**
     * The last page known to be loaded. A refresh, or a load-more while the adapter is empty,
     * resets it to 1, and only showLoadMore moves it forward.
     */
    private int currentPage = 1;
    /**
     * Header binding, created on demand in initHeader and kept for later refreshes.
     */
    RankHeardBinding mHead;

    @Override
    protected int getContentViewID() {
        return R.layout.charmers_daily_fragment;
    }

    @Override
    protected void initViewsAndData(View root) {
        initRV();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    private void initRequest() {
        fetchPusherList(true);
    }

    private void initRV() {
        rankAdapter = new RankAdapter(1);
        rankAdapter.setEnableLoadMore(true);
        CustomLinearLayoutManager virtualLayoutManager = new CustomLinearLayoutManager(getApplicationContext());
        rankAdapter.setLoadMoreView(new LoadMoreView());
        // The adapter is bound to the RecyclerView before the layout manager and load-more
        // listener are set, so the listener can be attached to that same view.
        rankAdapter.bindToRecyclerView(mBinding.recycleView);
        mBinding.recycleView.setLayoutManager(virtualLayoutManager);
        // Scrolling to the end requests the page after currentPage, and pull-to-refresh below goes
        // back to page 1.
        rankAdapter.setOnLoadMoreListener(() -> fetchPusherList(false), mBinding.recycleView);

        mBinding.refresh.setOnRefreshListener(() -> fetchPusherList(true));
        rankAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<RankListBean> data = rankAdapter.getData();
            // Users of type 5 only log the analytics event and stay on the list. Users of any type
            // other than 3 with membership 1 log a separate event and still open the profile.
            if (UserManager.getInstance().getUserInfo().getType() == 5) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", data.get(position).getRank() + "");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vj", map);
                return;
            } else if (UserManager.getInstance().getUserInfo().getType() != 5 && UserManager.getInstance().getUserInfo().getType() != 3 && UserManager.getInstance().getUserInfo().getMembership() == 1) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", data.get(position).getRank() + "");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vip", map);
            }
            // Only on tablets is the head picture passed to the details screen as a one-element
            // array.
            if (ScreenUtils.isTablet()) {
                BehaviorTracker.getInstance().track("t_user_behavior", "e_view_profile", 1012, data.get(position).getUserId());
                DetailsActivity.start(SocialApplication.getContext(), data.get(position).getUserId(), position, new String[]{data.get(position).getHeadPic()}, 1003);
            } else {
                BehaviorTracker.getInstance().track("t_user_behavior", "e_view_profile", 1012, data.get(position).getUserId());
                DetailsActivity.start(SocialApplication.getContext(), data.get(position).getUserId(), position, 1003);
            }
        });
        // Runs last, so the adapter and its listeners exist before the first response arrives.
        initRequest();
    }

    /**
     * Fills the top-three header from the given list. The binding is inflated and added as the
     * header once per adapter, and then reused. The click listeners capture the list passed
     * in, so they always see its current contents.
     */
    private void initHeader(ArrayList<RankListBean> rankListBeans) {
        if (mHead == null || rankAdapter.getHeaderLayoutCount() == 0) {
            mHead = RankHeardBinding.inflate(getLayoutInflater(), null, false);
            rankAdapter.addHeaderView(mHead.getRoot());
        }
        mHead.imgYinIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.rank_head_hart));
        mHead.imgTongIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.rank_head_hart));
        mHead.imgJinIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.rank_head_hart));

        // The header clicks pick an entry by list index, 0 to 2, while the loop below places
        // entries by their rank value. Each click bails out when the list is too short for its
        // index.
        mHead.llJin.setOnClickListener(view -> {
            if (rankListBeans == null || rankListBeans.size() < 1) {
                return;
            }
            if (UserManager.getInstance().getUserInfo().getType() == 5) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", rankListBeans.get(0).getRank() + "");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vj", map);
                return;
            } else if (UserManager.getInstance().getUserInfo().getType() != 5 && UserManager.getInstance().getUserInfo().getType() != 3 && UserManager.getInstance().getUserInfo().getMembership() == 1) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", rankListBeans.get(0).getRank() + "");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vip", map);
            }
            if (rankListBeans != null && rankListBeans.size() > 0) {
                if (ScreenUtils.isTablet()) {
                    BehaviorTracker.getInstance().track("t_user_behavior", "e_view_profile", 1012, rankListBeans.get(0).getUserId());
                    DetailsActivity.start(SocialApplication.getContext(), rankListBeans.get(0).getUserId(), -1, new String[]{rankListBeans.get(0).getHeadPic()}, 1003);
                } else {
                    DetailsActivity.start(SocialApplication.getContext(), rankListBeans.get(0).getUserId(), -1, 1003);
                    BehaviorTracker.getInstance().track("t_user_behavior", "e_view_profile", 1012, rankListBeans.get(0).getUserId());
                }
            }
        });
        mHead.llYin.setOnClickListener(view -> {
            if (rankListBeans == null || rankListBeans.size() < 2) {
                return;
            }
            if (UserManager.getInstance().getUserInfo().getType() == 5) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", rankListBeans.get(1).getRank() + "");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vj", map);
                return;
            } else if (UserManager.getInstance().getUserInfo().getType() != 5 && UserManager.getInstance().getUserInfo().getType() != 3 && UserManager.getInstance().getUserInfo().getMembership() == 1) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", rankListBeans.get(1).getRank() + "");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vip", map);
            }
            if (rankListBeans != null && rankListBeans.size() >= 2) {
                if (ScreenUtils.isTablet()) {
                    BehaviorTracker.getInstance().track("t_user_behavior", "e_view_profile", 1012, rankListBeans.get(1).getUserId());
                    DetailsActivity.start(SocialApplication.getContext(), rankListBeans.get(1).getUserId(), -1, new String[]{rankListBeans.get(1).getHeadPic()}, 1003);
                } else {
                    DetailsActivity.start(SocialApplication.getContext(), rankListBeans.get(1).getUserId(), -1, 1003);
                    BehaviorTracker.getInstance().track("t_user_behavior", "e_view_profile", 1012, rankListBeans.get(1).getUserId());
                }
            }
        });
        mHead.llTong.setOnClickListener(view -> {
            if (rankListBeans == null || rankListBeans.size() < 3) {
                return;
            }
            if (UserManager.getInstance().getUserInfo().getType() == 5) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", rankListBeans.get(2).getRank() + "");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vj", map);
                return;
            } else if (UserManager.getInstance().getUserInfo().getType() != 5 && UserManager.getInstance().getUserInfo().getType() != 3 && UserManager.getInstance().getUserInfo().getMembership() == 1) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", rankListBeans.get(2).getRank() + "");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vip", map);
            }
            if (rankListBeans != null && rankListBeans.size() >= 3) {
                if (ScreenUtils.isTablet()) {
                    DetailsActivity.start(SocialApplication.getContext(), rankListBeans.get(2).getUserId(), -1, new String[]{rankListBeans.get(2).getHeadPic()}, 1003);
                    BehaviorTracker.getInstance().track("t_user_behavior", "e_view_profile", 1012, rankListBeans.get(2).getUserId());
                } else {
                    DetailsActivity.start(SocialApplication.getContext(), rankListBeans.get(2).getUserId(), -1, 1003);
                    BehaviorTracker.getInstance().track("t_user_behavior", "e_view_profile", 1012, rankListBeans.get(2).getUserId());
                }
            }
        });
        // Only slots whose rank appears in the list are written. If a refresh has no rank 2, that
        // slot keeps the name, age and picture from an earlier refresh.
        if (rankListBeans != null && rankListBeans.size() > 0) {
            for (int i = 0; i < rankListBeans.size(); i++) {
                if (rankListBeans.get(i).getRank() == 1) {
                    Glide.with(mHead.imgJinHead).load(rankListBeans.get(i).getHeadPic()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp)).into(mHead.imgJinHead);
                    mHead.jinName.setText(rankListBeans.get(i).getUserName());
                    mHead.jinAge.setText(String.format("%d", rankListBeans.get(i).getAge()));
                    mHead.tvJinCont.setText(rankListBeans.get(i).getScore() + "");
                } else if (rankListBeans.get(i).getRank() == 2) {
                    Glide.with(mHead.imgHead).load(rankListBeans.get(i).getHeadPic()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp)).into(mHead.imgHead);
                    mHead.yinName.setText(rankListBeans.get(i).getUserName());
                    mHead.yinAge.setText(String.format("%d", rankListBeans.get(i).getAge()));
                    mHead.tvCont.setText(rankListBeans.get(i).getScore() + "");
                } else if (rankListBeans.get(i).getRank() == 3) {
                    Glide.with(mHead.imgTongHead).load(rankListBeans.get(i).getHeadPic()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp)).into(mHead.imgTongHead);
                    mHead.tongName.setText(rankListBeans.get(i).getUserName());
                    mHead.tongAge.setText(String.format("%d", rankListBeans.get(i).getAge()));
                    mHead.tvTongCont.setText(rankListBeans.get(i).getScore() + "");
                }
            }
        }
    }

    /**
     * Handles a say-hi result. getRank is used as a 1-based index into the adapter data, and a
     * score of 1 marks that row as greeted.
     */
    @Subscribe
    public void onEvent(RankItem msg) {
        // Events that arrive while this fragment is not visible to the user are dropped before any
        // field is read.
        if (!getUserVisibleHint()) {
            return;
        }
        int position;
        long userId;
        IMConversation connector;

        if (msg == null) {
            return;
        }
        position = msg.getRank();
        userId = msg.getUserId();
        connector = msg.getUser();
        // Rank 5, for example, changes data index 4 and notifies adapter position 5. The "payload"
        // argument asks for a partial rebind rather than a full one.
        if (msg != null && msg.getScore() == 1) {

            List<RankListBean> data = rankAdapter.getData();
            LogUtils.log("rankListBean", data.get(position - 1));
            RankListBean rankListBean = rankAdapter.getData().get(position - 1);
            rankListBean.setIsSayHi(1);
            rankAdapter.notifyItemChanged(position, "payload");
        }
        // The trackers and the toast fire for every event that passes the two guards, even when
        // score is not 1. Tapping the toast opens the chat with the captured userId and
        // conversation.
        AppsFlyerTracker.getInstance().trackEvent("sayhi");
        FirebaseTracker.getInstance().trackEvent("sayhi");
        ToastUtils.showToast(true, ResourceUtils.getInstance().getString(R.string.toast_say_hi1), ResourceUtils.getInstance().getString(R.string.toast_say_hi2), R.drawable.icon_new_hi, view -> IMChatActivity.start(SocialApplication.getContext(), userId, connector));
    }

    private void fetchPusherList(boolean isRefresh) {
        // A refresh, or a load-more on an empty list, always restarts at page 1; otherwise the
        // next page is requested, and the counter advances only once that page arrives. For
        // example, after two load-mores the third request asks for page 4, with 30 rows per page.
        int page;
        if (isRefresh || rankAdapter.getData().size() == 0) {
            currentPage = 1;
            page = 1;
        } else {
            page = currentPage + 1;
        }
        mPresenter.loadCharmersWeekly(page, 30, isRefresh);
    }

    @Override
    protected RankPresenterImpl initPresenter() {
        return new RankPresenterImpl();
    }

    @Override
    public void loadRequestStarted() {

    }

    @Override
    public void loadRequestCompleted() {
        // Stops both the pull-to-refresh spinner and the load-more footer. The null check covers a
        // call made before initRV has created the adapter.
        mBinding.refresh.setRefreshing(false);
        if (rankAdapter != null) rankAdapter.loadMoreComplete();
    }

    @Override
    public void showRefresh(List<RankListBean> data) {
        // Both lists are rebuilt from scratch on each refresh. Entries with a rank below 1 go into
        // neither list, so they are dropped.
        rankHeadList.clear();
        rankListBeans.clear();
        for (RankListBean model : data) {
            if (model.getRank() == 1) {
                rankHeadList.add(model);
            } else if (model.getRank() == 2) {
                rankHeadList.add(model);
            } else if (model.getRank() == 3) {
                rankHeadList.add(model);
            } else if (model.getRank() >= 4) {
                rankListBeans.add(model);
            }
        }
        // Replaces the rows with ranks 4 and above, then refills the header from this refresh's
        // top three.
        rankAdapter.setNewData(rankListBeans);
        //设置头部
        initHeader(rankHeadList);
    }

    @Override
    public void showLoadMore(List<RankListBean> data) {
        // A non-empty page is appended, and an empty or null page ends paging so the footer stops
        // asking for more.
        if (data != null && data.size() > 0) {
            // The count goes up only when rows were already there. For example, with currentPage 1
            // a load-more asks for page 2, that page arrives, and currentPage becomes 2, so the
            // next request asks for page 3.
            if (rankAdapter.getData().size() > 0) {
                currentPage++;
            }
            rankAdapter.addData(data);
        } else {
            rankAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadResponse(BaseResponse<RankListResponse> response) {
        LogUtils.d("loadResponse", "loadResponse");
        // An empty rank list ends paging here too. The bottom bar is still filled from the
        // user-rank entry.
        if (response.getData().getRankList() == null || response.getData().getRankList().size() <= 0) {
            rankAdapter.loadMoreEnd();
        }

        // Users of type 5 see rlBottom and ll. Other users see llBottomMoney instead, and the
        // refresh view's margins are reset to zero so it fills its parent.
        if (UserManager.getInstance().getUserInfo().getType() == 5) {
            mBinding.rlBottom.setVisibility(View.VISIBLE);
            mBinding.ll.setVisibility(View.VISIBLE);
            mBinding.llBottomMoney.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
            mBinding.refresh.setLayoutParams(layoutParams);
            mBinding.rlBottom.setVisibility(View.GONE);
            mBinding.ll.setVisibility(View.GONE);
            mBinding.llBottomMoney.setVisibility(View.VISIBLE);
        }
        mBinding.tvRankNum.setText("" + response.getData().getUserRank().getRank());
        // The same score is written to tvMoney and tvCoinItem, so it shows in whichever bottom
        // layout is visible.
        mBinding.tvMoney.setText("" + response.getData().getUserRank().getScore());
        mBinding.tvCoinItem.setText("" + response.getData().getUserRank().getScore());
        mBinding.tvName.setText("" + response.getData().getUserRank().getUserName());
        mBinding.tvAge.setText("" + response.getData().getUserRank().getAge());
        Glide.with(mBinding.imgHead).load(response.getData().getUserRank().getHeadPic()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp)).into(mBinding.imgHead);
    }

    @Override
    public void showLoadingError() {
    }

    @Override
    public void showErrorNetwork() {
    }

    @Override
    public Context getViewContext() {
        // The presenter gets the host activity as its context.
        return mActivity;
    }
}
