package com.cloud.im.ui.widget.input;

import android.view.View;

import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.IMAnswerItem;

/**
 * Listener contracts for the chat input area.
 */
public interface InputCallbacks {
    /**
     * A subclass must implement the menu, answer, input and block listeners. GiftCallback is not
     * part of this set.
     */
    abstract class AllCallbackListener implements MenuListener, AnswerListener, InputListener, BlockListener {
    }

    interface MenuListener {

        void onPanelShow();

        void onPanelHide();

        void onPanelOpen();

        void onPanelClose();

        void onPanelReset();

        void onPanelDestroy();
    }


    interface GiftCallback {

        void onPanelDismiss();

        /**
         * index is the gift's position within the given page.
         */
        void onGiftPicked(int page, IMGiftBean giftBean, int index);

        void onGiftViewClicked(View view);
    }

    interface AnswerListener {
        void onMessageSend(ChatMessage message, String action, IMAnswerItem answerInfo);
    }

    interface InputListener {
        void onTextSubmit(String content);

        void onTextChangedAt(final String str, final int start);

        void onFocusChanged(final boolean hasFocus);

        void onTextChanged(final String content);

        void onInputCleared();
    }

    interface BlockListener {
        void onClickBlocker();

    }
}
