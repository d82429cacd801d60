/*
 * Reports a tapped gift cell with its page, view, action, gift and index.
 */
package com.cloud.im.ui.widget.input;

import android.view.View;

import com.cloud.im.http.model.IMGiftBean;

public interface GiftClickCallback {

    void onGiftClick(int page, View view, String action, IMGiftBean giftBean, int index);
}
