/*
 * Callback contracts for the live input bar: text input and send, emoji send, gift send and panel
 * taps, and menu button taps. AllCallbacks is an abstract class implementing all four, so one
 * object can serve them together. IMLiveInputView.setAllCallback stores it as both the input and
 * the menu callback.
 */
package com.cloud.im.ui.widget.liveinput;

import android.view.View;

import com.cloud.im.http.model.IMLiveGiftBean;
import com.cloud.im.model.live.AtUserBean;
import com.cloud.im.model.live.LiveGiftItem;

import java.util.List;

public interface LiveInputCallbacks {

    interface InputCallback {
        void onTextChanged(String text);

        /**
         * The mention list passed from IMLiveInputView is a copy, so the receiver may keep it.
         */
        void onSend(String text, List<AtUserBean> atUsers);

        void onFocusChanged(boolean hasFocus);
    }

    abstract class AllCallbacks implements EmojiSendCallback, GiftSendCallback, InputCallback, MenuCallback {
    }

    interface EmojiSendCallback {
        void onSendEmoji(int position, String name, int emoji);
    }

    interface GiftSendCallback {
        void onSendGift(int position, IMLiveGiftBean giftBean, List<LiveGiftItem> giftUsers, int count);

        void onPanelClick(View rootView);
    }

    interface MenuCallback {
        void onGiftClick();

        /**
         * Each menu callback receives the state int as held when the tap is handled. For voice
         * this is after the toggle, and for emoji it is unchanged.
         */
        void onEmojiClick(int emojiState);

        void onShareClick();

        void onMusicClick(int musicState);

        void onVoiceClick(int voiceState);

        void onSpeakClick(int speakState);
    }

}
