/*
 * First header row, holding an ad view that is supplied from outside. It hides the shared
 * conversation layout. showAd replaces whatever the ad container holds and hides the container
 * when it is given null. bindView and updateStatus do nothing, so rebinding the row leaves the ad
 * alone.
 */
package com.cloud.im.ui.widget.conversion;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cloud.im.model.newmsg.Conversation;

/** First header row: holds the native ad the list's owner puts into adLayout. */
public class IMConversationVHAd extends IMConversationVHBase {
    public final ViewGroup adLayout;

    public IMConversationVHAd(@NonNull View itemView, IMConversationAdapter adapter) {
        super(itemView, adapter);
        adLayout = adLayout();
        itemLayout.setVisibility(View.GONE);
    }

    public void showAd(View adView) {
        // Clearing first keeps at most one ad view in the container.
        adLayout.removeAllViews();
        if (adView != null) {
            adLayout.addView(adView);
        }
        adLayout.setVisibility(adView != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindView(Conversation item, int position) {
    }

    @Override
    public void updateStatus(Conversation item) {
    }
}
