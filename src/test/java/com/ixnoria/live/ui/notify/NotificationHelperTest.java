/*
 * Checks that NotificationHelper posts a message notification whose text counts the chat's unread
 * messages and whose tap opens IMChatActivity. The same message for chat 4002 is posted three
 * times, and each time the test polls the shadow NotificationManager until the first notification
 * has the expected text. Two posts give "[2] ping", and after resetUnread(4002) the text goes back
 * to plain "ping".
 */
package com.ixnoria.live.ui.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.cloud.im.model.newmsg.ChatMessage;
import com.ixnoria.live.ui.message.IMChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A message notification counts the unread messages of its chat, opens that chat, and starts over after resetUnread. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void messagesCountUpOpenTheChatAndReset() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ChatMessage message = new ChatMessage();
        // The chat id that resetUnread is later given.
        message.convId = 4002;
        message.fromNick = "bob";
        message.content = "ping";

        NotificationHelper.notifyMessages(app, Collections.singletonList(message));
        // Notifications may be posted asynchronously, so the test polls rather than reading at
        // once.
        waitForText(manager, "ping");
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(IMChatActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        NotificationHelper.notifyMessages(app, Collections.singletonList(message));
        // A second message in the same chat shows the count "[2]" before the content.
        waitForText(manager, "[2] ping");

        // Resets the chat's count, so the next message shows no count.
        NotificationHelper.resetUnread(4002);
        NotificationHelper.notifyMessages(app, Collections.singletonList(message));
        waitForText(manager, "ping");
    }

    private static void waitForText(NotificationManager manager, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Polls every 20 ms for up to 10 seconds until the first posted notification's text equals
        // the expected string.
        while (shadowOf(manager).getAllNotifications().isEmpty() || !text.equals(String.valueOf(shadowOf(manager).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT)))) {
            assertTrue("timed out waiting for " + text, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
