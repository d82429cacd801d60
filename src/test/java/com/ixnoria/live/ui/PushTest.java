/*
 * Calls the app's MiPush receiver directly, as the SDK would, in three independent cases. An
 * arrived message whose content is a Base64-encoded system notify protobuf must post one
 * notification titled and routed from that notify, and must store a push report with its id. A
 * register command result must store a token map on the signed-in user's record. A clicked message
 * with no running screens must start the splash with the raw content. Arrival and registration
 * finish asynchronously, so those cases poll with await before asserting.
 */
package com.ixnoria.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.util.Base64;

import com.cloud.im.model.notify.SysNotifyType;
import com.cloud.im.proto.PbSysNotify;
import com.google.protobuf.ByteString;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.home.FeedTestSupport;
import com.ixnoria.live.ui.rank.RankActivity;
import com.ixnoria.live.util.lifecycle.ActivityStack;
import com.ixnoria.live.xiaomi.MiPushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/**
 * A push as MiPush hands it to the app's receiver: its arrival is notified and reported; a tap opens the splash; the
 * registration's token is bound to the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The Robolectric application is the context handed to the receiver and the source of system
     * services and started intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final FeedTestSupport support = new FeedTestSupport();

    /**
     * Builds a message carrying only a content string, which each test fills in its own format.
     */
    private static MiPushMessage push(String content) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        return message;
    }

    @Test
    public void arrivedPushIsNotifiedAndReported() throws Exception {
        // The notify is serialised to bytes and Base64-encoded with default flags before it goes
        // in as the message content. Its one entry's jump link leads to the rank screen.
        String content = Base64.encodeToString(PbSysNotify.S2CSysNotify.newBuilder().setNotifyId("n-1")
                .addNotifyList(PbSysNotify.SingleSysNotify.newBuilder().setClassify(SysNotifyType.SYS_MESSAGE.value())
                        .setTitle("Top hosts").setContent(ByteString.copyFromUtf8("See this week's ranking"))
                        .setJumpLink("gaga://gaga.live/rank"))
                .build().toByteArray(), Base64.DEFAULT);
        new MiPushMessageReceiver().onNotificationMessageArrived(app, push(content));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Both the notification and the stored report must appear, because waiting on only one
        // could assert before the other is written.
        FeedTestSupport.await(() -> shadowOf(manager).size() == 1 && !support.server.store.list("push").isEmpty());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Top hosts", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(RankActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // The report's id is the notify id set on the protobuf, not its title.
        assertEquals("n-1", support.server.store.list("push").get(0).getString("id"));
    }

    @Test
    public void registeredPushTokenIsBoundToTheUser() throws Exception {
        Record user = support.signIn(support.user("Anna", 1, 0));
        MiPushCommandMessage registered = new MiPushCommandMessage();
        registered.setCommand("register");
        registered.setCommandArguments(List.of("mi-token-1"));
        new MiPushMessageReceiver().onCommandResult(app, registered);

        // The token map lands on the user record asynchronously, so the test waits for the key to
        // exist.
        FeedTestSupport.await(() -> user.get("pushTokens") != null);
        Map<?, ?> tokens = (Map<?, ?>) user.get("pushTokens");
        assertEquals("mi-token-1", tokens.get("xiaomiToken"));
        assertEquals("1.0", tokens.get("appVersion"));
        assertEquals(Build.MODEL, tokens.get("model"));
        // A MiPush registration writes no huaweiToken entry.
        assertFalse(tokens.containsKey("huaweiToken"));
    }

    @Test
    public void tappedPushOpensTheSplashWithItsContent() {
        // The app is not running: no screen of earlier tests is left on the app's activity stack.
        for (Activity top; (top = ActivityStack.getInstance().getTopActivity()) != null; ) {
            ActivityStack.getInstance().removeActivity(top);
        }
        new MiPushMessageReceiver().onNotificationMessageClicked(app, push("abc"));
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("abc", splash.getStringExtra("content"));
    }
}
