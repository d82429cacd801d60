package com.ixnoria.live.ui.message.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgGiftEntity;
import com.ixnoria.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A gift that arrives shows as a banner over the screen in front, then leaves it. */
@RunWith(RobolectricTestRunner.class)
public class GlobalGiftViewTest {

    @Test
    @SuppressWarnings("unchecked")
    public void giftBannerShowsThenGoes() {
        // The banner is added to the content view of the activity in front, so one must exist.
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();
        ChatMessage msg = new ChatMessage();
        msg.fromNick = "bob";
        MsgGiftEntity gift = new MsgGiftEntity();
        gift.num = 3;
        gift.userInfo = new IMConversation();
        gift.userInfo.setNickname("anna");
        msg.extensionData = gift;

        // The static listener is called directly, as an arriving gift would call it.
        GlobalGiftView.giftListener.onChatGift(msg, gift);
        ViewGroup content = front.findViewById(android.R.id.content);
        TextView num = content.findViewById(R.id.im_live_gift_view_num);
        assertNotNull(num);
        // The count is shown as "X " followed by num, here 3.
        assertEquals("X 3", num.getText().toString());
        // The to-nick comes from the gift's userInfo, "anna", not from the sender's fromNick.
        assertEquals("anna", ((TextView) content.findViewById(R.id.im_live_gift_view_to_nick)).getText().toString());

        // idleFor moves the looper clock four seconds without waiting, past the banner's time on
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(content.findViewById(R.id.im_live_gift_view_num));
    }
}
