/*
 * Shows the daily charm ranking as a paged, pull-to-refresh list whose top three entries are
 * pulled out into a podium header. initViewsAndData builds the list in initRV, which ends by
 * asking the presenter for page 1. The presenter answers through the RankContract.RankView
 * methods: showRefresh splits entries between header and list, showLoadMore appends pages, and
 * loadResponse fills the bottom bar with the viewer's own rank. fetchPusherList picks the page to
 * ask for and showLoadMore advances currentPage, so the two share that counter. A RankItem posted
 * on EventBus marks a row as greeted and offers a shortcut into chat.
 */
package com.ixnoria.live.ui.rank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.CharmersDailyFragmentBinding;
import com.ixnoria.live.databinding.RankHeardBinding;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.rank.adapter.RankAdapter;
import com.ixnoria.live.ui.rank.model.RankListResponse;
import com.ixnoria.live.ui.rank.model.RankListResponse.RankListBean;
import com.ixnoria.live.ui.rank.model2.RankItem;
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

public class CharmersDailyFragment extends BaseMvpFragment<CharmersDailyFragmentBinding, RankContract.RankPresenter, RankContract.RankView>
        implements RankContract.RankView {
    /**
     * Header binding, inflated by initHeader and reused afterwards; stays null until showRefresh
     * first runs.
     */
    RankHeardBinding mHead;
    /**
     * Entries ranked 1 to 3 from the latest refresh, in the order the response listed them; the
     * header click handlers read it by index 0, 1 and 2.
     */
    ArrayList<RankListBean> rankHeadList = new ArrayList<>();
    /**
     * Entries ranked 4 and above from the latest refresh, handed to the adapter as its data in
     * showRefresh.
     */
    ArrayList<RankListBean> rankListBeans = new ArrayList<>();
    RankAdapter rankAdapter;

    @Override
    protected int getContentViewID() {
        return R.layout.charmers_daily_fragment;
    }

    @Override
    protected RankPresenterImpl initPresenter() {
        return new RankPresenterImpl();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void initViewsAndData(View view) {
        initRV();
    }

    private void initRequest() {
        fetchPusherList(true);
    }

    private void initRV() {
        rankAdapter = new RankAdapter(0);
        rankAdapter.setEnableLoadMore(true);
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getApplicationContext());
        rankAdapter.setLoadMoreView(new LoadMoreView());
        rankAdapter.bindToRecyclerView(mBinding.recycleView);
        mBinding.recycleView.setLayoutManager(manager);
        // Load-more calls fetchPusherList(false) and pull-to-refresh calls fetchPusherList(true),
        // so both gestures share one request path.
        rankAdapter.setOnLoadMoreListener(() -> CharmersDailyFragment.this.fetchPusherList(false), mBinding.recycleView);
        mBinding.refresh.setOnRefreshListener(() -> CharmersDailyFragment.this.fetchPusherList(true));
        // A row tap first logs analytics by viewer type, then opens the tapped user's profile. A
        // viewer of type 5 only gets the "rank_heros_list_vj" event and returns before the profile
        // opens. A viewer who is neither 5 nor 3 logs "rank_heros_list_vip" only when membership
        // is 1. Type 3 logs nothing and goes straight to the profile.
        rankAdapter.setOnItemClickListener((adapter, view, i) -> {
            List<RankListBean> data = rankAdapter.getData();
            if (UserManager.getInstance().getUserInfo().getType() == 5) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", rankAdapter.getData().get(i).getRank() + "");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vj", map);
                return;
            } else if (UserManager.getInstance().getUserInfo().getType() != 5
                    && UserManager.getInstance().getUserInfo().getType() != 3) {
                if (UserManager.getInstance().getUserInfo().getMembership() == 1) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("position", rankAdapter.getData().get(i).getRank() + "");
                    MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vip", map);
                }
            }
            // On tablets the avatar URL goes to DetailsActivity as a one-element array; phones use
            // the overload without it. Both pass the data index i as the position.
            if (ScreenUtils.isTablet()) {
                BehaviorTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, data.get(i).getUserId());
                DetailsActivity.start(SocialApplication.getContext(), data.get(i).getUserId(), i, new String[]{data.get(i).getHeadPic()}, 1003);
            } else {
                DetailsActivity.start(SocialApplication.getContext(), data.get(i).getUserId(), i, 1003);
                BehaviorTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, data.get(i).getUserId());
            }
        });

        // The first load runs only after the adapter, layout manager and listeners exist, because
        // the presenter's callbacks write straight into rankAdapter.
        initRequest(); // 加载页面数据

    }


    /**
     * The header is inflated only when none exists or the adapter holds no header view, so
     * repeated refreshes reuse one header instead of stacking copies. Click listeners are set
     * again on every call. Each captures the list passed in, which from showRefresh is the
     * rankHeadList field itself.
     */
    private void initHeader(ArrayList<RankListBean> rankHeadList) {
        if (mHead == null || rankAdapter.getHeaderLayoutCount() == 0) {
            mHead = RankHeardBinding.inflate(getLayoutInflater(), null, false);
            rankAdapter.addHeaderView(mHead.getRoot());
        }
        // All three podium icons get the same drawable.
        mHead.imgYinIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.rank_head_hart));
        mHead.imgTongIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.rank_head_hart));
        mHead.imgJinIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.rank_head_hart));

        // Gold slot, list index 0. The size guard makes a tap do nothing until at least one top
        // entry is loaded. The analytics branches mirror the row click, including the early return
        // for type 5. Header taps pass -1 as the position because they are not list rows.
        mHead.llJin.setOnClickListener(view -> {
            if (rankHeadList == null || rankHeadList.size() < 1) {
                return;
            }
            if (UserManager.getInstance().getUserInfo().getType() == 5) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", rankHeadList.get(0).getRank() + "");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vj", map);
                return;
            } else if (UserManager.getInstance().getUserInfo().getType() != 5
                    && UserManager.getInstance().getUserInfo().getType() != 3) {
                if (UserManager.getInstance().getUserInfo().getMembership() == 1) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("position", rankHeadList.get(0).getRank() + "");
                    MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vip", map);
                }
            }
            if (rankHeadList != null && rankHeadList.size() > 0) {
                if(ScreenUtils.isTablet()) {
                    BehaviorTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, rankHeadList.get(0).getUserId());
                    DetailsActivity.start(SocialApplication.getContext(), rankHeadList.get(0).getUserId(), -1, new String[]{rankHeadList.get(0).getHeadPic()}, 1003);
                } else {
                    BehaviorTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, rankHeadList.get(0).getUserId());
                    DetailsActivity.start(SocialApplication.getContext(), rankHeadList.get(0).getUserId(), -1, 1003);
                }
            }
        });

        // Silver slot, index 1; it ignores taps until two top entries exist. Unlike the gold slot,
        // it starts the profile before logging the view event.
        mHead.llYin.setOnClickListener(view -> {
            if (rankHeadList == null || rankHeadList.size() < 2) {
                return;
            }
            if (UserManager.getInstance().getUserInfo().getType() == 5) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", rankHeadList.get(1).getRank() + "");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vj", map);
                return;
            } else if (UserManager.getInstance().getUserInfo().getType() != 5
                    && UserManager.getInstance().getUserInfo().getType() != 3) {
                if (UserManager.getInstance().getUserInfo().getMembership() == 1) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("position", rankHeadList.get(1).getRank() + "");
                    MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vip", map);
                }
            }
            if (rankHeadList != null && rankHeadList.size() >= 2) {
                if (ScreenUtils.isTablet()) {
                    DetailsActivity.start(SocialApplication.getContext(), rankHeadList.get(1).getUserId(), -1, new String[]{rankHeadList.get(1).getHeadPic()}, 1003);
                    BehaviorTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, rankHeadList.get(1).getUserId());
                } else {
                    DetailsActivity.start(SocialApplication.getContext(), rankHeadList.get(1).getUserId(), -1, 1003);
                    BehaviorTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, rankHeadList.get(1).getUserId());
                }
            }
        });

        // Bronze slot, index 2; it needs at least three top entries before a tap does anything.
        mHead.llTong.setOnClickListener(view -> {
            if (rankHeadList == null || rankHeadList.size() < 3) {
                return;
            }
            if (UserManager.getInstance().getUserInfo().getType() == 5) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", rankHeadList.get(2).getRank() + "");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vj", map);
                return;
            } else if (UserManager.getInstance().getUserInfo().getType() != 5
                    && UserManager.getInstance().getUserInfo().getType() != 3) {
                if (UserManager.getInstance().getUserInfo().getMembership() == 1) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("position", rankHeadList.get(2).getRank() + "");
                    MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vip", map);
                }
            }
            if (rankHeadList != null && rankHeadList.size() >= 3) {
                if (ScreenUtils.isTablet()) {
                    DetailsActivity.start(SocialApplication.getContext(), rankHeadList.get(2).getUserId(), -1, new String[]{rankHeadList.get(2).getHeadPic()}, 1003);
                    BehaviorTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, rankHeadList.get(2).getUserId());
                } else {
                    DetailsActivity.start(SocialApplication.getContext(), rankHeadList.get(2).getUserId(), -1, 1003);
                    BehaviorTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, rankHeadList.get(2).getUserId());
                }
            }

        });

        // Slots are filled by each entry's rank, not its place in the list, so a response that
        // lists rank 3 before rank 1 still lands in the right slots. A slot with no matching entry
        // is not cleared and keeps what it showed before.
        if (rankHeadList != null && rankHeadList.size() > 0) {
            for (int i = 0; i < rankHeadList.size(); i++) {
                if (rankHeadList.get(i).getRank() == 1) {
                    Glide.with(mHead.imgJinHead).load(rankHeadList.get(i).getHeadPic())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .placeholder(R.drawable.pla_hp))
                            .into(mHead.imgJinHead);
                    mHead.jinName.setText(rankHeadList.get(i).getUserName());
                    // The %d format needs an integer value from getAge, or String.format throws.
                    mHead.jinAge.setText(String.format("%d", rankHeadList.get(i).getAge()));
                    mHead.tvJinCont.setText(rankHeadList.get(i).getScore() + "");
                } else if (rankHeadList.get(i).getRank() == 2) {
                    Glide.with(mHead.imgHead).load(rankHeadList.get(i).getHeadPic())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .placeholder(R.drawable.pla_hp))
                            .into(mHead.imgHead);
                    mHead.yinName.setText(rankHeadList.get(i).getUserName());
                    mHead.yinAge.setText(String.format("%d", rankHeadList.get(i).getAge()));
                    mHead.tvCont.setText(rankHeadList.get(i).getScore() + "");
                } else if (rankHeadList.get(i).getRank() == 3) {
                    Glide.with(mHead.imgTongHead).load(rankHeadList.get(i).getHeadPic())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .placeholder(R.drawable.pla_hp))
                            .into(mHead.imgTongHead);
                    mHead.tongName.setText(rankHeadList.get(i).getUserName());
                    mHead.tongAge.setText(String.format("%d", rankHeadList.get(i).getAge()));
                    mHead.tvTongCont.setText(rankHeadList.get(i).getScore() + "");
                }
            }
        }
    }


    /**
     * Number of the last page known to have loaded; set back to 1 when a refresh starts.
     */
    private int currentPage = 1;

    private void fetchPusherList(boolean isRefresh) {
        int page = 1;
        // An empty adapter counts as a refresh, so a load-more gesture on an empty list asks for
        // page 1. currentPage is reset here, when the request is made, not when the answer
        // arrives.
        if (isRefresh || rankAdapter.getData().size() == 0) {
            currentPage = 1;
        } else {
            // Example: after a refresh currentPage is 1, so load-more asks for page 2. If that
            // request never delivers a page, the next load-more asks for page 2 again, because
            // only showLoadMore moves the counter.
            page = currentPage + 1;
        }
        // Pages hold 30 entries. A refresh or an empty list restarts at page 1; otherwise the next
        // page is asked for, and the counter rises only once that page arrives in showLoadMore.
        mPresenter.loadCharmersDaily(page, 30, isRefresh);
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    public void loadRequestStarted() {

    }

    /**
     * Stops both the pull-to-refresh spinner and the load-more footer. rankAdapter is checked
     * because it only exists once initRV has run.
     */
    @Override
    public void loadRequestCompleted() {
        mBinding.refresh.setRefreshing(false);
        if (rankAdapter != null) {
            rankAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showErrorNetwork() {
    }

    @Override
    public void showLoadingError() {
    }

    /**
     * The parameter shadows the field, hence this. on the field. Both lists are cleared first, so
     * a refresh replaces the previous result instead of extending it. Ranks 1 to 3 go to the
     * header and 4 and above to the list; a rank of 0 or below goes to neither. Example: ranks 1,
     * 2, 3, 4, 5 give header [1, 2, 3] and list [4, 5].
     */
    @Override
    public void showRefresh(List<RankListBean> rankListBeans) {
        rankHeadList.clear();
        this.rankListBeans.clear();
        for (RankListBean listBean : rankListBeans) {
            if (listBean.getRank() == 1) {
                rankHeadList.add(listBean);
            } else if (listBean.getRank() == 2) {
                rankHeadList.add(listBean);
            } else if (listBean.getRank() == 3) {
                rankHeadList.add(listBean);
            } else if (listBean.getRank() >= 4) {
                this.rankListBeans.add(listBean);
            }
        }
        // The list is set before the header is built; initHeader then adds its header view to this
        // same adapter.
        rankAdapter.setNewData(this.rankListBeans);

        initHeader(rankHeadList);
    }

    /**
     * A null or empty page ends paging through loadMoreEnd and leaves currentPage alone. A
     * non-empty page is appended. currentPage rises only when the adapter already held rows,
     * because with an empty adapter the next fetch restarts at page 1 anyway.
     */
    @Override
    public void showLoadMore(List<RankListBean> rankList) {
        if (rankList != null && rankList.size() > 0) {
            if (rankAdapter.getData().size() > 0) {
                currentPage++;
            }
            rankAdapter.addData(rankList);
        } else {
            rankAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadResponse(BaseResponse<RankListResponse> response) {
        // A missing or empty rank list ends paging here too, before the bottom bar is set up by
        // viewer type and filled from getUserRank.
        if (response.getData().getRankList() == null || response.getData().getRankList().size() <= 0) {
            rankAdapter.loadMoreEnd();
        }
        // Types 5 and 3 see rlBottom and ll; every other type sees llBottomMoney instead.
        if (UserManager.getInstance().getUserInfo().getType() == 5 || UserManager.getInstance().getUserInfo().getType() == 3) {
            mBinding.rlBottom.setVisibility(View.VISIBLE);
            mBinding.ll.setVisibility(View.VISIBLE);
            mBinding.llBottomMoney.setVisibility(View.GONE);
        } else {
            // New LayoutParams carry no margins and no RelativeLayout rules. This drops any the
            // layout file gave the refresh view and lets it fill its parent.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
            mBinding.refresh.setLayoutParams(layoutParams);
            mBinding.rlBottom.setVisibility(View.GONE);
            mBinding.ll.setVisibility(View.GONE);
            mBinding.llBottomMoney.setVisibility(View.VISIBLE);
        }

        // Numbers become text by appending "", because setText with an int would be read as a
        // string resource id. The same score is written to both tvMoney and tvCoinItem.
        mBinding.tvRankNum.setText(response.getData().getUserRank().getRank() + "");
        mBinding.tvMoney.setText(response.getData().getUserRank().getScore() + "");
        mBinding.tvCoinItem.setText(response.getData().getUserRank().getScore() + "");
        mBinding.tvName.setText(response.getData().getUserRank().getUserName() + "");
        mBinding.tvAge.setText(response.getData().getUserRank().getAge() + "");
        Glide.with(mBinding.imgHead).load(response.getData().getUserRank().getHeadPic())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.pla_hp))
                .into(mBinding.imgHead);

    }

    /**
     * Handles a RankItem posted on EventBus. It acts only while this fragment's user-visible hint
     * is set, and only for items whose score is 0; everything else is ignored.
     */
    @Subscribe
    public void onEvent(RankItem rankItem) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (rankItem == null) {
            return;
        }
        if (rankItem.getScore() != 0) {
            return;
        }
        int rank = rankItem.getRank();
        long userId = rankItem.getUserId();
        IMConversation user = rankItem.getUser();
        if (null != rankAdapter) {
            // The event's rank is the row's adapter position (see RankAdapter), which counts the
            // header view at position 0, so the row's data sits at index rank - 1.
            RankListBean rankListBean = rankAdapter.getData().get(rank - 1);
            LogUtils.log("rankListBean", rankListBean);
            // The row's data records the greeting before the partial rebind below redraws that
            // row.
            rankListBean.setIsSayHi(1);
            // The position passed here is the adapter position itself. The "payload" argument asks
            // the adapter for a partial rebind instead of a full one.
            rankAdapter.notifyItemChanged(rank, "payload");
        }
        // The analytics events and the toast run even when rankAdapter is null. userId and user
        // were read from the event above, and tapping the toast opens chat with that user.
        AppsFlyerTracker.getInstance().trackEvent("sayhi");
        FirebaseTracker.getInstance().trackEvent("sayhi");
        // 打招呼提示弹窗
        ToastUtils.showToast(true, ResourceUtils.getContext().getString(R.string.toast_say_hi1),
                ResourceUtils.getContext().getString(R.string.toast_say_hi2),
                R.drawable.icon_new_hi, v -> {
                    IMChatActivity.start(SocialApplication.getContext(), userId, user);
                });

    }
}
