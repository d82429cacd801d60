/*
 * Shows a list of gem products for one payment type and starts a purchase when an item is tapped.
 * Products come first from ProductCacheManager in initRv, then from the presenter's loadPayItems
 * reply in setData, which refreshes that cache; both paths go through sortAndSub, so at most two
 * products are shown. For type 1 the fragment registers with BillingManager, whose setup callback
 * queries store details for the ids in inApp and then either copies store prices onto the cached
 * products (updateGP) or re-marks them (updateGPWithFailed). Taps on type 1 launch the store
 * purchase flow; other types ask the presenter for an order and open its pay link in a web page.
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

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.Purchase;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.base.common.web.H5GameActivity;
import com.ixnoria.live.cache.CacheModel;
import com.ixnoria.live.pref.ProductCache;
import com.ixnoria.live.data.ProductCacheManager;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.FragmentPay2Binding;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.network.bean.GemProduct;
import com.ixnoria.live.network.bean.PayPalResponse;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.ui.pay.BillingManager;
import com.ixnoria.live.ui.pay.adapter.PayAdapter2;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayFragment2 extends BaseMvpFragment<FragmentPay2Binding, PayContract.PayPresenter, PayContract.PayView>
        implements BaseQuickAdapter.OnItemClickListener, PayContract.PayView, BillingManager.BillingListener {

    /**
     * Bundle keys shared by getInstance and initData; the source uses the literal
     * "ANALYSIS_SOURCE" in both places, so the two spellings must stay identical.
     */
    private static final String FROM_TYPE = "from_type";
    private static final String FROM_TITLE = "from_title";
    private static final String FROM_STYLE = "from_style";

    /**
     * Payment type passed to the presenter and used as the cache id; the value 1 selects the store
     * billing path (see isGP).
     */
    private int mType;
    private String mTitle;
    private String mSource;

    private BillingManager mBillingManager;
    /**
     * Product ids sent to the store query. Each initPayData call appends the ids of the up to two
     * entries sortAndSub keeps. An empty list makes onItemClick ignore taps.
     */
    private List<String> inApp = new ArrayList<>();
    /**
     * Set by the first updateGP run that gets past its checks, so store prices are copied onto the
     * cached products at most once per fragment instance.
     */
    private boolean isReturn;
    private int mDiamond;
    /**
     * True when initRv already showed cached products, so setData only refreshes the cache and
     * does not replace the adapter data or register with BillingManager again.
     */
    private boolean hasCache;
    /**
     * Set by the "SHOW_KEEP_DIALOG" message and never cleared here; it makes createOrder receive 1
     * and adds sub_source to the click events.
     */
    private boolean isKeepDialog;
    private int mStyle;

    private PayAdapter2 mPayAdapter;

    private CommonLoadingDialog mCommonLoadingDialog;

    /**
     * Factory that packs the constructor arguments into the arguments Bundle; initData reads them
     * back with the same keys.
     */
    public static PayFragment2 getInstance(int type, String title, String source, int style) {
        PayFragment2 payFragment = new PayFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_TYPE, type);
        bundle.putString(FROM_TITLE, title);
        bundle.putString("ANALYSIS_SOURCE", source);
        bundle.putInt(FROM_STYLE, style);
        payFragment.setArguments(bundle);
        return payFragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // With no arguments the fields keep their defaults: type 0, which is not the billing path,
        // style 0 and null strings.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt(FROM_TYPE);
            mTitle = bundle.getString(FROM_TITLE);
            mSource = bundle.getString("ANALYSIS_SOURCE");
            mStyle = bundle.getInt(FROM_STYLE);
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_pay2;
    }

    @Override
    protected PayContract.PayPresenter initPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void initViewsAndData(View rootView) {
        // Created before the first request so that loadRequestCompleted and onItemClick always
        // find a dialog.
        mCommonLoadingDialog = CommonLoadingDialog.create(getChildFragmentManager());
        initRv();
        mPresenter.loadPayItems(mType);
        // sendEvent skips the analytics event when the title is empty.
        sendEvent(mTitle);
    }

    private void initRv() {
        mPayAdapter = new PayAdapter2(mStyle);
        mPayAdapter.bindToRecyclerView(mBinding.recycler);
        mPayAdapter.setOnItemClickListener(this);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.recycler.getLayoutParams();

        // Styles 0 and 2 give a two-column grid with 6dp side margins, 1 a single-column list with
        // 3dp start and 12dp end, and 3 a grid with 4dp margins; any other value sets no layout
        // manager here.
        switch (mStyle) {
            case 0:
            case 2:
                mBinding.recycler.setLayoutManager(new GridLayoutManager(SocialApplication.getContext(), 2));
                layoutParams.setMarginStart(DensityUtils.dp2px(SocialApplication.getContext(), 6.0F));
                layoutParams.setMarginEnd(DensityUtils.dp2px(SocialApplication.getContext(), 6.0F));
                break;
            case 1:
                mBinding.recycler.setLayoutManager(new LinearLayoutManager(SocialApplication.getContext()));
                layoutParams.setMarginStart(DensityUtils.dp2px(SocialApplication.getContext(), 3.0F));
                layoutParams.setMarginEnd(DensityUtils.dp2px(SocialApplication.getContext(), 12.0F));
                break;
            case 3:
                mBinding.recycler.setLayoutManager(new GridLayoutManager(SocialApplication.getContext(), 2));
                layoutParams.setMarginStart(DensityUtils.dp2px(SocialApplication.getContext(), 4.0F));
                layoutParams.setMarginEnd(DensityUtils.dp2px(SocialApplication.getContext(), 4.0F));
                break;
        }

        // Showing cached products first means the list appears before the network reply; for type
        // 1 it also registers with BillingManager now, since setData skips that when hasCache is
        // true.
        CacheModel cache = ProductCacheManager.getInstance().getCache(mType);
        if (cache != null) {
            ArrayList<GemProduct> list = cache.getList();
            if (list != null && list.size() > 0) {
                initPayData(list, isGP());
                hasCache = true;
                mPayAdapter.setNewData(sortAndSub(list));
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
        // Closes the dialog that onItemClick shows for presenter orders; allowing state loss keeps
        // this call from failing after the fragment's state has been saved.
        mCommonLoadingDialog.dismissAllowingStateLoss();
    }

    @Override
    public void showLoadingError() {
    }

    @Override
    public void showErrorNetwork() {
    }

    @Override
    public void setData(BaseResponse<ArrayList<GemProduct>> data) {
        // An empty or null list leaves the cache and the screen unchanged.
        ArrayList<GemProduct> list = data.getData();
        if (list != null && list.size() > 0) {

            CacheModel cacheModel = new CacheModel();
            cacheModel.setList(list);
            cacheModel.setId(mType);
            ProductCacheManager.getInstance().save(cacheModel);

            // Runs even when cached data is shown, so the new products' ids are still appended to
            // inApp.
            initPayData(list, isGP());
            if (!hasCache) {
                mPayAdapter.setNewData(sortAndSub(list));
            }

            if (isGP()) {
                if (!hasCache) {
                    mBillingManager = BillingManager.getInstance(SocialApplication.getContext());
                    mBillingManager.setListener(this);
                }
            }
        }
    }

    private void initPayData(ArrayList<GemProduct> list, boolean isGp) {
        initPayData(list, isGp, false, false);
    }

    private void initPayData(ArrayList<GemProduct> list, boolean isGp, boolean isGpFailed, boolean isLoading) {
        List<GemProduct> sortAndSub = sortAndSub(list);
        for (int i = 0; i < sortAndSub.size(); i++) {
            GemProduct payEntity = sortAndSub.get(i);
            payEntity.setGP(isGp);
            payEntity.setReal(isGpFailed);
            payEntity.setFail(isLoading);
            inApp.add(payEntity.getPlatformProductId());
        }
    }

    @Override
    public void createOrder(BaseResponse<PayPalResponse> response) {
        if (response != null) {
            String url = response.getData().getPayLink();
            if (!TextUtils.isEmpty(url)) {
                H5GameActivity.start(SocialApplication.getContext(), url, mTitle);
            } else {
                ToastUtils.show(false, getString(R.string.service_error), R.drawable.icon_new_fault);
            }
        }
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    public void onBillingClientSetupFinished() {
        if (mBillingManager == null || !mBillingManager.isConnected()) {
            updateGPWithFailed();
            return;
        }
        mBillingManager.querySkuDetailsAsync("inapp", inApp, (billingResult, skus) -> {
            LogUtils.d("BillingManager", "billingResult " + billingResult.b());
            // response code 0 means the query succeeded
            if (billingResult.a() == 0) {
                if (skus.size() > 0) {
                    // Results are kept on the manager so that onItemClick can find the SkuDetails
                    // for a tapped product, and also stored in ProductCache for updateGP to read.
                    mBillingManager.purchases.addAll(skus);
                    ProductCache.getInstance().saveSkuDetails(skus);
                }
                updateGP();
                for (SkuDetails skuDetails : skus) {
                    LogUtils.d("BillingManager", "skus : ok 2: " + skuDetails.h() + " price " + skuDetails.e() + "\n" + skuDetails.toString());
                }
            } else {
                // On any failure result the products are re-marked and the error code is reported
                // to Umeng, AppsFlyer and Firebase.
                updateGPWithFailed();
                int error_code = billingResult.a();
                LogUtils.d("BillingManager", "skus2222 " + error_code);
                Map<String, String> traceRecord = new HashMap<>();
                traceRecord.put("error_code", String.valueOf(error_code));
                MobclickAgent.onEvent(SocialApplication.getContext(), "gems_purchase_failed", traceRecord);

                AppsFlyerTracker.getInstance().trackEvent("gem_failed");
                FirebaseTracker.getInstance().logEvent("gem_failed");
            }
        });
    }

    private void updateGP() {
        // Reads the stored details rather than the callback list, so details saved by an earlier
        // query can still price the products.
        List<SkuDetails> productCache = ProductCache.getInstance().getSkuDetails();
        if (!isGP()) {
            return;
        }
        if (productCache == null || productCache.size() == 0) {
            updateGPWithFailed();
            return;
        }

        if (isReturn) {
            return;
        }

        isReturn = true;

        // Only the cached list is priced, so products from setData show store prices once they
        // have been saved to the cache.
        CacheModel cacheModel = ProductCacheManager.getInstance().getCache(mType);
        if (cacheModel != null && isGP()) {
            ArrayList<GemProduct> list = cacheModel.getList();
            if (list != null && list.size() > 0) {
                // copy the store prices onto the matching products
                for (GemProduct couponInfo : list) {
                    for (SkuDetails product : productCache) {
                        // The id match ignores case; every product whose id matches gets the store
                        // values, and products with no match keep their earlier state.
                        if (couponInfo.getPlatformProductId().equalsIgnoreCase(product.b())) {
                            couponInfo.setPrice(product.e());
                            couponInfo.setPriceAmount(product.f());
                            couponInfo.setGP(true);
                            couponInfo.setReal(true);
                            couponInfo.setFail(false);
                        }
                    }
                }

                // Saved again so that a later initRv shows the priced products straight from the
                // cache.
                ProductCacheManager.getInstance().save(cacheModel);

                mPayAdapter.setNewData(sortAndSub(list));
            }
        }
    }

    private void updateGPWithFailed() {
        // Calls initPayData with both extra flags true, then shows the list; with no cached list
        // nothing changes.
        CacheModel cache = ProductCacheManager.getInstance().getCache(mType);
        if (cache != null) {
            ArrayList<GemProduct> list = cache.getList();
            if (list != null && list.size() > 0) {
                initPayData(list, isGP(), true, true);
                mPayAdapter.setNewData(sortAndSub(list));
            }
        }
    }

    @Override
    public void onConsumeFinished(String token, int result) {
    }

    @Override
    public void onPurchasesUpdated(Purchase result) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored until some product ids have been collected.
        if (inApp.size() == 0) {
            return;
        }

        BehaviorTracker.getInstance().track("k_gem_click");
        List<GemProduct> data = mPayAdapter.getData();
        if (data.size() > 0) {
            // The position indexes the adapter data, which holds the sorted two-item view from
            // sortAndSub.
            GemProduct payEntity = data.get(position);
            mDiamond = payEntity.getDiamond();

            Map<String, String> traceRecord = new HashMap<>();
            traceRecord.put("platformProductId", payEntity.getPlatformProductId());
            // Gem source 6 picks a different Umeng event name; both carry the tapped product id.
            if (UserManager.getInstance().getGemsSource() == 6) {
                MobclickAgent.onEvent(SocialApplication.getContext(), "gems_discovery_order", traceRecord);
            } else {
                MobclickAgent.onEvent(SocialApplication.getContext(), "gem_item", traceRecord);
            }

            Map<String, Object> track = new HashMap<>();
            if (isGP()) {
                track.put("af_channel", "GOOGLE");
                String productId = payEntity.getPlatformProductId();
                SkuDetails mSkuDetails = null;

                // Looks up the tapped product among the details the store query returned. With no
                // match the purchase is not started and an error toast shows, which also skips the
                // click analytics below.
                if (mBillingManager.purchases != null && mBillingManager.purchases.size() > 0) {
                    for (int i = 0; i < mBillingManager.purchases.size(); i++) {
                        SkuDetails skuDetails = mBillingManager.purchases.get(i);
                        if (TextUtils.equals(productId, skuDetails.b())) {
                            mSkuDetails = skuDetails;
                            break;
                        }
                    }
                }

                if (mSkuDetails == null) {
                    ToastUtils.show(false, getResources().getString(R.string.toast_service_error), R.drawable.icon_new_fault);
                    return;
                }

                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // The source is pushed onto the navigation history before the purchase flow
                    // starts, and only when the fragment is still attached to an activity.
                    NavigationHistory.getInstance().pushChat(mSource);
                    mBillingManager.launchPurchaseFlow(activity, mSkuDetails, null);
                }
            } else {
                track.put("af_channel", mTitle);
                String productId = payEntity.getPlatformProductId();
                // The keep flag goes to the server as 1 or 0; the loading dialog stays up until
                // loadRequestCompleted dismisses it.
                mPresenter.createOrder(productId, payEntity.getId(), mSource, isKeepDialog ? 1 : 0);
                mCommonLoadingDialog.show();
            }

            if (!TextUtils.isEmpty(mSource)) {
                track.put("source", mSource);
            }

            if (isKeepDialog) {
                track.put("sub_source", "keep_gems");
            }

            AppsFlyerTracker.getInstance().trackEvent("gem_click", track);

            FirebaseTracker.getInstance().logEvent("gem_click", track);

            StatsTracker.getInstance().trackEvent("gem_click", track);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubscriptionEvent event) {
        ToastUtil.makeText(SocialApplication.getContext(), R.string.toast_pay_failure, Toast.LENGTH_SHORT).show();
    }

    private boolean isGP() {
        return mType == 1;
    }

    public int getType() {
        return mType;
    }

    private void sendEvent(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        Map<String, Object> track = new HashMap<>();
        track.put("title", title);
        MobclickAgent.onEventObject(SocialApplication.getContext(), "gem_pay_channel_show", track);

        AppsFlyerTracker.getInstance().trackEvent("gem_pay_channel_show", track);
    }

    @Override
    public void onMessageEvent(String event) {
        super.onMessageEvent(event);
        if (TextUtils.equals("SHOW_KEEP_DIALOG", event)) {
            isKeepDialog = true;
        }
    }

    // Sorts by total diamonds, largest first, and keeps the last two entries.
    private List<GemProduct> sortAndSub(ArrayList<GemProduct> list) {
        // Null or empty input is returned as it is, so callers get the same null or empty list
        // back.
        if (list == null || list.size() == 0) {
            return list;
        }

        // The sort works on the caller's list in place, so the cached list ends up reordered too.
        // Totals of 100+0, 500+50 and 1000+200 give the order 1200, 550, 100.
        Collections.sort(list, (item1, item2) -> {
            if (item1 == null) return -1;
            if (item2 == null) return 1;
            int realCount1 = item1.getDiamond() + item1.getGiveAwayDiamond();
            int realCount2 = item2.getDiamond() + item2.getGiveAwayDiamond();
            int compare = Integer.compare(realCount1, realCount2);
            if (compare < 0) {
                return 1;
            } else if (compare > 0) {
                return -1;
            }
            return 0;
        });

        // With three items size is 2 and subList(1, 3) keeps the 550 and 100 entries; a single
        // item gives subList(0, 1). The result is a view backed by the input list.
        int size = Math.min(2, list.size());

        return list.subList(list.size() - size, list.size());
    }
}
