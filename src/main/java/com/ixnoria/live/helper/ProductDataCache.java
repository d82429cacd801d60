/*
 * Loads payment configurations and the products behind them into local caches. loadPaymentConfigs
 * fires two independent config requests, for types 1 and 2. Each response saves its config list to
 * SubscriptionCache and ProductCacheManager, then requests subscription and in-app products for
 * each config's channel type. Those product responses are saved as models keyed by channel type.
 * Every request runs on the io scheduler and delivers on the main thread, and errors are dropped
 * without retry.
 */
package com.ixnoria.live.helper;

import com.ixnoria.live.data.ProductCacheManager;
import com.ixnoria.live.data.SubscriptionCache;
import com.ixnoria.live.cache.CacheBnModel;
import com.ixnoria.live.cache.CacheModel;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.PaymentConfigResponse;
import com.ixnoria.live.base.common.click.CommonUtils;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.RxUtils;

import java.util.ArrayList;
import java.util.UUID;

public class ProductDataCache {

    private static final ProductDataCache INSTANCE = new ProductDataCache();

    private io.reactivex.disposables.Disposable disposable;

    private ProductDataCache() {
    }

    public static ProductDataCache getInstance() {
        return INSTANCE;
    }

    public void loadPaymentConfigs() {
        // The two requests run concurrently, so their responses may arrive and be cached in either
        // order.
        loadFirstPaymentConfig();
        loadSecondPaymentConfig();
    }

    private void loadFirstPaymentConfig() {
        ApiClient.getInstance().paymentConfig(UUID.randomUUID().toString(), System.currentTimeMillis(), 1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onFirstPaymentConfig, this::onFirstPaymentError);
    }

    private void onFirstPaymentConfig(BaseResponse<PaymentConfigResponse> response) throws Exception {
        RxUtils.dispose(disposable);
        cacheProducts(response);
    }

    private void onFirstPaymentError(Throwable throwable) throws Exception {
        RxUtils.dispose(disposable);
    }

    private void loadSecondPaymentConfig() {
        ApiClient.getInstance().paymentConfig(UUID.randomUUID().toString(), System.currentTimeMillis(), 2)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onSecondPaymentConfig, this::onSecondPaymentError);
    }

    private void onSecondPaymentConfig(BaseResponse<PaymentConfigResponse> response) throws Exception {
        RxUtils.dispose(disposable);
        cacheProducts(response);
    }

    private void onSecondPaymentError(Throwable throwable) throws Exception {
        RxUtils.dispose(disposable);
    }

    /**
     * A null response, null data or empty config list leaves both caches untouched and starts no
     * product requests.
     */
    private void cacheProducts(BaseResponse<PaymentConfigResponse> response) {
        if (response != null) {
            PaymentConfigResponse data = response.getData();
            if (data != null) {
                ArrayList<PaymentConfigResponse.PaymentConfig> list = data.getConfigs();
                if (list != null && list.size() > 0) {
                    SubscriptionCache.getInstance().saveConfigs(list);
                    ProductCacheManager.getInstance().savePayConfigs(list);
                    // Each config starts two requests: channel types 1 and 3 start four, giving a
                    // CacheBnModel and a CacheModel with id 1 and another pair with id 3. If both
                    // config responses name the same channel type, its products are requested
                    // twice.
                    for (int i = 0; i < list.size(); i++) {
                        PaymentConfigResponse.PaymentConfig config = list.get(i);
                        loadSubscriptionProducts(config.getChannelType());
                        loadInBuyProducts(config.getChannelType());
                        LogUtils.debug("DataCacheHelper", config.toString());
                    }
                }
            }
        }
    }

    private void loadInBuyProducts(int channelType) {
        ApiClient.getInstance().getInBuyProduct(UUID.randomUUID().toString(), System.currentTimeMillis(), channelType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> cacheInBuyProducts(channelType, response), ProductDataCache::onInBuyError);
    }

    /**
     * Static and stateless: the lambda in loadInBuyProducts captures the channel type, so the
     * saved model is tagged with the channel its request was for. The data is cast to a raw
     * ArrayList, so it must be a list.
     */
    private static void cacheInBuyProducts(int channelType, BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(response)) {
            CacheModel cacheModel = new CacheModel();
            cacheModel.setList((ArrayList) response.getData());
            cacheModel.setId(channelType);
            ProductCacheManager.getInstance().save(cacheModel);
            LogUtils.debug("DataCacheHelper", cacheModel.toString());
        }
    }

    /**
     * Failures are ignored, so nothing is saved for that channel on this load.
     */
    private static void onInBuyError(Throwable throwable) throws Exception {

    }

    private void loadSubscriptionProducts(int channelType) {
        ApiClient.getInstance().getSubscriptionProduct(UUID.randomUUID().toString(), System.currentTimeMillis(), channelType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> cacheSubscriptionProducts(channelType, response),
                        ProductDataCache::onSubscriptionError);
    }

    /**
     * Works like cacheInBuyProducts, but stores a CacheBnModel in SubscriptionCache instead of a
     * CacheModel in ProductCacheManager.
     */
    private static void cacheSubscriptionProducts(int channelType, BaseResponse response) throws Exception {
        if (CommonUtils.isNotNull(response)) {
            CacheBnModel cacheBnModel = new CacheBnModel();
            cacheBnModel.setList((ArrayList) response.getData());
            cacheBnModel.setId(channelType);
            SubscriptionCache.getInstance().save(cacheBnModel);
            LogUtils.debug("DataCacheHelper", cacheBnModel.toString());
        }
    }

    private static void onSubscriptionError(Throwable throwable) throws Exception {

    }
}
