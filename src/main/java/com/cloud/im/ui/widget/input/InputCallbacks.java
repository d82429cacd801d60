/*
 * Groups the listener interfaces used by the chat input area: menu actions, gift selection, quick
 * answers, text and voice input, and a blocker tap. AllCallbackListener bundles four of them so
 * one object can be passed as each. GiftCallback is not part of that bundle.
 */
package com.cloud.im.ui.widget.input;

import android.view.View;

import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.IMAnswerItem;

public interface InputCallbacks {
    /**
     * It has no method bodies, so a concrete subclass must implement every method of the four
     * interfaces.
     */
    abstract class AllCallbackListener implements MenuListener, AnswerListener, InputListener, BlockListener {
    }

    interface MenuListener {

        void onCamera();

        void onQuickMessage();

        void onPhoto();

        void onVideoCall();

        void onVoiceCall();

        void onGift();
    }


    interface GiftCallback {

        void onGuideDismissed();

        void onGiftSelected(int page, IMGiftBean giftBean, int index);

        void onGiftRecharge(View view);
    }

    interface AnswerListener {
        void onAnswer(ChatMessage message, String action, IMAnswerItem answerInfo);
    }

    interface InputListener {
        void onSendText(String content);

        void onSendVoice(final String str, final int start);

        void onKeyboardVisible(final boolean hasFocus);

        void onTyping(final String content);

        void onPreSend();
    }

    interface BlockListener {
        void onClickBlocker();

    }
}
