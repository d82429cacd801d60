package com.ixnoria.live.data;

import com.ixnoria.live.cache.CacheBnModel;
import com.ixnoria.live.network.bean.PaymentConfigResponse;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The VIP screen's last loaded data, for this run of the app: the payment channels and, per
 * channel type, its plans.
 */
public class SubscriptionCache {
    private static final SubscriptionCache instance = new SubscriptionCache();
    private final Map<Integer, CacheBnModel> plans = new ConcurrentHashMap<>();
    private ArrayList<PaymentConfigResponse.PaymentConfig> configs;

    public static SubscriptionCache getInstance() {
        return instance;
    }

    public ArrayList<PaymentConfigResponse.PaymentConfig> getConfigs() {
        return configs;
    }

    public void saveConfigs(ArrayList<PaymentConfigResponse.PaymentConfig> configs) {
        this.configs = configs;
    }

    public CacheBnModel get(int channelType) {
        return plans.get(channelType);
    }

    public void save(CacheBnModel model) {
        plans.put(model.getId(), model);
    }
}
