/*
 * Shows a daily ranking list with a three-slot podium header and pages through the list thirty
 * entries at a time. initRV wires the adapter, pull-to-refresh and load-more to fetchPusherList,
 * which asks the presenter for a page. The presenter answers through showRefresh, showLoadMore,
 * loadResponse and loadRequestCompleted. showRefresh puts ranks 1 to 3 in the header and ranks 4
 * and up in the list, while currentPage tracks the last page appended. Taps on rows or podium
 * slots log an analytics event and, except for one user group, open the tapped user's details
 * screen; a RankItem bus event marks a row as greeted.
 */
package com.ixnoria.live.ui.rank;

import android.content.Context;
import android.view.View;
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
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.details.DetailsActivity;
import com.ixnoria.live.ui.message.IMChatActivity;
import com.ixnoria.live.ui.rank.adapter.RankHreosAdapter;
import com.ixnoria.live.ui.rank.model.RankListResponse;
import com.ixnoria.live.ui.rank.model.RankListResponse.RankListBean;
import com.ixnoria.live.ui.rank.model2.RankItem;
import com.ixnoria.live.ui.rank.presenter.RankPresenterImpl;
import com.ixnoria.live.ui.rank.view.RankContract;
import com.ixnoria.live.util.BehaviorTracker;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.widget.LoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HerosDailyFragment extends BaseMvpFragment<HerosDailyFramgmentBinding, RankContract.RankPresenter, RankContract.RankView> implements RankContract.RankView {

    /**
     * Row adapter built in initRV with argument 2, shared by the click handlers, the paging code
     * and the bus event handler.
     */
    RankHreosAdapter rankAdapter;
    /**
     * Entries with rank 1 to 3, refilled in place by showRefresh; the header click listeners hold
     * this same list, so they read its current contents.
     */
    ArrayList<RankListBean> rankHeadList = new ArrayList<>();
    /**
     * Entries with rank 4 or more from the latest refresh, handed to the adapter as its new data.
     */
    ArrayList<RankListBean> rankListBeans = new ArrayList<>();
    /**
     * Podium header binding, kept across refreshes and inflated again only when the adapter holds
     * no header.
     */
    RankHeardBinding mHead;
    /**
     * Last page appended, starting at 1 for a refresh; fetchPusherList resets it and showLoadMore
     * advances it.
     */
    private int currentPage = 1;
    @Override
    protected int getContentViewID() {
        return R.layout.heros_daily_framgment;
    }

    @Override
    protected void initViewsAndData(View parentView) {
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
    /**
     * The first load counts as a refresh, so it asks for page 1.
     */
    private void initRequest(){
        fetchPusherList(true);
    }
    private void initRV() {
        rankAdapter = new RankHreosAdapter(2);
        rankAdapter.setEnableLoadMore(true);
        CustomLinearLayoutManager mLinearLayoutManager = new CustomLinearLayoutManager(getApplicationContext());
        rankAdapter.setLoadMoreView(new LoadMoreView());
        rankAdapter.bindToRecyclerView(mBinding.recycleView);
        mBinding.recycleView.setLayoutManager(mLinearLayoutManager);
        // Load-more asks for the next page, while pull-to-refresh starts again from page 1.
        rankAdapter.setOnLoadMoreListener(() -> fetchPusherList(false), mBinding.recycleView);
        mBinding.refresh.setOnRefreshListener(() -> fetchPusherList(true));
        rankAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<RankListBean> data = rankAdapter.getData();
            // Users with sex 1 whose type is neither 5 nor 3 only get an analytics event with the
            // tapped rank, and the return stops before any profile opens; type 5 users log their
            // own event and then go on to open the profile.
            if (UserManager.getInstance().getUserInfo().getSex() == 1
                    && UserManager.getInstance().getUserInfo().getType() != 5 && UserManager.getInstance().getUserInfo().getType() != 3) {
                //vip
                HashMap hashMap = new HashMap();
                // The entry's rank, not the row position, is sent as the event's position value.
                hashMap.put("position", data.get(position).getRank() + "");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vip", hashMap);
                return;
            } else if (UserManager.getInstance().getUserInfo().getType() == 5) {
                //vj
                HashMap vjhashMap = new HashMap();
                vjhashMap.put("position", data.get(position).getRank() + "");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vj", vjhashMap);
            }
            // Only tablets also pass the head picture to the details screen; both branches record
            // the same behavior event and pass the same 1003 argument.
            if (ScreenUtils.isTablet()) {
                BehaviorTracker.getInstance().trackBehavior("t_user_behavior","e_view_profile", 1012, data.get(position).getUserId());
                DetailsActivity.start(SocialApplication.getContext(), data.get(position).getUserId(), position, new String[]{data.get(position).getHeadPic()}, 1003);
            } else {
                DetailsActivity.start(SocialApplication.getContext(), data.get(position).getUserId(), position, 1003);
                BehaviorTracker.getInstance().trackBehavior("t_user_behavior","e_view_profile", 1012, data.get(position).getUserId());
            }

        });
        // The first request is sent only after the adapter, listeners and layout manager above are
        // in place, so the response finds them ready.
        initRequest();
    }
    /**
     * Takes the rank 1 to 3 entries split off in showRefresh. The binding is inflated once per
     * adapter and reused, and it is added as a header only while it has no parent.
     */
    private void initHeader(ArrayList<RankListBean> data) {
        if (mHead == null || rankAdapter.getHeaderLayoutCount() == 0) {
            mHead = RankHeardBinding.inflate(getLayoutInflater(), null, false);
        }

        if (mHead.getRoot().getParent() == null) {
            rankAdapter.addHeaderView(mHead.getRoot());
        }
        // Background and coin icons are set again on every refresh, so a newly inflated binding
        // gets them too.
        mHead.rlHeadContent.setBackground(mActivity.getResources().getDrawable(R.drawable.heros_heard_bg));
        mHead.imgYinIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.rank_coin));
        mHead.imgTongIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.rank_coin));
        mHead.imgJinIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.rank_coin));
        // Each slot listener picks its entry by list index (0 here, 1 and 2 for the other slots).
        // That index follows the order the entries arrived in, while the texts further down are
        // placed by rank value.
        mHead.llJin.setOnClickListener(v -> {
            if (data==null||data.size()<1) return;
            // Same user-group split as the row click: the first group only logs this slot's rank
            // and stops.
            if (UserManager.getInstance().getUserInfo().getSex() == 1
                    && UserManager.getInstance().getUserInfo().getType() != 5 && UserManager.getInstance().getUserInfo().getType() != 3) {
                //vip
                HashMap hashMap = new HashMap();
                hashMap.put("position", data.get(0).getRank() + "");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vip", hashMap);
                return;
            } else if (UserManager.getInstance().getUserInfo().getType() == 5) {
                HashMap vjhashMap = new HashMap();
                vjhashMap.put("position", data.get(0).getRank() + "");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vj", vjhashMap);
            }
            // The profile opening is guarded by the size check, and the analytics branches above
            // run only when index 0 exists.
            if (data!=null&&data.size()>0){
                if (ScreenUtils.isTablet()) {
                    BehaviorTracker.getInstance().trackBehavior("t_user_behavior","e_view_profile", 1012, data.get(0).getUserId());
                    DetailsActivity.start(SocialApplication.getContext(), data.get(0).getUserId(), -1, new String[]{data.get(0).getHeadPic()}, 1003);
                } else {
                    BehaviorTracker.getInstance().trackBehavior("t_user_behavior","e_view_profile", 1012, data.get(0).getUserId());
                    DetailsActivity.start(SocialApplication.getContext(), data.get(0).getUserId(), -1, 1003);
                }
            }
        });

        mHead.llYin.setOnClickListener(v -> {
            // Needs at least two header entries; with only one, taps on this slot do nothing.
            if (data==null||data.size()<2) return;
            if (UserManager.getInstance().getUserInfo().getSex() == 1
                    && UserManager.getInstance().getUserInfo().getType() != 5 && UserManager.getInstance().getUserInfo().getType() != 3) {
                //vip
                HashMap hashMap = new HashMap();
                hashMap.put("position", data.get(1).getRank() + "");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vip", hashMap);
                return;
            } else if (UserManager.getInstance().getUserInfo().getType() == 5) {
                HashMap vjhashMap = new HashMap();
                vjhashMap.put("position", data.get(1).getRank() + "");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vj", vjhashMap);
            }
            if (data!=null&&data.size()>=2){
                if (ScreenUtils.isTablet()) {
                    BehaviorTracker.getInstance().trackBehavior("t_user_behavior","e_view_profile", 1012, data.get(1).getUserId());
                    DetailsActivity.start(SocialApplication.getContext(), data.get(1).getUserId(), -1, new String[]{data.get(1).getHeadPic()}, 1003);
                } else {
                    BehaviorTracker.getInstance().trackBehavior("t_user_behavior","e_view_profile", 1012, data.get(1).getUserId());
                    DetailsActivity.start(SocialApplication.getContext(), data.get(1).getUserId(), -1, 1003);
                }
            }
        });
        mHead.llTong.setOnClickListener(v ->{
            // Needs all three header entries before it reads index 2.
            if (data==null||data.size()<3) return;
            if (UserManager.getInstance().getUserInfo().getSex() == 1
                    && UserManager.getInstance().getUserInfo().getType() != 5 && UserManager.getInstance().getUserInfo().getType() != 3) {
                //vip
                HashMap hashMap = new HashMap();
                hashMap.put("position", data.get(2).getRank() + "");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vip", hashMap);
                return;
            } else if (UserManager.getInstance().getUserInfo().getType() == 5) {
                HashMap vjhashMap = new HashMap();
                vjhashMap.put("position", data.get(2).getRank() + "");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vj", vjhashMap);
            }
            if (data!=null&&data.size()>=3){
                if (ScreenUtils.isTablet()) {
                    BehaviorTracker.getInstance().trackBehavior("t_user_behavior","e_view_profile", 1012, data.get(2).getUserId());
                    DetailsActivity.start(SocialApplication.getContext(), data.get(2).getUserId(), -1, new String[]{data.get(2).getHeadPic()}, 1003);
                } else {
                    BehaviorTracker.getInstance().trackBehavior("t_user_behavior","e_view_profile", 1012, data.get(2).getUserId());
                    DetailsActivity.start(SocialApplication.getContext(), data.get(2).getUserId(), -1, 1003);
                }
            }
        });
        // Each entry fills the slot that matches its rank, so order does not matter. For example,
        // entries with ranks 2 then 1 fill the second slot and then the first; a rank that is
        // absent leaves its slot untouched by this call.
        if (data!=null&&data.size()>0){
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getRank()==1){
                    Glide.with(mHead.imgJinHead).load(data.get(i).getHeadPic())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp))
                            .into(mHead.imgJinHead);
                    mHead.jinName.setText(data.get(i).getUserName());
                    mHead.jinAge.setText(String.format("%d",data.get(i).getAge()));
                    mHead.tvJinCont.setText(data.get(i).getScore() + "");
                }else if (data.get(i).getRank()==2){
                    Glide.with(mHead.imgHead).load(data.get(i).getHeadPic())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp))
                            .into(mHead.imgHead);
                    mHead.yinName.setText(data.get(i).getUserName());
                    mHead.yinAge.setText(String.format("%d",data.get(i).getAge()));
                    mHead.tvCont.setText(data.get(i).getScore() + "");
                }else if (data.get(i).getRank()==3){
                    Glide.with(mHead.imgTongHead).load(data.get(i).getHeadPic())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp))
                            .into(mHead.imgTongHead);
                    mHead.tongName.setText(data.get(i).getUserName());
                    mHead.tongAge.setText(String.format("%d",data.get(i).getAge()));
                    mHead.tvTongCont.setText(data.get(i).getScore() + "");
                }
            }}
    }
    // Marks the greeted user in the list and offers to open the chat with them
    @Subscribe
    public void onEvent(RankItem info) {
        // Events are ignored while this page is not the visible one, so only the ranking on screen
        // reacts.
        if (!getUserVisibleHint()){
            return;
        }
        // Only events whose score is 2 are handled, and their rank field is used as a one-based
        // row position. For example, rank 5 marks data index 4 as greeted and notifies adapter row
        // 5.
        if (info != null && info.getScore() == 2) {
            int position = info.getRank();
            long userId = info.getUserId();
            IMConversation user = info.getUser();
            if (rankAdapter != null){  rankAdapter.getData().get(position - 1).setIsSayHi(1);
                // The payload lets the adapter rebind that row partially instead of fully.
                rankAdapter.notifyItemChanged(position, "payload");
            }

            AppsFlyerTracker.getInstance().trackEvent("sayhi");
            // The toast's tap action opens a chat using the user id and conversation taken from
            // the event above.
            ToastUtils.showToast(true, ResourceUtils.getContext().getString(R.string.toast_say_hi1), ResourceUtils.getContext().getString(R.string.toast_say_hi2), R.drawable.icon_new_hi, v -> IMChatActivity.start(SocialApplication.getContext(), userId, user));
        }
    }

    // A refresh, or an empty list, starts again at page 1; loading more asks for the next page,
    // and the counter moves on only once that page arrives in showLoadMore
    private void fetchPusherList(boolean onFirst) {
        int page = 1;
        // An empty adapter also starts again at page 1, even on load-more. For example, with rows
        // loaded and currentPage 2, load-more asks for page 3, while a refresh asks for page 1 and
        // resets currentPage.
        if (onFirst||rankAdapter.getData().size()==0) {
            currentPage = 1;
        } else {
            page = currentPage + 1;
        }
        // Asks for 30 entries per page and hands onFirst to the presenter along with the page
        // number.
        mPresenter.loadHerosDaily(page, 30, onFirst);
    }


    @Override
    public void loadRequestStarted() {
    }

    @Override
    public void loadRequestCompleted() {
        // Runs when a request finishes, stopping the refresh spinner and the load-more footer's
        // loading state.
        mBinding.refresh.setRefreshing(false);
        if (rankAdapter != null)
            rankAdapter.loadMoreComplete();
    }

    @Override
    public void showLoadingError() {

    }

    @Override
    public void showErrorNetwork() {
    }


    @Override
    public void showRefresh(List<RankListBean> models) {
        // Both lists are cleared in place rather than replaced, which keeps the list that the
        // header listeners hold current.
        rankHeadList.clear();
        rankListBeans.clear();
        models.forEach(rankListBean -> {
            if (rankListBean.getRank()==1){
                rankHeadList.add(rankListBean);
            }else if (rankListBean.getRank()==2){
                rankHeadList.add(rankListBean);
            }else if (rankListBean.getRank()==3){
                rankHeadList.add(rankListBean);
            }else if (rankListBean.getRank()>=4){
                rankListBeans.add(rankListBean);
            }
        });
        // Rows are set first, then the header is filled from the top entries.
        rankAdapter.setNewData(rankListBeans);
        initHeader(rankHeadList);
    }

    @Override
    public void showLoadMore(List<RankListBean> models) {
        // A null or empty page marks the end of the list, so load-more stops asking.
        if (models != null && models.size() > 0) {
            // The counter moves on only when rows were already present; appending to an empty
            // adapter leaves it unchanged.
            if (rankAdapter.getData().size() > 0) {
                currentPage+=1;
            }
            // addData appends the new page after the existing rows.
            rankAdapter.addData(models);
        } else {
            rankAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadResponse(BaseResponse<RankListResponse> rankListResponse) {
        // An empty or missing rank list ends load-more, and the rest of the method still fills the
        // userRank panel.
        if (rankListResponse.getData().getRankList() ==null ||rankListResponse.getData().getRankList().size()<=0){
            rankAdapter.loadMoreEnd();
        }
        // Same user-group check as the click handlers: that group sees rlBottom and ll, while the
        // others see the money panel instead.
        if (UserManager.getInstance().getUserInfo().getSex() == 1
                && UserManager.getInstance().getUserInfo().getType() != 5 && UserManager.getInstance().getUserInfo().getType() != 3) {
            mBinding.rlBottom.setVisibility(View.VISIBLE);
            mBinding.ll.setVisibility(View.VISIBLE);
            mBinding.llBottomMoney.setVisibility(View.GONE);
        } else {
            // For the other group the refresh layout gets new full-size parameters with zero
            // margins, which also drops any layout rules it had before.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0,0,0,0);
            mBinding.refresh.setLayoutParams(params);
            mBinding.rlBottom.setVisibility(View.GONE);
            mBinding.ll.setVisibility(View.GONE);
            mBinding.llBottomMoney.setVisibility(View.VISIBLE);
        }
        // The userRank entry is read without null checks; its values become text by concatenation,
        // and the score is shown in two views.
        mBinding.tvRankNum.setText(""+ rankListResponse.getData().getUserRank().getRank());
        mBinding.tvMoney.setText(""+ rankListResponse.getData().getUserRank().getScore());
        mBinding.tvCoinItem.setText(""+rankListResponse.getData().getUserRank().getScore());
        mBinding.tvName.setText(""+rankListResponse.getData().getUserRank().getUserName());
        mBinding.tvAge.setText(""+rankListResponse.getData().getUserRank().getAge());
        Glide.with(mBinding.imgHead).load(rankListResponse.getData().getUserRank().getHeadPic())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.pla_hp))
                .into(mBinding.imgHead);
    }
    @Override
    public Context getViewContext() {
        // The host activity is returned as the view context.
        return mActivity;
    }

    @Override
    protected RankPresenterImpl initPresenter() {
        // Each fragment gets its own presenter instance.
        return new RankPresenterImpl();
    }

}
