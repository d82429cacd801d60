/*
 * Builds its screen in code as a close button over an empty frame, then requests one native ad
 * whose view is placed beneath the button once it arrives. A failed load finishes the screen, and
 * onDestroy releases the loaded ad and the loader.
 */
package com.ixnoria.live.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.ixnoria.live.R;

/**
 * A full-screen native ad shown in place of an interstitial (leaving a profile): it loads one MAX
 * native ad and shows it with a close button; when no ad comes it closes itself.
 */
public class NativeInterActivity extends AppCompatActivity {
    private MaxNativeAdLoader adLoader;
    private MaxAd nativeAd;

    public static void start(Context context) {
        Intent intent = new Intent(context, NativeInterActivity.class);
        // Starting an activity from a non-activity context such as the application needs a new
        // task, or Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        TextView close = new TextView(this);
        close.setText(R.string.ad_close);
        close.setPadding(32, 32, 32, 32);
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);

        adLoader = new MaxNativeAdLoader(AdKeys.NATIVE_DETAIL, this);
        adLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                // Kept so onDestroy can hand it back to the loader for release.
                nativeAd = ad;
                // Index 0 puts the ad under the close button, which was added first, so the button
                // stays on top and tappable.
                root.addView(nativeAdView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                AdLog.logMessage("native interstitial not loaded: " + error);
                // Without an ad the screen would show only the close button, so it closes at once.
                finish();
            }
        });
        // The binder maps the ad's title, body, icon, media and call-to-action onto the ids in the
        // detail layout; the view is filled in when the ad loads.
        adLoader.loadAd(new MaxNativeAdView(new MaxNativeAdViewBinder.Builder(R.layout.native_ad_detail_mopub)
                .setTitleTextViewId(R.id.native_title)
                .setBodyTextViewId(R.id.native_text)
                .setIconImageViewId(R.id.native_icon_image)
                .setMediaContentViewGroupId(R.id.native_media_view)
                .setCallToActionButtonId(R.id.native_cta)
                .build(), this));
    }

    @Override
    protected void onDestroy() {
        // A loaded ad is released first; the loader itself is destroyed in every case.
        if (nativeAd != null) {
            adLoader.destroy(nativeAd);
        }
        adLoader.destroy();
        super.onDestroy();
    }
}
