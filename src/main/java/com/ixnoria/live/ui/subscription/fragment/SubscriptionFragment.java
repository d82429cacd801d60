/*
 * Shows subscription products in a three-column grid and keeps them in sync with a per-type cache
 * and the store's product details. initViewsAndData shows any cached list for the type at once,
 * asks the presenter to load fresh products, and logs an analytics event. setData caches the
 * response and displays it only when nothing cached was shown. For type 1, a BillingManager
 * listener triggers a "subs" details query once setup finishes. On success, updateGP merges store
 * prices into the cached list a single time; on failure, updateGPWithFailed shows the list flagged
 * as failed. Clicks move the selection and send an analytics event.
 */
package com.ixnoria.live.ui.subscription.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.Purchase;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.analytics.AppsFlyerTracker;
import com.ixnoria.live.base.BaseMvpFragment;
import com.ixnoria.live.databinding.FragmentSubscriptionBinding;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.SubscriptionResponse;
import com.ixnoria.live.pref.ProductCache;
import com.ixnoria.live.data.SubscriptionCache;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.cache.CacheBnModel;
import com.ixnoria.live.ui.pay.adapter.SubscriptionPayAdapter;
import com.ixnoria.live.ui.subscription.BillingManager;
import com.ixnoria.live.ui.subscription.contract.SubscriptionContract;
import com.ixnoria.live.ui.subscription.presenter.SubscriptionPresenter;
import com.ixnoria.live.util.ResourceUtils;
import com.ixnoria.live.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubscriptionFragment extends BaseMvpFragment<FragmentSubscriptionBinding, SubscriptionContract.Presenter,SubscriptionContract.SubscriptionView> implements BaseQuickAdapter.OnItemClickListener, SubscriptionContract.SubscriptionView, BillingManager.PurchaseListener {
    /**
     * Bundle keys written by the getInstance factories and read back in initData.
     */
    private static final String FROM_TYPE = "from_type";
    private static final String FROM_TITLE = "from_title";
    private static final String FROM_STYLE = "from_style";
    private SubscriptionPayAdapter mSubscriptionPayAdapter;
    /**
     * True once a cached list was shown in initPayVp. setData then caches new data without
     * replacing the adapter list and without setting up billing again.
     */
    private boolean hasCache;
    /**
     * Latch so that updateGP merges store prices into the list only once per fragment.
     */
    private boolean isReturn;
    /**
     * Product channel sent to the presenter and used as the cache key; 1 means store billing (see
     * isGP).
     */
    private int mType;
    private String mTitle;
    /**
     * Passed to the pay adapter; any positive value also adds 5.5dp side margins to the grid.
     */
    private int mStyle;
    /**
     * Last clicked index. It starts at 1 before any click, whichever item is marked hot.
     */
    private int selectedPosition;
    private BillingManager mBillingManager;
    /**
     * Current product: the last hot item marked by initVipData or updateGP, or the item clicked in
     * updateSelected.
     */
    private SubscriptionResponse mSubscriptionData;
    /**
     * Product IDs for the store query. Every initVipData call appends to it and nothing clears it,
     * so after both the cached list and setData are processed, each ID appears twice.
     */
    private List<String> sku = new ArrayList<>();

    /**
     * initData falls back to 0 for any type or style key a factory omits, and to null for a
     * missing title.
     */
    public static SubscriptionFragment getInstance(int type) {
        SubscriptionFragment fragment = new SubscriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SubscriptionFragment getInstance(int type, String title) {
        SubscriptionFragment fragment = new SubscriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_TYPE, type);
        bundle.putString(FROM_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SubscriptionFragment getInstance(int type,String title,int style) {
        SubscriptionFragment fragment = new SubscriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_TYPE, type);
        bundle.putString(FROM_TITLE, title);
        bundle.putInt(FROM_STYLE, style);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected SubscriptionContract.Presenter initPresenter() {
        return new SubscriptionPresenter();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_subscription;
    }

    @Override
    protected void initData() {
        super.initData();
        // Without arguments the fields keep their defaults, so type is 0, which is not the store
        // channel.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt(FROM_TYPE);
            mTitle = bundle.getString(FROM_TITLE);
            mStyle = bundle.getInt(FROM_STYLE);
        }
    }

    @Override
    protected void initViewsAndData(View contentView) {

        // initPayVp must run first, because it creates the adapter that setData and the billing
        // callbacks write into.
        initPayVp();
        mPresenter.loadProducts(mType);
        sendEvent(mTitle);
    }

    private void initPayVp() {

        selectedPosition = 1;
        mSubscriptionPayAdapter = new SubscriptionPayAdapter(mStyle);
        mSubscriptionPayAdapter.bindToRecyclerView(mBinding.recycler);
        // A click re-marks the selection and sends an analytics event before the position is
        // recorded.
        mSubscriptionPayAdapter.setOnItemClickListener((adapter, view, position) -> {
            updateSelected(position);
            selectedPosition = position;
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SocialApplication.getContext(), 3);
        mBinding.recycler.setLayoutManager(gridLayoutManager);
        if (mStyle > 0) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)mBinding.recycler.getLayoutParams();
            params.setMarginStart(ResourceUtils.dp2px(5.5f));
            params.setMarginEnd(ResourceUtils.dp2px(5.5f));
        }

        // Cached products for this type are shown before the network request returns, and billing
        // is wired up against them.
        CacheBnModel mModel = SubscriptionCache.getInstance().get(mType);
        if (mModel != null) {
            ArrayList<SubscriptionResponse> list = mModel.getList();
            if (list != null && list.size() > 0) {
                hasCache = true;
                initVipData(list, isGP());
                mSubscriptionPayAdapter.setNewData(list);
                if (isGP()) {
                    mBillingManager = BillingManager.getInstance(SocialApplication.getContext());
                    mBillingManager.setPurchaseListener(this);
                }
            }
        }
    }

    /**
     * Marks only the item at position as selected and makes it mSubscriptionData. Logs
     * vip_discovery_order when the user's VIP source is 6 and vip_item otherwise. The adapter is
     * refreshed even when its list is empty.
     */
    private void updateSelected(int position) {
        if (mSubscriptionPayAdapter != null) {
            List<SubscriptionResponse> dataList = mSubscriptionPayAdapter.getData();
            if(dataList.size() > 0){
                mSubscriptionData = dataList.get(position);
                HashMap<String, String> eventParams = new HashMap<>();
                eventParams.put("platformProductId",mSubscriptionData.getPlatformProductId());
                if(UserManager.getInstance().getVipSource() == 6){
                    MobclickAgent.onEvent(SocialApplication.getContext(), "vip_discovery_order",eventParams);
                }else{
                    MobclickAgent.onEvent(SocialApplication.getContext(), "vip_item",eventParams);
                }
                for (int i = 0; i < dataList.size() ; i++) {
                    dataList.get(i).setSelected(false);
                    if(i == position){
                        dataList.get(i).setSelected(true);
                    }
                }
            }
            mSubscriptionPayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadingError() {

    }

    @Override
    public void showErrorNetwork() {

    }

    @Override
    public void setData(BaseResponse<ArrayList<SubscriptionResponse>> responseBaseResponse) {
        // The list is cached under mType whether or not it is displayed, so later updateGP and
        // updateGPWithFailed calls work on this newest list.
        ArrayList<SubscriptionResponse> list = responseBaseResponse.getData();
        if (list != null && list.size() > 0) {
            CacheBnModel mModel = new CacheBnModel();
            mModel.setList(list);
            mModel.setId(mType);
            SubscriptionCache.getInstance().save(mModel);

            initVipData(list, isGP());
            // When a cached list is already on screen, it stays in the adapter and only the cache
            // receives the fresh data.
            if (!hasCache) {
                mSubscriptionPayAdapter.setNewData(list);
            }
            if (isGP() && !hasCache) {
                mBillingManager = BillingManager.getInstance(SocialApplication.getContext());
                mBillingManager.setPurchaseListener(this);
            }
        }
    }

    private void initVipData(ArrayList<SubscriptionResponse> list, boolean isGP) {
        initVipData(list, isGP, false, false);
    }

    /**
     * Resets display state on every item. payId becomes the list index, and items with isHot == 1
     * become selected; with several hot items, the last one ends up as mSubscriptionData. The
     * store, real, channel and fail flags are overwritten from the arguments, and every ID is
     * appended to sku.
     */
    private void initVipData(ArrayList<SubscriptionResponse> list, boolean isGP, boolean isReal, boolean isFail) {
        for (int i = 0; i < list.size(); i++) {
            SubscriptionResponse subscriptionResponse = list.get(i);
            subscriptionResponse.setPayId(i);
            if (subscriptionResponse.getIsHot() == 1) {
                mSubscriptionData = subscriptionResponse;
                subscriptionResponse.setSelected(true);
            } else {
                subscriptionResponse.setSelected(false);
            }
            subscriptionResponse.setGP(isGP);
            subscriptionResponse.setReal(isReal);
            subscriptionResponse.setChannelType(mType);
            subscriptionResponse.setFail(isFail);
            sku.add(subscriptionResponse.getPlatformProductId());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void loadRequestStarted() {

    }

    @Override
    public void loadRequestCompleted() {

    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    public void onPurchasesUpdated(Purchase billingResult) {


    }

    @Override
    public void onBillingClientSetupFinished() {
        // Only a connected manager is queried. Otherwise, including when no manager exists because
        // nothing was shown yet, the cached list is marked failed.
        if (mBillingManager != null && mBillingManager.isConnected()) {
            mBillingManager.querySkuDetails("subs", sku,
                    (billingResult, skuDetails) -> {
                        LogUtils.log("BillingManager", "billingResult " + billingResult.a());
                        // a() equal to 0 is the success branch. Non-empty details are stored in
                        // both the manager and ProductCache, and updateGP then reads them back
                        // from ProductCache.
                        if (billingResult.a() == 0) {
                            if (skuDetails.size() > 0) {
                                mBillingManager.skuDetails.addAll(skuDetails);
                                ProductCache.getInstance().saveSkuDetails(skuDetails);
                            }
                            // Runs even when no details came back; if ProductCache holds none,
                            // updateGP falls back to the failed state.
                            updateGP();
                            for (SkuDetails skuDetail : skuDetails) {
                                LogUtils.log("BillingManager", "skus : ok 2: " + skuDetail.h() + " price " + skuDetail.e() + "\n" + skuDetail.toString());
                            }
                        } else {
                            // Any other value is reported to Umeng, AppsFlyer and Firebase, and
                            // the list is shown as failed.
                            int code = billingResult.a();
                            LogUtils.log("BillingManager", "skus2222 " + code);
                            HashMap<String, String> eventParams = new HashMap<>();
                            eventParams.put("error_code", String.valueOf(code));
                            MobclickAgent.onEvent(SocialApplication.getContext(), "vip_purchase_failed", eventParams);
                            AppsFlyerTracker.getInstance().trackEvent("vip_failed");
                            FirebaseTracker.getInstance().trackEvent("vip_failed");
                            updateGPWithFailed();
                        }
                    });
        } else {
            updateGPWithFailed();
        }
    }

    /**
     * Merges store prices into the cached list. Each cached product whose platform ID equals b()
     * of a SkuDetails, ignoring case, gets f(), g() and e() copied into its price amount, currency
     * and price. Every item is then marked real and not failed and the hot selection is reapplied,
     * before the list is saved and shown.
     */
    private void updateGP() {
        List<SkuDetails> skus = ProductCache.getInstance().getSkuDetails();
        if (!isGP()) {
            return;
        }
        if (skus == null || skus.size() == 0) {
            updateGPWithFailed();
            return;
        }
        // The type and empty checks come before the latch, so an attempt that ends in the failed
        // state does not use up the single merge.
        if (isReturn) {
            return;
        }
        isReturn = true;

        CacheBnModel mModel = SubscriptionCache.getInstance().get(mType);
        if (mModel != null) {
            ArrayList<SubscriptionResponse> list = mModel.getList();
            if (list != null && list.size() > 0) {
                for (SubscriptionResponse subscriptionResponse : list) {
                    for (SkuDetails skuDetails : skus) {
                        if (subscriptionResponse.getPlatformProductId().equalsIgnoreCase(skuDetails.b())) {
                            subscriptionResponse.setPriceAmount(skuDetails.f());
                            subscriptionResponse.setPriceCurrency(skuDetails.g());
                            subscriptionResponse.setPrice(skuDetails.e());
                            subscriptionResponse.setGP(true);
                        }
                    }
                    if (subscriptionResponse.getIsHot() == 1) {
                        mSubscriptionData = subscriptionResponse;
                        subscriptionResponse.setSelected(true);
                    } else {
                        subscriptionResponse.setSelected(false);
                    }
                    subscriptionResponse.setReal(true);
                    subscriptionResponse.setFail(false);
                }

                SubscriptionCache.getInstance().save(mModel);
                mSubscriptionPayAdapter.setNewData(list);
            }
        }
    }

    public void onConsumeFinished(String token, int i) {

    }

    /**
     * Rebuilds the cached list with real and fail both true. This also resets the selection to the
     * hot item and appends the IDs to sku again.
     */
    private void updateGPWithFailed() {
        CacheBnModel mModel = SubscriptionCache.getInstance().get(mType);
        if (mModel != null) {
            ArrayList<SubscriptionResponse> list = mModel.getList();
            if (list != null && list.size() > 0) {
                initVipData(list, isGP(), true, true);
                mSubscriptionPayAdapter.setNewData(list);
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public SubscriptionResponse getSubscriptionData() {
        return mSubscriptionData;
    }

    /**
     * Returns the field itself, so callers see later appends.
     */
    public List<String> getSku() {
        return sku;
    }

    /**
     * Store billing applies only to type 1; all other types skip BillingManager and price merging.
     */
    private boolean isGP() {
        return mType == 1;
    }

    public int getType(){
        return mType;
    }
    public String getTitle(){
        return mTitle;
    }

    //统计来自哪个渠道
    private void sendEvent(String title){
        if (!TextUtils.isEmpty(title)){
            HashMap<String, Object> params = new HashMap<>();
            params.put("title",title);
            MobclickAgent.onEventObject(SocialApplication.getContext(),"vip_pay_channel_show",params);
            AppsFlyerTracker.getInstance().trackEventWithParams("vip_pay_channel_show",params);
        }
    }
}
