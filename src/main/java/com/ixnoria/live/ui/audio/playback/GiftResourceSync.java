/*
 * Preloads gift animation files for the signed-in user through the resource manager, which
 * downloads each effect together with its MD5. sync fetches the full gift list and, when the
 * user's diamond balance is above a stored threshold, the dynamic gift list as well. Both answers
 * are handled on the main thread. The full list is only downloaded when its version is newer than
 * the stored one, and that version is saved once the count of successful downloads catches up with
 * the count started.
 */
package com.ixnoria.live.ui.audio.playback;

import android.text.TextUtils;

import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.http.model.IMLiveGiftBean;
import com.cloud.im.ui.download.ResourceManager;
import com.cloud.im.util.LogUtils;
import com.ixnoria.live.network.ApiClient;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.network.bean.GiftListResponse;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.util.AppIdUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;

public class GiftResourceSync {

    private static final GiftResourceSync instance = new GiftResourceSync();

    public static GiftResourceSync getInstance() {
        return instance;
    }

    /**
     * Counts of the effect downloads started and finished by preloadLiveEffects. Both live on the
     * singleton and keep their values across sync calls.
     */
    private int totalEffects;
    private int loadedEffects;

    public void sync() {

        // Nothing is synced when there is no user info or when the user's type is not 1.
        if (UserManager.getInstance().getUserInfo() == null || UserManager.getInstance().getUserInfo().getType() != 1) {
            return;
        }

        ApiClient.getApi()
                .syncRes(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> {
                    handleSyncResult(baseResponse);
                }, Throwable::printStackTrace);

        if (UserManager.getInstance().getUserInfo().getType() == 1) {
            // Dynamic gifts are preloaded only when the diamond balance is strictly greater than
            // the stored preload balance. For example, a balance of 100 against a threshold of 100
            // skips them.
            if (UserManager.getInstance().getUserInfo().getDiamond() > UserManager.getInstance().getPreloadGiftResBalance()) {
                ApiClient.getApi()
                        .syncResDynamic(UUID.randomUUID().toString(), System.currentTimeMillis())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(baseResponse -> {
                            handleDynamicSync(baseResponse);
                        }, Throwable::printStackTrace);
            }
        } else {
            ApiClient.getApi()
                    .syncResDynamic(UUID.randomUUID().toString(), System.currentTimeMillis())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(dynamicSync -> {
                        handleDynamicGifts(dynamicSync);
                    }, Throwable::printStackTrace);
        }
    }

    private void handleSyncResult(BaseResponse baseResponse) throws Exception {
        if (baseResponse.getData() != null) {
            // The response is untyped, so its data is cast to the expected type. Anything thrown
            // in the handler reaches the subscription's error callback, which prints the stack
            // trace.
            GiftListResponse giftListResponse = (GiftListResponse) baseResponse.getData();
            if (giftListResponse.getGiftRes() != null) {
                //预加载礼物资源
                preloadLiveEffects(giftListResponse.getGiftRes(), giftListResponse.getGiftResVersion());
            }
        }
    }

    private void handleDynamicSync(BaseResponse baseResponse) throws Exception {
        if (baseResponse.getData() != null && ((List<IMGiftBean>) baseResponse.getData()).size() > 0) {
            List<IMGiftBean> gifts = (List<IMGiftBean>) baseResponse.getData();

            //预加载动态礼物资源
            preloadGiftEffects(gifts);
        }
    }

    private void handleDynamicGifts(BaseResponse baseResponse) throws Exception {
        if (baseResponse.getData() != null && ((List<IMGiftBean>) baseResponse.getData()).size() > 0) {
            List<IMGiftBean> gifts = (List<IMGiftBean>) baseResponse.getData();
            //预加载动态礼物资源
            preloadGiftEffects(gifts);
        }
    }

    private void preloadLiveEffects(List<IMLiveGiftBean> giftRes, String version) {
        final String versionNew = version;
        // Downloads run when the server sends no version, or when compareVersion returns a
        // positive result against the stored gift resource version. Otherwise the whole list is
        // skipped.
        if (versionNew == null || AppIdUtils.compareVersion(versionNew, UserManager.getInstance().getResVersionGift()) > 0) {
            for (IMLiveGiftBean bean : giftRes) {
                if (!TextUtils.isEmpty(bean.getEffect())) {
                    totalEffects++;
                    ResourceManager.getInstance().loadResourceVerified(bean.getEffect(), bean.getEffectMd5(), new IMHttpCallback<String>() {
                        @Override
                        public void onSuccess(IMHttpEntity<String> entity) {
                            loadedEffects++;
                            // The new version is stored only once the finished count reaches the
                            // started count, and only when the version is non-empty. A null
                            // version therefore never replaces the stored one.
                            if (loadedEffects >= totalEffects && !TextUtils.isEmpty(versionNew)) {
                                UserManager.getInstance().setResVersionGift(versionNew);
                            }
                        }

                        @Override
                        public void onFailed(int code, String message, String e) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Dynamic gifts are downloaded without any version check, and each download's outcome is only
     * logged. Gifts with an empty effect URL are skipped.
     */
    private void preloadGiftEffects(List<IMGiftBean> gifts) {
        for (IMGiftBean bean : gifts) {
            if (!TextUtils.isEmpty(bean.getEffect())) {
                ResourceManager.getInstance().loadResourceVerified(bean.getEffect(), bean.getEffectMd5(), new IMHttpCallback<String>() {
                    @Override
                    public void onSuccess(IMHttpEntity<String> entity) {
                        LogUtils.debug("sync res", "success: " + entity.bean);
                    }

                    @Override
                    public void onFailed(int code, String message, String e) {
                        LogUtils.debug("sync res", "failed: " + message);
                    }
                });
            }
        }
    }
}
