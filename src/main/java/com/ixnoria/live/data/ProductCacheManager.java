package com.ixnoria.live.data;

import com.ixnoria.live.cache.CacheModel;
import com.ixnoria.live.network.bean.PaymentConfigResponse;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The gem store's last loaded data, for this run of the app: the payment channels and, per channel
 * type, its gem products. The store screens show it at once and refresh it from the server.
 */
public class ProductCacheManager {
    private static final ProductCacheManager instance = new ProductCacheManager();
    private final Map<Integer, CacheModel> products = new ConcurrentHashMap<>();
    private ArrayList<PaymentConfigResponse.PaymentConfig> payConfigs;

    public static ProductCacheManager getInstance() {
        return instance;
    }

    public ArrayList<PaymentConfigResponse.PaymentConfig> getPayConfigs() {
        return payConfigs;
    }

    public void savePayConfigs(ArrayList<PaymentConfigResponse.PaymentConfig> configs) {
        payConfigs = configs;
    }

    public CacheModel getCache(int channelType) {
        return products.get(channelType);
    }

    public void save(CacheModel model) {
        products.put(model.getId(), model);
    }
}
