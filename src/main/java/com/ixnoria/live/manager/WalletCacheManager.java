package com.ixnoria.live.manager;

import com.ixnoria.live.network.bean.WalletsResponse;

/** The exchange products last loaded (gems ↔ silver), for this run of the app. */
public class WalletCacheManager {
    private static final WalletCacheManager instance = new WalletCacheManager();
    /**
     * Memory only: null until saveCache is called, and gone when the process ends.
     */
    private WalletsResponse cache;

    public static WalletCacheManager getInstance() {
        return instance;
    }

    public WalletsResponse getCache() {
        return cache;
    }

    public void saveCache(WalletsResponse response) {
        cache = response;
    }
}
