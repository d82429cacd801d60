/*
 * Builds the anchor plaza screen: a horizontal strip of nations above a two-page pager with online
 * and bonus anchor lists, plus optional rank and quick-live buttons. initViewsAndData first calls
 * requestTitle, which fetches the nation list from the server. It then wires the tabs, pager and
 * buttons. When the request ends, or at once if there is no network, initAdapter fills the strip
 * from the server list or from a bundled asset. It picks a default nation, stores it through
 * UserManager and scrolls it into the middle after a short delay. Nation taps, page changes and
 * EventBus messages then update the shared nationName and the visibility of the quick-live button.
 */
package com.ixnoria.live.ui.anchor;

import android.content.res.AssetManager;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.app.hubert.guide.model.HighLight;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseFragment;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.databinding.AnchorPlazaFragmentBinding;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.NationBean;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.ui.anchor.adapter.AnchorPlazaNationAdapter;
import com.ixnoria.live.ui.anchor.bean.AnchorLabels;
import com.ixnoria.live.ui.anchor.fragment.OnlinePlazaFragment;
import com.ixnoria.live.ui.anchor.fragment.RichAnchorPlazaFragment;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.message.TabEntity;
import com.ixnoria.live.ui.rank.RankActivity;
import com.ixnoria.live.util.CountryUtils;
import com.ixnoria.live.util.DateUtils;
import com.ixnoria.live.util.JsonUtils;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.RxUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.widget.CommonLoadingDialog;
import com.ixnoria.live.widget.CustomLinearLayoutManager;
import com.ixnoria.live.zego.ui.LiveActivity;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class AnchorPlazaFragment extends BaseFragment<AnchorPlazaFragmentBinding> {
    /**
     * Entries 0 and 1 are overwritten with localized strings in initViewsAndData; entry 2 keeps
     * its literal value. getPageTitle reads titles by pager position.
     */
    private String[] mTitles = {"Online", "Bonus", "Active"};
    /**
     * Holds the pager's page fragments in order; the adapter and onPageSelected index into it by
     * position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab entities are built from every entry of mTitles, so the tab bar gets one entry per title.
     */
    private ArrayList<com.flyco.tablayout.a.a_2> mTabEntities = new ArrayList<>();

    private boolean showGuide;

    private Disposable disposable;
    /**
     * Nation currently selected in the strip; every change is also written to UserManager as the
     * nation code.
     */
    private String nationName = "GLOBAL";
    /**
     * Either the server's nation list or the list parsed from the asset file; item clicks and
     * defPosition index into it.
     */
    List<NationBean> mNationList;
    /**
     * Index of the default nation in mNationList, scrolled to after layout; stays at its previous
     * value when no entry matches nationName.
     */
    private int defPosition = 0;
    private Disposable subscribe;
    /**
     * True only when the last server request returned status 200 with a non-empty list;
     * initAdapter uses it to choose between server data and the local fallback.
     */
    private boolean isRequestTitle = false;

    /**
     * Created lazily and reused, so its showing state can block a second concurrent nation
     * request.
     */
    private CommonLoadingDialog mCommonLoadingDialog;

    public AnchorPlazaFragment() {

    }

    public AnchorPlazaFragment(boolean showGuide) {
        this.showGuide = showGuide;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.anchor_plaza_fragment;
    }

    @Override
    protected void initViewsAndData(View view) {
        // Starts the nation request before the views are wired; initAdapter runs later on the main
        // thread once the request ends.
        requestTitle();
        mBinding.rankListPlay.setOnClickListener(v -> {

            MobclickAgent.onEvent(SocialApplication.getContext(),"rank_online_vj");

            RankActivity.start(mActivity);
        });

        // 开播
        mBinding.rlQuickLive.setOnClickListener(v -> {
            Map<String, String> properties = new HashMap<>();
            properties.put("country", UserManager.getInstance().getUserInfo().getCountry());
            MobclickAgent.onEvent(mActivity, "live_start_click", properties);
            // start live
            requestStartLive();
        });

        // 是否显示开播按钮

        if (UserManager.getInstance().getLiveVideoAnchorStart() == 0) {
            // The quick-live button is hidden when the anchor-start flag is 0. Otherwise it is
            // shown only if the user's live switch is non-zero. The same rule is repeated in
            // onPageSelected and onMessageEvent.
            mBinding.rlQuickLive.setVisibility(View.GONE);
        } else {
            if (0 == UserManager.getInstance().getUserInfo().getLiveSwitch()) {
                mBinding.rlQuickLive.setVisibility(View.GONE);
            } else {
                mBinding.rlQuickLive.setVisibility(View.VISIBLE);
            }
        }


        // binding tab
        mTitles[0] = getString(R.string.home_online);
        mTitles[1] = getString(R.string.anchor_rich);

        // The rank button starts visible only for user types 5 or 3, or when the rank flag is 1.
        if (UserManager.getInstance().getUserInfo().getType() == 5 || UserManager.getInstance().getUserInfo().getType() == 3 || UserManager.getInstance().getUserInfo().getRankFlag() == 1) {
            mBinding.rankListPlay.setVisibility(View.VISIBLE);
        } else {
            mBinding.rankListPlay.setVisibility(View.GONE);
        }
        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title));
        }

        // Clearing first keeps the list at exactly these two pages if the views are set up again
        // on the same instance.
        mFragments.clear();
        mFragments.add(OnlinePlazaFragment.newInstance());
        mFragments.add(RichAnchorPlazaFragment.newInstance());

        // Pages come from the prebuilt fragments in mFragments, managed by the child fragment
        // manager so they live inside this fragment.
        mBinding.viewpager.setAdapter(new PlazaPagerAdapter(getChildFragmentManager()));
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page change shows the rank button, whatever the user-type check at setup
                // decided.
                mBinding.rankListPlay.setVisibility(View.VISIBLE);
                // The bonus page hides both the nation strip and the quick-live button. Other
                // pages show the strip and re-apply the quick-live visibility rule.
                if(mFragments.get(position) instanceof RichAnchorPlazaFragment){
                    mBinding.recyclerNationHeard.setVisibility(View.GONE);
                    mBinding.rlQuickLive.setVisibility(View.GONE);
                }else{
                    mBinding.recyclerNationHeard.setVisibility(View.VISIBLE);

                    if (UserManager.getInstance().getLiveVideoAnchorStart() == 0) {
                        mBinding.rlQuickLive.setVisibility(View.GONE);
                    } else {
                        if (0 == UserManager.getInstance().getUserInfo().getLiveSwitch()) {
                            mBinding.rlQuickLive.setVisibility(View.GONE);
                        } else {
                            mBinding.rlQuickLive.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Keeps the tab bar in step when the page changes by swiping.
                mBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBinding.viewpager.setCurrentItem(0);
        // Binding the tab layout after the adapter is set lets it read the pager's pages.
        mBinding.tabLayout.setViewPager(mBinding.viewpager);
        mBinding.tabLayout.setOnTabSelectListener(new com.flyco.tablayout.a.b_2() {
            @Override
            public void b(int position) {

            }

            @Override
            public void a(int position) {
                // A tab selection moves the pager, and onPageSelected then moves the tab back in
                // step, so the two stay in sync in both directions.
                mBinding.viewpager.setCurrentItem(position);
            }
        });
    }

    private void requestStartLive() {
        // Each request carries a fresh random UUID and the current time in milliseconds.
        disposable = ApiClient.getApi().requestLiveStart(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Opens the live screen with the stream id from the response only when the
                    // response is non-null. Either way the subscription disposes itself.
                    if (CommonUtils.isNotNull(response)) {
                        LiveActivity.start(SocialApplication.getContext(), null , true ,response.getData().getStreamId());
                    }
                    RxUtils.dispose(disposable);
                }, throwable -> {
                    throwable.printStackTrace();
                    RxUtils.dispose(disposable);
                });
    }


    /**
     * Shows a loading dialog and asks the server for the nation list. Both success and failure end
     * in initAdapter, so the strip is always filled, from the asset file when the server gives
     * nothing usable.
     */
    private void requestTitle() {
        if (mNationList != null && mNationList.size() <= 0) {
            mNationList.clear();
        }
        // With no network the request is skipped and the local nation list is used straight away.
        if (!ApiClient.isNetworkAvailable(getContext())) {
            isRequestTitle = false;
            initAdapter();
        } else {
            if (mCommonLoadingDialog == null) {
                mCommonLoadingDialog = CommonLoadingDialog.create(getChildFragmentManager());
            }
            // If the dialog is already showing, a request is in flight, so this call returns and
            // no duplicate request is sent.
            if (mCommonLoadingDialog.isShow()) {
                return;
            }
            mCommonLoadingDialog.show();
            subscribe = ApiClient.getApi().requestSquareCountry(UUID.randomUUID().toString(), System.currentTimeMillis())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (CommonUtils.isNotNull(response)) {
                            // Only status 200 with at least one nation counts as server data;
                            // null, other statuses and empty lists all fall back to the asset
                            // list.
                            if (response.getStatus() == 200) {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    mNationList = response.getData();
                                    isRequestTitle = true;
                                } else {
                                    isRequestTitle = false;
                                }
                            } else {
                                isRequestTitle = false;
                            }
                        } else {
                            isRequestTitle = false;
                        }
                        initAdapter();
                        // The dialog is dismissed with state loss allowed because the response may
                        // arrive after the fragment's state has been saved.
                        mCommonLoadingDialog.dismissAllowingStateLoss();
                        RxUtils.dispose(subscribe);
                    }, throwable -> {
                        isRequestTitle = false;
                        initAdapter();
                        mCommonLoadingDialog.dismissAllowingStateLoss();
                        throwable.printStackTrace();
                        RxUtils.dispose(subscribe);
                    });
        }
    }

    /**
     * A new adapter and layout manager are built on each call, so repeated requests replace the
     * strip rather than add to it.
     */
    private void initAdapter() {
        AnchorPlazaNationAdapter anchorPlazaNationAdapter = new AnchorPlazaNationAdapter();
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.recyclerNationHeard.setLayoutManager(linearLayoutManager);
        mBinding.recyclerNationHeard.setAdapter(anchorPlazaNationAdapter);
        // The country code is upper-cased so it can be compared with the upper-case codes below.
        String simCountryIso = CountryUtils.getCountryCode(SocialApplication.getContext()).toUpperCase();
        if (!isRequestTitle) {
            mNationList = getNationHeardData();
            // Because arabicAreas also contains PK, MY and TR, those codes resolve here. For
            // example, "TR" yields "ARABIC" and never reaches the later "TR" branch.
            if (arabicAreas.contains(simCountryIso)) {
                nationName = "ARABIC";
            } else if ("IN".equals(simCountryIso)) {
                nationName = "IN";
            } else if ("ID".equals(simCountryIso)) {
                nationName = "ID";
            } else if ("US".equals(simCountryIso)) {
                nationName = "US";
            } else if ("TR".equals(simCountryIso)) {
                nationName = "TR";
            } else if ("MY".equals(simCountryIso)) {
                nationName = "MY";
            } else if ("PK".equals(simCountryIso)) {
                nationName = "PK";
            } else {
                nationName = "GLOBAL";
            }
        } else {
            // With server data the first nation in the list is the default.
            nationName = mNationList.get(0).getCountryName();
        }
        anchorPlazaNationAdapter.setNewData(mNationList);
        // The loop does not stop early, so if several entries match nationName ignoring case, the
        // last index wins.
        for (int i = 0; i < mNationList.size(); i++) {
            if (nationName.equalsIgnoreCase(mNationList.get(i).getCountryName())) {
                defPosition = i;
            }
        }
        LogUtils.log("nation", "nation-old-" + simCountryIso +"-nation-name-"+nationName);

        // The default nation is stored before any click so the rest of the app reads the same code
        // the strip highlights.
        UserManager.getInstance().setNationCode(nationName);

        anchorPlazaNationAdapter.setClickPosition(nationName);
        anchorPlazaNationAdapter.notifyDataSetChanged();

        anchorPlazaNationAdapter.setOnItemClickListener((adapter, view, position) -> {
            nationName = mNationList.get(position).getCountryName();
            // The code is stored in UserManager before the event is posted, so subscribers reading
            // it see the new value.
            UserManager.getInstance().setNationCode(nationName);
            EventBus.getDefault().post("EVENT_NATION_CODE");
            anchorPlazaNationAdapter.setClickPosition(nationName);
            // The tapped item is animated toward the middle of the strip.
            scrollToMiddleW(view, position);
            anchorPlazaNationAdapter.notifyDataSetChanged();
        });
        Handler handler = new Handler(Looper.getMainLooper());
        // The 300 ms delay gives the RecyclerView time to lay out. If the default item still has
        // no view, nothing is scrolled.
        handler.postDelayed(() -> {
            if (null != Objects.requireNonNull(mBinding.recyclerNationHeard.getLayoutManager()).findViewByPosition(defPosition)) {
                viewByPosition = mBinding.recyclerNationHeard.getLayoutManager().findViewByPosition(defPosition);
                if (null != viewByPosition) {
                    scrollToBy(viewByPosition, defPosition, 0);
                }
            }

        }, 300);
        LogUtils.logValue("adapterposition - > ", defPosition);
    }

    private View viewByPosition;

    /**
     * Scrolls so the given item's left edge lands at half the free width, which centres it. For
     * example, with a visible width of 1000, an item width of 200 and an item left of 700: the
     * free width is 800, half is 400, so the strip moves by 300. The item's view must be on
     * screen, because it is found as a child offset from the first visible position.
     */
    private void scrollToMiddleW(View view, final int position){
        LinearLayoutManager mLayoutManager = (LinearLayoutManager)mBinding.recyclerNationHeard.getLayoutManager();

        //获取需要移动的view的width
        int measuredWidth = view.getWidth();
        Rect rect = new Rect();
        //获取recyclerView的可见区域
        mBinding.recyclerNationHeard.getGlobalVisibleRect(rect);
        //recyclerView可见宽度与view宽度之差
        int recyclerCenter = (rect.right - rect.left) - measuredWidth;

        if (mLayoutManager!=null){
            int firstPos = mLayoutManager.findFirstVisibleItemPosition();
            //需要移动的距离
            int move = mBinding.recyclerNationHeard.getChildAt(position - firstPos).getLeft() - recyclerCenter/2;
            //移动
            mBinding.recyclerNationHeard.smoothScrollBy(move,0);
        }

    }

    /**
     * Same centring arithmetic as scrollToMiddleW, but it jumps without animation and is used for
     * the initial default nation; the type argument is not read.
     */
    private void scrollToBy(View view, final int position, int type) {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager)mBinding.recyclerNationHeard.getLayoutManager();

        //获取需要移动的view的width
        int measuredWidth = view.getWidth();
        Rect rect = new Rect();
        //获取recyclerView的可见区域
        mBinding.recyclerNationHeard.getGlobalVisibleRect(rect);
        //recyclerView可见宽度与view宽度之差
        int recyclerCenter = (rect.right - rect.left) - measuredWidth;

        if (mLayoutManager!=null){
            int firstPos = mLayoutManager.findFirstVisibleItemPosition();
            //需要移动的距离
            int move = mBinding.recyclerNationHeard.getChildAt(position - firstPos).getLeft() - recyclerCenter/2;
            //移动
            mBinding.recyclerNationHeard.scrollBy(move,0);
        }
    }

    /**
     * Upper-case country codes that initAdapter maps to the "ARABIC" nation when falling back to
     * local data.
     */
    public static final List<String> arabicAreas = Arrays.asList(
            "DZ", "BH", "TD", "KM", "DJ", "EG", "ER", "IQ",
            "PK", "MY", "JO", "KW", "LB", "LY", "MR", "MA",
            "OM", "PS", "QA", "SA", "SO", "SD", "SY", "TZ",
            "TN", "AE", "YE", "TR");

    /**
     * Serves pages and titles by position from mFragments and mTitles; the page count is the size
     * of mFragments.
     */
    private class PlazaPagerAdapter extends FragmentPagerAdapter {
        public PlazaPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    private List<NationBean> getNationHeardData() {
        List<NationBean> mList = new ArrayList<>();
        try {
            AssetManager assets = mActivity.getAssets();
            InputStream json;
            // Reads the bundled asset as text and parses it into AnchorLabels, whose result is the
            // nation list.
            json = assets.open("nation_heard_bean");
            AnchorLabels labels = JsonUtils.fromJson(DateUtils.readString(json), AnchorLabels.class);
            mList = labels.getResult();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mList;
    }

    static long lastonclickTime = 0L ;

    /**
     * Moves the pager only when position is below the page count. Errors, for example from views
     * not yet bound, are logged and ignored.
     */
    public void goPage(int position){
        try{
            if (position < mFragments.size()){
                mBinding.viewpager.setCurrentItem(position);
            }
        }catch (Exception e){
            LogUtils.debug("chat goPage()" , e.getMessage());
            e.printStackTrace();
        }
    }

    public boolean isChatting(){
        try{
            // True when the pager is on its first page.
            return mBinding.viewpager.getCurrentItem() == 0  ;
        }catch (Exception e){
            LogUtils.debug("chat isChatting()" , e.getMessage());
            e.printStackTrace();
        }
        // Also reached when reading the pager throws, so errors report true.
        return true ;
    }

    @Override
    public void onMessageEvent(String event) {
        super.onMessageEvent(event);
        // Only "EVENT_SHOW_LIVE_START" is handled: it re-applies the quick-live visibility rule.
        // Other events are ignored after the base class sees them.
        switch (event) {
            case "EVENT_SHOW_LIVE_START":
                if (UserManager.getInstance().getLiveVideoAnchorStart() == 0) {
                    mBinding.rlQuickLive.setVisibility(View.GONE);
                } else {
                    if (0 == UserManager.getInstance().getUserInfo().getLiveSwitch()) {
                        mBinding.rlQuickLive.setVisibility(View.GONE);
                    } else {
                        mBinding.rlQuickLive.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
        }
    }

    /**
     * Builds a guide labelled "start_live" that highlights the quick-live button with a rounded
     * rectangle and shows the view_guide_start_live layout.
     */
    private void showStartLiveGuide() {
        com.app.hubert.guide.a_2.a(this)
                .a("start_live")
                .a(1)
                .a(true)
                .a(com.app.hubert.guide.model.a_2.a()
                        .a(mBinding.rlQuickLive, HighLight.Shape.ROUND_RECTANGLE, 5, ScreenUtils.dpToPx(10), null)
                        .a(R.layout.view_guide_start_live, new int[]{}))
                .a(new com.app.hubert.guide.a.b_2() {
                    @Override
                    public void b(com.app.hubert.guide.core.b_2 controller) {
                        // When the guide's b callback runs, the quick-live visibility is refreshed
                        // through EventBus. The next guide is then requested, but only if the host
                        // is HomeActivity.
                        EventBus.getDefault().post("EVENT_SHOW_LIVE_START");
                        FragmentActivity activity = getActivity();
                        if (activity instanceof HomeActivity) {
                            ((HomeActivity) activity).showGuide("EVENT_GUIDE_QUICK_CALL");
                        }
                    }

                    @Override
                    public void a(com.app.hubert.guide.core.b_2 controller) {

                    }
                })
                .a();
    }
}
