/*
 * Callback for a gift tap, carrying the gift, its view and count.
 */
package com.cloud.im.ui.widget.liveinput;

import android.view.View;

import com.cloud.im.http.model.IMLiveGiftBean;

public interface GiftClickListener {
    void onGiftItemClick(int position, View view, String title, IMLiveGiftBean giftBean, int count);
}
