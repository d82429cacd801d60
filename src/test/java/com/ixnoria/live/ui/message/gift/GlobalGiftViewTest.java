/*
 * Drives two gift displays directly, without any IM connection: a chat gift handed to
 * GlobalGiftView's static listener must put a banner into the front activity's content view with
 * its count and recipient, and the banner must be gone once the main looper has run four seconds
 * of queued work; a live gift bound to IMLiveGiftCommonView with a 3000 ms display time must show
 * its first counting step at once.
 */
package com.ixnoria.live.ui.message.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.im.model.IMConversation;
import com.cloud.im.model.live.LiveGiftInfo;
import com.cloud.im.model.live.LiveMessage;
import com.cloud.im.model.live.LiveSendGiftInfo;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgGiftEntity;
import com.cloud.im.ui.widget.livegift.IMLiveGiftCommonView;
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
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();
        ChatMessage msg = new ChatMessage();
        msg.fromNick = "bob";
        MsgGiftEntity gift = new MsgGiftEntity();
        gift.num = 3;
        // The recipient's nickname comes from gift.userInfo, not msg.fromNick, so the assertion
        // below expects "anna", not "bob".
        gift.userInfo = new IMConversation();
        gift.userInfo.setNickname("anna");
        msg.extensionData = gift;

        GlobalGiftView.giftListener.onChatGift(msg, gift);
        ViewGroup content = front.findViewById(android.R.id.content);
        TextView num = content.findViewById(R.id.im_live_gift_view_num);
        assertNotNull(num);
        // The banner writes the count with a capital X and a space, while the live gift view below
        // uses a lowercase x.
        assertEquals("X 3", num.getText().toString());
        assertEquals("anna", ((TextView) content.findViewById(R.id.im_live_gift_view_to_nick)).getText().toString());

        // Runs every main-looper task due within four seconds, so the banner's removal must be
        // scheduled no later than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(content.findViewById(R.id.im_live_gift_view_num));
    }

    /** A live gift of 60 shown for 3 s counts up in steps that fit those 3 s: 10 pulses of 6. */
    @Test
    @SuppressWarnings("unchecked")
    public void liveGiftCountsWithinItsOwnDisplayTime() {
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout parent = new LinearLayout(front);
        front.setContentView(parent);
        LiveMessage msg = new LiveMessage();
        LiveSendGiftInfo send = new LiveSendGiftInfo();
        send.giftInfo = new LiveGiftInfo();
        send.giftInfo.num = 60;
        msg.extData = send;

        IMLiveGiftCommonView view = IMLiveGiftCommonView.create(parent, null).bindGift(msg, 3000);
        // Read straight after binding: 60 over 3000 ms gives a first step of 6, not 1.
        assertEquals("x 6", ((TextView) view.findViewById(R.id.im_live_gift_view_num)).getText().toString());
    }
}
