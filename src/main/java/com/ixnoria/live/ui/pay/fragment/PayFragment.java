/*
 * Shows a grid or list of purchasable gem products for one payment channel and starts a purchase
 * when an item is tapped. The product list is drawn first from the per-type cache, then refreshed
 * by the presenter's loadPayItems result in setData, which saves the list back to the cache. When
 * the channel type is 1, a BillingManager listener is registered; once billing setup finishes, the
 * product ids collected in inApp are queried. Any returned SkuDetails are merged into the cached
 * products by updateGP. A tap either launches the billing flow with the matching SkuDetails or
 * asks the presenter for an order whose pay link opens in H5GameActivity.
 */
package com.ixnoria.live.ui.pay.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.base.common.web.H5GameActivity;
import com.ixnoria.live.data.ProductCacheManager;
import com.ixnoria.live.pref.ProductCache;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.cache.CacheModel;
import com.ixnoria.live.databinding.FragmentPayBinding;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.network.bean.GemProduct;
import com.ixnoria.live.network.bean.PayPalResponse;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.pay.BillingManager;
import com.ixnoria.live.ui.pay.adapter.PayAdapter;
import com.ixnoria.live.ui.pay.presenter.OrderPresenter;
import com.ixnoria.live.ui.pay.contract.PayContract;
import com.ixnoria.live.ui.subscription.SubscriptionEvent;
import com.ixnoria.live.util.BehaviorTracker;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.NavigationHistory;
import com.ixnoria.live.util.ToastUtil;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.widget.CommonLoadingDialog;
import com.ixnoria.live.imagepicker.util.DensityUtils;
import com.ixnoria.stats.analytics.tracker.StatsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付选项fragment
 */
public class PayFragment extends BaseMvpFragment<FragmentPayBinding, PayContract.PayPresenter, PayContract.PayView> implements BaseQuickAdapter.OnItemClickListener, BillingManager.BillingListener, PayContract.PayView {

    /**
     * Argument keys shared by the getInstance overloads and initData; the analytics source is
     * stored under a literal key instead.
     */
    private static final String FROM_TYPE = "from_type";
    private static final String FROM_TITLE = "from_title";
    private static final String FROM_STYLE = "from_style";
    /**
     * 1表示gp
     */
    private int mType;

    private String mTitle;
    private String mSource;

    /**
     * gp里的选项
     */
    private List<String> inApp = new ArrayList<>();
    private BillingManager mBillingManager;
    private PayAdapter mPayAdapter;
    private CommonLoadingDialog mCommonLoadingDialog;

    /**
     * Set by the first updateGP call that has saved SkuDetails, so later calls do not rewrite the
     * cached prices or reset the adapter.
     */
    private boolean isReturn;
    private int mDiamond;
    /**
     * Becomes true when the "SHOW_KEEP_DIALOG" message arrives; a tap then sends 1 instead of 0 to
     * createOrder and adds sub_source "keep_gems" to the click event.
     */
    private boolean isKeepDialog;
    /**
     * True when initRv found a non-empty cached list; setData then saves fresh data but leaves the
     * adapter and billing listener as initRv set them.
     */
    private boolean hasCache;

    /**
     * UI样式
     */
    private int mStyle;

    /**
     * Keys that an overload does not set read back as defaults in initData: this one leaves mTitle
     * and mSource null and mStyle 0, so sendEvent returns early and initRv picks the 3-column grid
     * without extra margins.
     */
    public static PayFragment getInstance(int type) {
        PayFragment instance = new PayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_TYPE, type);
        instance.setArguments(bundle);
        return instance;
    }

    public static PayFragment getInstance(int type, String title) {
        PayFragment instance = new PayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_TYPE, type);
        bundle.putString(FROM_TITLE, title);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * @param source 埋点统计数据
     */
    public static PayFragment getInstance(int type, String title, String source) {
        PayFragment instance = new PayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_TYPE, type);
        bundle.putString(FROM_TITLE, title);
        // The source is later pushed to NavigationHistory before a billing flow and added as
        // "source" to gem_click events.
        bundle.putString("ANALYSIS_SOURCE", source);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * @param source 埋点统计数据
     * @param style  显示样式
     */
    public static PayFragment getInstance(int type, String title, String source, int style) {
        PayFragment instance = new PayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_TYPE, type);
        bundle.putString(FROM_TITLE, title);
        bundle.putString("ANALYSIS_SOURCE", source);
        bundle.putInt(FROM_STYLE, style);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void initData() {
        super.initData();
        // Without arguments every field keeps its default, so mType is 0 and the fragment takes
        // the non-GP order path.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt(FROM_TYPE);
            mTitle = bundle.getString(FROM_TITLE);
            mSource = bundle.getString("ANALYSIS_SOURCE");
            mStyle = bundle.getInt(FROM_STYLE);
        }
    }

    @Override
    protected PayContract.PayPresenter initPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_pay;
    }

    @Override
    protected void initViewsAndData(View view) {
        mCommonLoadingDialog = CommonLoadingDialog.create(getChildFragmentManager());

        // The adapter must exist before the presenter result reaches setData, which calls
        // setNewData on it.
        initRv();
        mPresenter.loadPayItems(mType);
        sendEvent(mTitle);
    }

    private void initRv() {
        mPayAdapter = new PayAdapter(mStyle);
        mPayAdapter.bindToRecyclerView(mBinding.recycler);
        mPayAdapter.setOnItemClickListener(this);
        // Styles -1 to 3 use a 3-column grid and 4 to 6 a vertical list; any other value sets no
        // layout manager here.
        switch (mStyle) {
            case -1:
            case 0:
            case 1:
            case 2:
            case 3:
                mBinding.recycler.setLayoutManager(new GridLayoutManager(SocialApplication.getContext(), 3));
                break;
            case 4:
            case 5:
            case 6:
                mBinding.recycler.setLayoutManager(new LinearLayoutManager(SocialApplication.getContext()));
                break;
        }

        // Only positive styles get margins: style 2 gets 6dp at the start and 12dp at the end,
        // while styles 0 and -1 keep the layout's own margins.
        if (mStyle > 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.recycler.getLayoutParams();
            layoutParams.setMarginStart(DensityUtils.dp2px(SocialApplication.getContext(), 6.0F));
            layoutParams.setMarginEnd(DensityUtils.dp2px(SocialApplication.getContext(), 12.0F));
        }

        // Showing cached products first lets the list appear before the network result;
        // initPayData also fills inApp so a billing query has ids to ask for.
        CacheModel cacheModel = ProductCacheManager.getInstance().getCache(mType);
        if (cacheModel != null) {
            ArrayList<GemProduct> cacheList = cacheModel.getList();
            if (cacheList != null && cacheList.size() > 0) {
                initPayData(cacheList, isGP());
                hasCache = true;
                mPayAdapter.setNewData(cacheList);
                if (isGP()) {
                    mBillingManager = BillingManager.getInstance(SocialApplication.getContext());
                    mBillingManager.setListener(this);
                }
            }
        }
    }

    @Override
    public void loadRequestStarted() {
    }

    @Override
    public void loadRequestCompleted() {
        // Closes the loading dialog that onItemClick opens before the non-GP createOrder request.
        mCommonLoadingDialog.dismissAllowingStateLoss();
    }

    @Override
    public void showLoadingError() {

    }

    @Override
    public void showErrorNetwork() {

    }

    @Override
    public void setData(BaseResponse<ArrayList<GemProduct>> loadData) {
        // An empty or null list is ignored, so the cache and any products already on screen stay
        // as they were.
        ArrayList<GemProduct> list = loadData.getData();
        if (list != null && list.size() > 0) {
            CacheModel cacheModel = new CacheModel();
            cacheModel.setList(list);
            cacheModel.setId(mType);
            ProductCacheManager.getInstance().save(cacheModel);
            initPayData(list, isGP());
            // With a cache already displayed, the fresh list is only saved; the visible prices are
            // updated later through updateGP or updateGPWithFailed, which both reread the cache.
            if (!hasCache) {
                mPayAdapter.setNewData(list);
            }

            if (isGP() && !hasCache) {
                mBillingManager = BillingManager.getInstance(SocialApplication.getContext());
                mBillingManager.setListener(this);
            }
        }
    }

    private void initPayData(ArrayList<GemProduct> list, boolean isGp) {
        initPayData(list, isGp, false, false);
    }

    private void initPayData(ArrayList<GemProduct> list, boolean isGp, boolean isHot, boolean recommend) {
        // Marks every product with the channel flag and the two given booleans, and appends each
        // product's id to inApp for the billing query.
        for (int i = 0; i < list.size(); i++) {
            GemProduct element = list.get(i);
            element.setGP(isGp);
            element.setReal(isHot);
            element.setFail(recommend);
            inApp.add(element.getPlatformProductId());
        }
    }

    @Override
    public void createOrder(BaseResponse<PayPalResponse> response) {
        if (response != null) {
            // A blank pay link shows the service error toast instead of opening the web page
            // titled with mTitle.
            String webUrl = response.getData().getPayLink();
            if (TextUtils.isEmpty(webUrl)) {
                ToastUtils.showToast(false, getString(R.string.service_error), R.drawable.icon_new_fault);
            } else {
                H5GameActivity.start(SocialApplication.getContext(), webUrl, mTitle);
            }
        }
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    public void onBillingClientSetupFinished() {
        // Without a manager or an active connection the cached products are flagged with
        // setReal(true) and setFail(true) and shown as they are.
        if (null == mBillingManager || !mBillingManager.isConnected()) {
            updateGPWithFailed();
        } else {
            // Queries the "inapp" product type for the ids in inApp; the callback compares
            // billingResult.a() with 0 to choose between merging and failure tracking.
            mBillingManager.querySkuDetailsAsync("inapp", inApp,
                    (billingResult, skuDetailsList) -> {
                        LogUtils.d("BillingManager", "billingResult " + billingResult.b());
                        if (billingResult.a() == 0) {
                            if (skuDetailsList.size() > 0) {
                                // Returned details are kept both in the manager's purchases list,
                                // which onItemClick searches, and in ProductCache, which updateGP
                                // reads.
                                mBillingManager.purchases.addAll(skuDetailsList);
                                ProductCache.getInstance().saveSkuDetails(skuDetailsList);
                            }

                            // Runs even when the returned list is empty; updateGP then finds no
                            // saved details only if ProductCache held none before.
                            updateGP();
                            for (SkuDetails item : skuDetailsList) {
                                LogUtils.d("BillingManager", "skus : ok 2: " + item.h() + " price " + item.e() + "\n" + item.toString());
                            }
                        } else {
                            // The nonzero a() value is sent as error_code with the
                            // gems_purchase_failed event, and gem_failed goes to AppsFlyer and
                            // Firebase.
                            updateGPWithFailed();
                            int code = billingResult.a();
                            LogUtils.d("BillingManager", "skus2222 " + code);
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("error_code", String.valueOf(code));
                            MobclickAgent.onEvent(SocialApplication.getContext(), "gems_purchase_failed", hashMap);

                            AppsFlyerTracker.getInstance().trackEvent("gem_failed");
                            FirebaseTracker.getInstance().trackEvent("gem_failed");
                        }
                    }
            );
        }
    }

    private void updateGP() {
        // Reads the details saved by the billing callback; they may also come from an earlier
        // query if ProductCache kept them.
        List<SkuDetails> saveGps = ProductCache.getInstance().getSkuDetails();

        if (!isGP()) {
            return;
        }

        if (saveGps != null && saveGps.size() != 0) {
            // 只更新一次
            if (isReturn) {
                return;
            }
            // Set before the merge, so a second successful query in the same fragment does not
            // update prices again.
            isReturn = true;

            CacheModel cacheModel = ProductCacheManager.getInstance().getCache(mType);

            if (cacheModel != null && isGP()) {
                ArrayList<GemProduct> cacheList = cacheModel.getList();
                if (cacheList != null && cacheList.size() > 0) {
                    for (GemProduct item : cacheList) {
                        for (SkuDetails itemGP : saveGps) {
                            // Ids match case-insensitively against b(); a product with no matching
                            // detail keeps its previous price and flags.
                            if (item.getPlatformProductId().equalsIgnoreCase(itemGP.b())) {
                                item.setPrice(itemGP.e());
                                item.setPriceAmount(itemGP.f());
                                item.setGP(true);
                                item.setReal(true);
                                item.setFail(false);
                            }
                        }
                    }
                    // Saving the merged list lets later cache reads, including the next fragment
                    // opened for this type, start with these prices.
                    ProductCacheManager.getInstance().save(cacheModel);
                    mPayAdapter.setNewData(cacheList);
                }
            }
        } else {
            updateGPWithFailed();
        }
    }

    private void updateGPWithFailed() {
        // Reuses the cached list and sets setReal(true) and setFail(true) on every item; if no
        // cache exists nothing on screen changes.
        CacheModel cacheModel = ProductCacheManager.getInstance().getCache(mType);
        if (cacheModel != null) {
            ArrayList<GemProduct> cacheList = cacheModel.getList();
            if (cacheList != null && cacheList.size() > 0) {
                initPayData(cacheList, isGP(), true, true);
                mPayAdapter.setNewData(cacheList);
            }
        }
    }

    @Override
    public void onConsumeFinished(String token, int result) {

    }

    @Override
    public void onPurchasesUpdated(Purchase purchases) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // inApp is filled only once products were loaded, so taps before any list arrives are
        // ignored.
        if (inApp.size() == 0) {
            return;
        }

        BehaviorTracker.getInstance().trackEvent("k_gem_click");

        // The adapter data is the cached or fresh list set last, so the position indexes the
        // product the user sees.
        List<GemProduct> list = mPayAdapter.getData();
        if (list.size() > 0) {
            GemProduct gemProduct = list.get(position);
            mDiamond = gemProduct.getDiamond();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("platformProductId", gemProduct.getPlatformProductId());
            // Users whose type is 6 are counted under gems_discovery_order, all others under
            // gem_item, both with the tapped product id.
            if (UserManager.getInstance().getUserInfo().getType() == 6) {
                MobclickAgent.onEvent(SocialApplication.getContext(), "gems_discovery_order", hashMap);
            } else {
                MobclickAgent.onEvent(SocialApplication.getContext(), "gem_item", hashMap);
            }


            Map<String, Object> map = new HashMap<>();
            if (isGP()) {
                map.put("af_channel", "GOOGLE");
                SkuDetails multiSkus = null;
                // The id is taken from the tapped product itself.
                String skus = gemProduct.getPlatformProductId();
                // Looks up the SkuDetails whose b() equals the tapped product's id; the list is
                // only filled by a successful billing query.
                if (!(mBillingManager.purchases == null || mBillingManager.purchases.size() <= 0)) {
                    for (int i = 0; i < mBillingManager.purchases.size(); i++) {
                        SkuDetails item = mBillingManager.purchases.get(i);
                        if (TextUtils.equals(skus, item.b())) {
                            multiSkus = item;
                            break;
                        }
                    }
                }
                // With no matching details the purchase cannot be launched, so a toast is shown
                // and no gem_click event is sent.
                if (multiSkus == null) {
                    ToastUtils.showToast(false, getResources().getString(R.string.toast_service_error), R.drawable.icon_new_fault);
                    return;
                }
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // The source is pushed before the billing flow starts, and only when the
                    // fragment is still attached to an activity.
                    NavigationHistory.getInstance().pushChat(mSource);
                    mBillingManager.launchPurchaseFlow(activity, multiSkus, null);
                }
            } else {
                // Non-GP clicks report the channel by the fragment title rather than a fixed name.
                map.put("af_channel", mTitle);
                String productId = gemProduct.getPlatformProductId();
                // The order result arrives in createOrder, and loadRequestCompleted dismisses the
                // dialog shown next.
                mPresenter.createOrder(productId, gemProduct.getId(), mSource, isKeepDialog ? 1 : 0);
                mCommonLoadingDialog.show();
            }

            // Both click paths that get this far share these extras, so one gem_click event goes
            // to AppsFlyer, Firebase and StatsTracker.
            if (!TextUtils.isEmpty(mSource)) {
                map.put("source", mSource);
            }
            if (isKeepDialog) {
                map.put("sub_source", "keep_gems");
            }
            AppsFlyerTracker.getInstance().trackEvent("gem_click", map);
            FirebaseTracker.getInstance().trackEvent("gem_click", map);
            StatsTracker.getInstance().trackEvent("gem_click", map);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubscriptionEvent event) {
        // Delivered on the main thread, so the toast can be shown directly from this handler.
        ToastUtil.makeText(SocialApplication.getContext(), R.string.toast_pay_failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断是否为GP
     */
    private boolean isGP() {
        // Every GP branch in this class depends on this check, for example type 1 returns true and
        // type 0 or any other value returns false.
        return mType == 1 ? true : false;
    }

    public int getType() {
        return mType;
    }

    private void sendEvent(String title) {
        // A null or empty title sends no event, which is the case for the one-argument
        // getInstance.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", title);
        MobclickAgent.onEventObject(SocialApplication.getContext(), "gem_pay_channel_show", map);

        AppsFlyerTracker.getInstance().trackEvent("gem_pay_channel_show", map);
    }

    @Override
    public void onMessageEvent(String event) {
        super.onMessageEvent(event);
        // Only this exact message changes state; the flag stays set for the rest of the fragment's
        // life.
        if (TextUtils.equals("SHOW_KEEP_DIALOG", event)) {
            isKeepDialog = true;
        }
    }
}
