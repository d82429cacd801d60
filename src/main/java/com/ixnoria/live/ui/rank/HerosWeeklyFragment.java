/*
 * Shows a paged weekly ranking with a top-three header and the current user's own rank in a bottom
 * bar. initRV wires the adapter, pull-to-refresh and load-more to fetchPusherList, which asks the
 * presenter for pages of 30. Results come back through the RankView callbacks. showRefresh splits
 * a fresh page between the header built by initHeader and the list, showLoadMore appends later
 * pages and advances currentPage, and loadResponse fills the bottom bar. Row and header clicks log
 * analytics and open a profile, except for users with membership 1 whose type is neither 5 nor 3,
 * who only log the event. A RankItem event flags a row as greeted and shows a toast that opens a
 * chat.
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
import com.ixnoria.live.databinding.HerosDailyFramgmentBinding;
import com.ixnoria.live.databinding.RankHeardBinding;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.rank.adapter.RankHreosAdapter;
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

public class HerosWeeklyFragment extends BaseMvpFragment<HerosDailyFramgmentBinding, RankContract.RankPresenter, RankContract.RankView> implements RankContract.RankView {

    /**
     * Rank 1 to 3 entries from the latest refresh. showRefresh clears and refills this same
     * object, and initHeader's click listeners capture it, so they always read the current
     * contents.
     */
    ArrayList<RankListBean> rankHeadList = new ArrayList();
    /**
     * Entries of rank 4 and above from the latest refresh, handed to the adapter by showRefresh.
     */
    ArrayList<RankListBean> rankListBeans = new ArrayList();

    RankHreosAdapter rankAdapter;
    /**
     * Last page number merged into the list. It is reset to 1 by a fresh fetch and incremented
     * only in showLoadMore after a non-empty page arrives.
     */
    private int currentPage = 1;
    /**
     * Header binding, created lazily by initHeader and reused across refreshes while the adapter
     * still holds a header.
     */
    RankHeardBinding mHead;

    @Override
    protected int getContentViewID() {
        return R.layout.heros_daily_framgment;
    }

    @Override
    protected void initViewsAndData(View rootView) {
        // initRV also fires the first request, so setup and the initial load happen together here.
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
        rankAdapter = new RankHreosAdapter(3);
        rankAdapter.setEnableLoadMore(true);
        CustomLinearLayoutManager mLayoutManager = new CustomLinearLayoutManager(getApplicationContext());
        rankAdapter.setLoadMoreView(new LoadMoreView());
        // The adapter is bound to the RecyclerView before the load-more listener is set, because
        // that listener call also takes the RecyclerView.
        rankAdapter.bindToRecyclerView(mBinding.recycleView);
        mBinding.recycleView.setLayoutManager(mLayoutManager);
        // Scrolling to the end asks for the next page, while pull-to-refresh below restarts from
        // page 1.
        rankAdapter.setOnLoadMoreListener(() -> fetchPusherList(false), mBinding.recycleView);
        mBinding.refresh.setOnRefreshListener(() -> {
            fetchPusherList(true);
        });
        rankAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The click position indexes the adapter data directly. Header slots are not rows and
            // have their own listeners in initHeader.
            List<RankListBean> rankListBean = rankAdapter.getData();
            // Users with membership 1 whose type is neither 5 nor 3 only log the vip event and
            // return without opening a profile. Type 5 logs the vj event and then falls through to
            // open the profile. All other users open it with no event.
            if (UserManager.getInstance().getUserInfo().getMembership() == 1 && UserManager.getInstance().getUserInfo().getType() != 5 && UserManager.getInstance().getUserInfo().getType() != 3) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", "" + rankListBean.get(position).getRank());
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vip", map);
                return;
            } else if (UserManager.getInstance().getUserInfo().getType() == 5) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", "" + rankListBean.get(position).getRank());
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vj", map);
            }
            // On tablets the avatar URL is passed to DetailsActivity as a one-element array. Other
            // devices use the overload without it.
            if (ScreenUtils.isTablet()) {
                BehaviorTracker.getInstance().track("t_user_behavior", "e_view_profile", 1012, rankListBean.get(position).getUserId());
                DetailsActivity.start(SocialApplication.getContext(), rankListBean.get(position).getUserId(), position, new String[]{rankListBean.get(position).getHeadPic()}, 1003);
            } else {
                BehaviorTracker.getInstance().track("t_user_behavior", "e_view_profile", 1012, rankListBean.get(position).getUserId());
                DetailsActivity.start(SocialApplication.getContext(), rankListBean.get(position).getUserId(), position, 1003);
            }
        });
        initRequest();
    }

    /**
     * Builds the top-three header. The binding is inflated once per adapter and reused, and
     * addHeaderView runs only while the header view has no parent.
     */
    private void initHeader(ArrayList<RankListBean> rankHeadList) {
        // A new binding is inflated when none exists yet or when the adapter currently has no
        // header rows. Otherwise the existing binding is reused.
        if (mHead == null || rankAdapter.getHeaderLayoutCount() == 0) {
            mHead = RankHeardBinding.inflate(getLayoutInflater(), null, false);
        }
        // The parent check keeps the same header view from being added twice across refreshes.
        // Android refuses to add a view that already has a parent.
        if (mHead.getRoot().getParent() == null) {
            rankAdapter.addHeaderView(mHead.getRoot());
        }
        mHead.rlHeadContent.setBackground(mActivity.getResources().getDrawable(R.drawable.heros_heard_bg));
        mHead.imgYinIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.rank_coin));
        mHead.imgTongIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.rank_coin));
        mHead.imgJinIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.rank_coin));
        // Click listeners are replaced on every refresh. Each slot reads a fixed list index: gold
        // reads 0, silver reads 1 and bronze reads 2. These indexes follow response order, while
        // the display loop below matches entries by rank value.
        mHead.llJin.setOnClickListener(view -> {
            // This returns early when the list has no entry for this slot, so the get(0) calls
            // below cannot go out of range.
            if (rankHeadList == null || rankHeadList.size() < 1) {
                return;
            }
            if (UserManager.getInstance().getUserInfo().getMembership() == 1 && UserManager.getInstance().getUserInfo().getType() != 5 && UserManager.getInstance().getUserInfo().getType() != 3) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", "" + rankHeadList.get(0).getRank());
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vip", map);
                return;
            } else if (UserManager.getInstance().getUserInfo().getType() == 5) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", "" + rankHeadList.get(0).getRank());
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vj", map);
            }
            if (rankHeadList != null && rankHeadList.size() > 0) {
                if (ScreenUtils.isTablet()) {
                    BehaviorTracker.getInstance().track("t_user_behavior", "e_view_profile", 1012, rankHeadList.get(0).getUserId());
                    DetailsActivity.start(SocialApplication.getContext(), rankHeadList.get(0).getUserId(), -1, new String[]{rankHeadList.get(0).getHeadPic()}, 1003);
                } else {
                    BehaviorTracker.getInstance().track("t_user_behavior", "e_view_profile", 1012, rankHeadList.get(0).getUserId());
                    DetailsActivity.start(SocialApplication.getContext(), rankHeadList.get(0).getUserId(), -1, 1003);
                }
            }

        });
        mHead.llYin.setOnClickListener(view -> {
            // Silver needs at least two entries, because it reads index 1.
            if (rankHeadList == null || rankHeadList.size() < 2) {
                return;
            }
            if (UserManager.getInstance().getUserInfo().getMembership() == 1 && UserManager.getInstance().getUserInfo().getType() != 5 && UserManager.getInstance().getUserInfo().getType() != 3) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", "" + rankHeadList.get(1).getRank());
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vip", map);
                return;
            } else if (UserManager.getInstance().getUserInfo().getType() == 5) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", "" + rankHeadList.get(1).getRank());
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vj", map);
            }
            if (rankHeadList != null && rankHeadList.size() >= 2) {
                if (ScreenUtils.isTablet()) {
                    BehaviorTracker.getInstance().track("t_user_behavior", "e_view_profile", 1012, rankHeadList.get(1).getUserId());
                    DetailsActivity.start(SocialApplication.getContext(), rankHeadList.get(1).getUserId(), -1, new String[]{rankHeadList.get(1).getHeadPic()}, 1003);
                } else {
                    BehaviorTracker.getInstance().track("t_user_behavior", "e_view_profile", 1012, rankHeadList.get(1).getUserId());
                    DetailsActivity.start(SocialApplication.getContext(), rankHeadList.get(1).getUserId(), -1, 1003);
                }
            }
        });
        mHead.llTong.setOnClickListener(view -> {
            // Bronze needs at least three entries, because it reads index 2.
            if (rankHeadList == null || rankHeadList.size() < 3) {
                return;
            }
            if (UserManager.getInstance().getUserInfo().getMembership() == 1 && UserManager.getInstance().getUserInfo().getType() != 5 && UserManager.getInstance().getUserInfo().getType() != 3) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", "" + rankHeadList.get(2).getRank());
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vip", map);
                return;
            } else if (UserManager.getInstance().getUserInfo().getType() == 5) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", "" + rankHeadList.get(2).getRank());
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vj", map);
            }
            // In this slot the profile screen is started before the behavior event is tracked,
            // which is the reverse of the other two slots.
            if (rankHeadList != null && rankHeadList.size() >= 3) {
                if (ScreenUtils.isTablet()) {
                    DetailsActivity.start(SocialApplication.getContext(), rankHeadList.get(2).getUserId(), -1, new String[]{rankHeadList.get(2).getHeadPic()}, 1003);
                    BehaviorTracker.getInstance().track("t_user_behavior", "e_view_profile", 1012, rankHeadList.get(2).getUserId());
                } else {
                    DetailsActivity.start(SocialApplication.getContext(), rankHeadList.get(2).getUserId(), -1, 1003);
                    BehaviorTracker.getInstance().track("t_user_behavior", "e_view_profile", 1012, rankHeadList.get(2).getUserId());
                }
            }
        });
        // Each entry fills the slot whose rank value matches it. A slot with no matching entry
        // keeps the image and text from the previous refresh, because the binding is reused.
        if (rankHeadList != null && rankHeadList.size() > 0) {
            for (int i = 0; i < rankHeadList.size(); i++) {
                if (rankHeadList.get(i).getRank() == 1) {
                    Glide.with(mHead.imgJinHead)
                            .load(rankHeadList.get(i).getHeadPic())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp))
                            .into(mHead.imgJinHead);
                    mHead.jinName.setText(rankHeadList.get(i).getUserName());
                    // %d formats the age as a plain decimal integer.
                    mHead.jinAge.setText(String.format("%d", rankHeadList.get(i).getAge()));
                    mHead.tvJinCont.setText(rankHeadList.get(i).getScore() + "");
                } else if (rankHeadList.get(i).getRank() == 2) {
                    Glide.with(mHead.imgHead)
                            .load(rankHeadList.get(i).getHeadPic())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp))
                            .into(mHead.imgHead);
                    mHead.yinName.setText(rankHeadList.get(i).getUserName());
                    mHead.yinAge.setText(String.format("%d", rankHeadList.get(i).getAge()));
                    mHead.tvCont.setText(rankHeadList.get(i).getScore() + "");
                } else if (rankHeadList.get(i).getRank() == 3) {
                    Glide.with(mHead.imgTongHead)
                            .load(rankHeadList.get(i).getHeadPic())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp))
                            .into(mHead.imgTongHead);
                    mHead.tongName.setText(rankHeadList.get(i).getUserName());
                    mHead.tongAge.setText(String.format("%d", rankHeadList.get(i).getAge()));
                    mHead.tvTongCont.setText(rankHeadList.get(i).getScore() + "");
                }
            }
        }
    }

    /**
     * isNew or an empty adapter restarts at page 1. Otherwise the next page is requested, and the
     * counter is incremented only once that page arrives in showLoadMore. For example, after pages
     * 1 and 2 the next scroll requests page 3 with size 30.
     */
    private void fetchPusherList(boolean isNew) {
        int page = 1;
        // An empty adapter forces page 1 even on load-more. For example, a load-more on an empty
        // list fetches page 1 again instead of page 2.
        if (isNew || rankAdapter.getData().size() == 0) {
            currentPage = 1;
        } else {
            page = currentPage + 1;
        }
        // The page number, a fixed page size of 30 and the isNew flag all go to the presenter.
        mPresenter.loadHerosWeekly(page, 30, isNew);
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
        // Stops whichever indicator started the request, whether the refresh spinner or the
        // load-more footer. rankAdapter is null until initRV runs, hence the check.
        mBinding.refresh.setRefreshing(false);
        if (rankAdapter != null) {
            rankAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showRefresh(List<RankListBean> rankList) {
        // Both lists are cleared so that a refresh replaces everything instead of adding to it.
        rankHeadList.clear();
        rankListBeans.clear();
        // Example: ranks 1, 2, 3, 4 and 5 put three entries in the header list and 4 and 5 in the
        // adapter list. An entry with rank 0 or less lands in neither list and is dropped.
        for (RankListBean item : rankList) {
            if (item.getRank() == 1) {
                rankHeadList.add(item);
            } else if (item.getRank() == 2) {
                rankHeadList.add(item);
            } else if (item.getRank() == 3) {
                rankHeadList.add(item);
            } else if (item.getRank() >= 4) {
                rankListBeans.add(item);
            }
        }
        // The list data is set before the header is built. initHeader checks the adapter's header
        // count to decide whether to re-inflate.
        rankAdapter.setNewData(rankListBeans);
        initHeader(rankHeadList);
    }

    @Override
    public void showLoadMore(List<RankListBean> list) {
        // A null or empty page marks the end of load-more and leaves currentPage unchanged.
        if (list != null && list.size() > 0) {
            // The counter advances only when rows already exist. For example, with page 1 shown,
            // page 2 arriving sets currentPage to 2. This matches fetchPusherList restarting at
            // page 1 whenever the adapter is empty.
            if (rankAdapter.getData().size() > 0) {
                currentPage += 1;
            }
            rankAdapter.addData(list);
        } else {
            rankAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadResponse(BaseResponse<RankListResponse> response) {
        // An empty rank list in the full response also ends load-more, separately from
        // showLoadMore's own check.
        if (response.getData().getRankList() == null || response.getData().getRankList().size() <= 0) {
            rankAdapter.loadMoreEnd();
        }
        // The same membership and type test as the click handlers decides the layout. Those users
        // see rlBottom and ll without the money bar, and everyone else sees the money bar.
        if (UserManager.getInstance().getUserInfo().getMembership() == 1 && UserManager.getInstance().getUserInfo().getType() != 5 && UserManager.getInstance().getUserInfo().getType() != 3) {
            mBinding.rlBottom.setVisibility(View.VISIBLE);
            mBinding.ll.setVisibility(View.VISIBLE);
            mBinding.llBottomMoney.setVisibility(View.GONE);
        } else {
            // These fresh params replace the refresh view's existing layout params, so it fills
            // the parent with zero margins.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(0, 0, 0, 0);
            mBinding.refresh.setLayoutParams(lp);
            mBinding.rlBottom.setVisibility(View.GONE);
            mBinding.ll.setVisibility(View.GONE);
            mBinding.llBottomMoney.setVisibility(View.VISIBLE);
        }
        // The user's rank and score are shown as text by concatenating them with an empty string.
        mBinding.tvRankNum.setText(response.getData().getUserRank().getRank() + "");
        mBinding.tvMoney.setText(response.getData().getUserRank().getScore() + "");
        mBinding.tvCoinItem.setText(response.getData().getUserRank().getScore() + "");
        mBinding.tvName.setText(response.getData().getUserRank().getUserName() + "");
        mBinding.tvAge.setText(response.getData().getUserRank().getAge() + "");
        Glide.with(mBinding.imgHead)
                .load(response.getData().getUserRank().getHeadPic())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp))
                .into(mBinding.imgHead);

    }

    @Override
    public void showErrorNetwork() {

    }

    @Override
    public void showLoadingError() {

    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Subscribe
    public void onEvent(RankItem rankItem) {
        // Events are ignored while this fragment is not the visible page, so only the shown tab
        // reacts to a greeting.
        if (!getUserVisibleHint()) {
            return;
        }
        if (rankItem != null) {
            // The rank value is used as a one-based row number. Data index rank - 1 is flagged,
            // while notifyItemChanged gets rank itself. For example, rank 5 flags data index 4 and
            // refreshes adapter position 5.
            int position = rankItem.getRank();
            long userId = rankItem.getUserId();
            IMConversation user = rankItem.getUser();
            // The row is flagged only when getScore returns 3. Other events skip the list update
            // but still reach the tracking and toast below.
            if (rankItem != null && rankItem.getScore() == 3) {
                List<RankListResponse.RankListBean> rankListBean = rankAdapter.getData();
                LogUtils.log("rankListBean", rankListBean.get(position - 1));
                rankAdapter.getData().get(position - 1).setIsSayHi(1);
                // The payload argument lets the adapter rebind this row partially instead of
                // redrawing it in full.
                rankAdapter.notifyItemChanged(position, "payload");
            }
            // Tracking and the toast run for every non-null event. The toast's click opens a chat
            // with the captured userId and conversation.
            AppsFlyerTracker.getInstance().trackEvent("sayhi");
            FirebaseTracker.getInstance().trackEvent("sayhi");
            ToastUtils.showToast(true, ResourceUtils.getInstance().getString(R.string.toast_say_hi1), ResourceUtils.getInstance().getString(R.string.toast_say_hi2), R.drawable.icon_new_hi, view -> IMChatActivity.start(SocialApplication.getContext(), userId, user));
        }
    }
}
