package com.ixnoria.live.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.cloud.im.IMClient;
import com.cloud.im.IMConfig;
import com.cloud.im.db.cache.ChatMessageCache;
import com.cloud.im.model.IMConversation;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbMessage;
import com.cloud.im.ui.R;
import com.google.gson.Gson;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.ApiServer;
import com.ixnoria.live.server.Record;
import com.ixnoria.live.ui.me.bean.UserDetail;
import com.ixnoria.server.im.ImPeer;
import com.ixnoria.server.im.ImServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The chat screen: a typed text and a picture reach the other user, an empty text is not sent, the reply is stored. */
@RunWith(RobolectricTestRunner.class)
public class IMChatActivityTest {
    private ApiServer api;
    private ImServer im;
    private ImPeer peer;
    private long uid;

    @Before
    public void setUp() throws Exception {
        api = new ApiServer().start();
        UserManager.getInstance().setApiUrl(api.baseUrl());
        im = ImServer.start();
        uid = api.store.createUser(3, "device-a", new Record().with("userName", "alice")).getLong("userId");
        UserManager.getInstance().setToken(api.store.openSession(uid));
        UserDetail me = new Gson().fromJson("{\"userId\":" + uid + ",\"userName\":\"alice\",\"type\":1,\"membership\":1}", UserDetail.class);
        UserManager.getInstance().setUserInfo(me);
        IMConfig.builder().socketFactory(MessageManager.getInstance()).apiBaseUrl(im.apiBaseUrl());
        IMConversation self = MessageConverter.toImModel(me);
        self.setToken(UserManager.getInstance().getToken());
        IMClient.getInstance().connect(self, null, null);
        waitFor(() -> IMClient.getInstance().isSocketConnected());
        peer = ImPeer.login(im.socketPort(), 3002, "token-3002");
    }

    @After
    public void tearDown() {
        IMClient.getInstance().logout();
        peer.close();
        im.stop();
        api.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendTextAndReceiveReply() throws Exception {
        IMConversation bob = new IMConversation();
        bob.setUserId(3002);
        bob.setNickname("bob");
        IMChatActivity chat = Robolectric.buildActivity(IMChatActivity.class,
                IMChatActivity.getStartIntent(RuntimeEnvironment.getApplication(), 3002, bob)).setup().get();
        EditText input = chat.findViewById(R.id.input);

        input.setText("");
        chat.findViewById(R.id.send).performClick();
        assertNull(peer.await(1286, 500));   // empty text: nothing goes out

        input.setText("hello bob");
        chat.findViewById(R.id.send).performClick();
        PbFrame.Frame sent = peer.await(1286, 5000);
        assertEquals("hello bob", PbMessage.Text.parseFrom(PbMessage.Msg.parseFrom(sent.getBody()).getContent())
                .getContent().toStringUtf8());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        chat.findViewById(R.id.menu_picture).performClick();
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        PbFrame.Frame[] got = new PbFrame.Frame[1];
        waitFor(() -> {
            try {
                return (got[0] = peer.await(1286, 20)) != null;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        String url = PbMessage.Picture.parseFrom(PbMessage.Msg.parseFrom(got[0].getBody()).getContent()).getFid();
        assertTrue(url, url.contains("/files/"));   // the URL the API server gave the upload

        String reply = peer.sendText(uid, "hi alice", "bob");
        waitFor(() -> ChatMessageCache.getInstance().getMessageByMsgId(reply) != null);
        assertEquals("hi alice", ChatMessageCache.getInstance().getMessageByMsgId(reply).content);
    }
}
