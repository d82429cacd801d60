/*
 * Receives a tapped answer row: its view, action string, item and position.
 */
package com.cloud.im.ui.widget.input;

import android.view.View;

import com.cloud.im.model.newmsg.IMAnswerItem;

public interface ItemClickCallback {

    void onAnswerClick(View view, String action, IMAnswerItem answerInfo, int position);
}
