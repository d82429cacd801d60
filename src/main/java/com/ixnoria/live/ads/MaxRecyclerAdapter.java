/*
 * Wraps another RecyclerView adapter and inserts AppLovin MAX native ads into its rows: one ad row
 * after every showRate items, for as many ads as have loaded. Loaded ad views and their MaxAd
 * objects sit in two index-aligned lists. adsBefore maps rows to wrapped positions and
 * getAdjustedPosition maps them back, and every count, view type and bind goes through these
 * mappings. The observer on the wrapped adapter re-reports its changes in this adapter's rows.
 * setShowRate and setAdItemId need to be called before loadAds, and onDestroy releases the ads and
 * the loader.
 */
package com.ixnoria.live.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.ixnoria.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list's adapter and places AppLovin MAX native ads in it: after every {@code showRate} items
 * one ad, as ads load. Positions of the wrapped list are translated both ways (getOriginalPosition).
 * Without loaded ads it shows the wrapped list unchanged.
 */
public class MaxRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every ad row reports this view type, and onCreateViewHolder checks for it to build an empty
     * FrameLayout holder instead of asking the wrapped adapter.
     */
    private static final int AD_VIEW_TYPE = 0x4D41580;

    private final Activity activity;
    private final RecyclerView.Adapter adapter;
    private final MaxNativeAdLoader adLoader;
    /**
     * Kept index-aligned with ads: the n-th view and the n-th MaxAd belong to the same ad, and the
     * ad row of group n shows adViews.get(n).
     */
    private final List<MaxNativeAdView> adViews = new ArrayList<>();
    private final List<MaxAd> ads = new ArrayList<>();
    /**
     * Number of items between two ads. Zero or less turns placement off everywhere: nothing loads,
     * there are no ad rows and positions are unchanged.
     */
    private int showRate;
    /**
     * Layout resource for ad views; zero makes loadAds use the built-in default layout.
     */
    private int adItemId;

    public MaxRecyclerAdapter(Activity activity, RecyclerView.Adapter adapter, String adUnitId) {
        this.activity = activity;
        this.adapter = adapter;
        adLoader = new MaxNativeAdLoader(adUnitId, activity);
        adLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                adViews.add(nativeAdView);
                ads.add(ad);
                // A new ad can add a row and shift every later position, so the whole list is
                // redrawn.
                notifyDataSetChanged();
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                AdLog.logMessage("native ad not loaded: " + error);
            }
        });
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                // Both ends of the changed range are mapped, so any ad inside it is included. With
                // showRate 3 and one ad, wrapped items 2..3 become rows 2..4, and rows 2, 3 (the
                // ad) and 4 are notified.
                int start = getAdjustedPosition(positionStart);
                notifyItemRangeChanged(start, getAdjustedPosition(positionStart + itemCount - 1) + 1 - start, payload);
            }

            // Placed ads keep their places while items shift past them: with an ad placed, an insert, removal or move redraws the list.
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (ads.isEmpty()) {
                    notifyItemRangeInserted(positionStart, itemCount);
                } else {
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                if (ads.isEmpty()) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                } else {
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                if (ads.isEmpty()) {
                    notifyItemMoved(fromPosition, toPosition);
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setShowRate(int showRate) {
        this.showRate = showRate;
    }

    public void setAdItemId(int layoutId) {
        this.adItemId = layoutId;
    }

    /** Asks for as many ads as the wrapped list has places for. */
    public void loadAds() {
        if (showRate <= 0) {
            return;
        }
        // With 10 items and showRate 3 there are 3 places, so with one ad loaded two more loads
        // are requested. ads.size() counts only ads that have already loaded.
        int places = adapter.getItemCount() / showRate;
        for (int i = ads.size(); i < places; i++) {
            // Each request gets its own view bound to the ids in the chosen layout.
            adLoader.loadAd(new MaxNativeAdView(new MaxNativeAdViewBinder.Builder(adItemId != 0 ? adItemId : R.layout.native_ad_locat_mopub)
                    .setTitleTextViewId(R.id.native_title)
                    .setBodyTextViewId(R.id.native_text)
                    .setAdvertiserTextViewId(R.id.native_advertiser)
                    .setIconImageViewId(R.id.native_icon_image)
                    .setMediaContentViewGroupId(R.id.native_media_view)
                    .setOptionsContentViewGroupId(R.id.options_view)
                    .setCallToActionButtonId(R.id.native_cta)
                    .build(), activity));
        }
    }

    public void clearAds() {
        // Each ad is destroyed through the loader, then both lists are emptied together so they
        // stay aligned.
        for (MaxAd ad : ads) {
            adLoader.destroy(ad);
        }
        ads.clear();
        adViews.clear();
        notifyDataSetChanged();
    }

    public void onDestroy() {
        // The ads are destroyed before the loader itself.
        clearAds();
        adLoader.destroy();
    }

    /** The number of ads shown before position {@code position} of this adapter, or -1 if it holds an ad. */
    private int adsBefore(int position) {
        if (showRate <= 0) {
            return 0;
        }
        // Each group of showRate items plus its ad fills slot rows. With showRate 3 and one ad,
        // row 3 is the ad (3 % 4 == 3 and group 0 < 1). Row 7 also gives 3, but group 1 has no ad,
        // so it is an item with one ad before it.
        int slot = showRate + 1;
        int ad = position / slot;
        if (position % slot == showRate && ad < ads.size()) {
            return -1;
        }
        // Groups past the last loaded ad hold no ad, so the count is capped at ads.size().
        return Math.min(ad, ads.size());
    }

    public boolean isAd(int position) {
        return adsBefore(position) < 0;
    }

    /** The position in the wrapped list of this adapter's {@code position}. */
    public int getOriginalPosition(int position) {
        int before = adsBefore(position);
        return before < 0 ? -1 : position - before;
    }

    /** This adapter's position of the wrapped list's {@code position} (getOriginalPosition the other way). */
    private int getAdjustedPosition(int position) {
        // Inverse of getOriginalPosition: with showRate 3 and one ad, wrapped item 3 becomes row 4
        // and item 2 stays row 2.
        return showRate <= 0 ? position : position + Math.min(position / showRate, ads.size());
    }

    @Override
    public int getItemCount() {
        int count = adapter.getItemCount();
        // Only full groups of showRate items get an ad, so an ad can be the last row: 6 items,
        // showRate 3 and 5 ads give 8 rows.
        int placed = showRate <= 0 ? 0 : Math.min(ads.size(), count / showRate);
        return count + placed;
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? AD_VIEW_TYPE : adapter.getItemViewType(getOriginalPosition(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD_VIEW_TYPE) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isAd(position)) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            frame.removeAllViews();
            // The ad's group number is its index in adViews; with showRate 3, row 3 shows
            // adViews.get(0).
            MaxNativeAdView view = adViews.get(position / (showRate + 1));
            // An Android view can have only one parent, so the ad view is detached from the frame
            // it was last bound to. removeAllViews above empties a recycled frame before the new
            // view goes in.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            frame.addView(view);
        } else {
            // Item rows are bound by the wrapped adapter at their original position.
            adapter.onBindViewHolder(holder, getOriginalPosition(position));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (isAd(position)) {
            // Ads have nothing to update in part, so a bind with payloads redraws them fully.
            onBindViewHolder(holder, position);
        } else {
            adapter.onBindViewHolder(holder, getOriginalPosition(position), payloads);
        }
    }
}
