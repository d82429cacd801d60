/*
 * Runs the app's IMClient under Robolectric against an in-process ImServer. setUp starts the
 * server and points IMConfig at its API URL. User A logs in through IMClient, while user B is an
 * ImPeer socket that sends raw frames and awaits frames by command number. waitFor polls a
 * condition while draining the main looper, where client callbacks are posted. tearDown logs A
 * out, closes the peer and stops the server, so each test has its own server. Listeners added to
 * the singleton client are removed in finally blocks so they do not outlive their test.
 */
package com.cloud.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cloud.im.call.CallManager;
import com.cloud.im.call.EmojiPlayTracker;
import com.cloud.im.db.cache.ChatMessageCache;
import com.cloud.im.db.cache.NewMessageCache;
import com.cloud.im.db.cache2.ChatMessageDao;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.live.IMLiveMsgType;
import com.cloud.im.model.live.LiveMessage;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.model.mediacall.IMMediaCallType;
import com.cloud.im.model.message.ChatStatus;
import com.cloud.im.model.message.ChatType;
import com.cloud.im.model.message.TipsType;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgTipsEntity;
import com.cloud.im.model.newmsg.MsgTypingEntity;
import com.cloud.im.proto.PbAudioRoom;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbLiveMessage;
import com.cloud.im.proto.PbMediaCall;
import com.cloud.im.proto.PbMessage;
import com.cloud.im.mediacall.MediaCallAdapter;
import com.google.protobuf.ByteString;
import com.ixnoria.server.im.ImPeer;
import com.ixnoria.server.im.ImServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * The IM jobs through the replacement server: user A is the app's IMClient, user B a bare peer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IMSApplication.class)
public class IMClientTest {
    private static final long A = 1001;
    private static final long B = 1002;

    private ImServer server;
    private ImPeer peer;

    @Before
    public void setUp() throws Exception {
        server = ImServer.start();
        IMConfig.builder().apiBaseUrl(server.apiBaseUrl());
    }

    @After
    public void tearDown() {
        IMClient.getInstance().logout();
        if (peer != null) {
            peer.close();
        }
        server.stop();
    }

    /**
     * Builds the user record that IMClient connects as or sends a message to, with a token of the
     * form token-<uid>.
     */
    private static IMConversation user(long uid, String name) {
        IMConversation user = new IMConversation();
        user.setUserId(uid);
        user.setToken("token-" + uid);
        user.setNickname(name);
        return user;
    }

    private void connectA() {
        // Returns only once the socket is up, so a test can send right away.
        IMClient.getInstance().connect(user(A, "alice"), null, null);
        waitFor(() -> IMClient.getInstance().isSocketConnected());
    }

    private static void waitFor(BooleanSupplier condition) {
        // Ten-second deadline; the assertion fails the test once it has passed.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Robolectric runs main-looper tasks only when idled, so each poll lets posted
            // callbacks and cache updates run before the condition is checked again. The 20 ms
            // sleep gives socket threads time.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs work posted along with the change the condition saw, before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messagesGoBothWaysAndAreStored() throws Exception {
        connectA();
        peer = ImPeer.login(server.socketPort(), B, "token-b");
        List<ChatMessage> shown = new ArrayList<>();
        MessageStatusListener listener = new MessageStatusListener() {
            @Override
            public void onMessagesReceived(List<ChatMessage> messages) {
                shown.addAll(messages);
            }

            @Override
            public void onMessageStatusChanged(String msgId, ChatStatus status, boolean isContact) {
            }
        };
        IMClient.getInstance().addMessageListener(listener);
        try {
            String id = peer.sendText(A, "hello alice", "bob");
            waitFor(() -> ChatMessageCache.getInstance().getMessageByMsgId(id) != null);
            assertEquals("hello alice", ChatMessageCache.getInstance().getMessageByMsgId(id).content);
            // B's message counts as one unread message and is also handed to the listener.
            waitFor(() -> IMClient.getInstance().getUnreadCount() == 1);
            waitFor(() -> !shown.isEmpty());
            assertEquals(id, shown.get(0).msgId);

            ChatMessage reply = MessageBuilder.create(B).text("hi bob").build();
            CallManager.getInstance().sendMessage(reply, user(B, "bob"));
            // A's reply reaches the peer as a frame whose body is a Msg from A with a Text inside;
            // assertNotNull fails the test if no frame came.
            PbFrame.Frame frame = peer.await(1286, 5000);
            assertNotNull(frame);
            PbMessage.Msg msg = PbMessage.Msg.parseFrom(frame.getBody());
            assertEquals(A, msg.getFromUin());
            assertEquals("hi bob", PbMessage.Text.parseFrom(msg.getContent()).getContent().toStringUtf8());
            // the server's ack marks the stored message as delivered
            waitFor(() -> ChatMessageCache.getInstance().getMessageByMsgId(reply.msgId).status == ChatStatus.RECV_UNREADED);
        } finally {
            // Removed even on failure, so the listener does not stay on the shared client for
            // later tests.
            IMClient.getInstance().removeMessageListener(listener);
        }
    }

    @Test
    public void offlineMessagesArriveOnConnect() throws Exception {
        peer = ImPeer.login(server.socketPort(), B, "token-b");
        String first = peer.sendText(A, "while you were away", "bob");
        String second = peer.sendText(A, "second", "bob");
        // The peer awaits two frames of command 1282 before A connects, so A logs in only after
        // both of B's sends have been answered to the peer.
        peer.await(1282, 5000);
        peer.await(1282, 5000);
        connectA();
        waitFor(() -> NewMessageCache.getInstance().getUnreadCount() == 2);
        assertNotNull(ChatMessageCache.getInstance().getMessageByMsgId(first));
        assertNotNull(ChatMessageCache.getInstance().getMessageByMsgId(second));
    }

    /** Sends B's message of this content type and content to A; returns its msgId. */
    private String sendOfType(int contentType, ByteString content) {
        String msgId = UUID.randomUUID().toString();
        // A raw Msg built by hand, so any content type number can be sent.
        peer.send(1281, A, PbMessage.Msg.newBuilder().setFromUin(B).setToUin(A).setRelation(1).setMsgId(msgId)
                .setTimestamp(System.currentTimeMillis()).setTalkType(1).setFromNickname("bob")
                .setContentType(contentType).setContent(content).build());
        return msgId;
    }

    @Test
    public void typingMessageIsStoredWithItsTextAndTime() throws Exception {
        connectA();
        peer = ImPeer.login(server.socketPort(), B, "token-b");
        String id = sendOfType(ChatType.TYPING_TEXT.value(),
                PbMessage.TypingText.newBuilder().setContent("typed").setTypingTime(3000).build().toByteString());
        waitFor(() -> ChatMessageCache.getInstance().getMessageByMsgId(id) != null);
        // The typing payload is decoded into the stored message's extension data.
        MsgTypingEntity typing = (MsgTypingEntity) ChatMessageCache.getInstance().getMessageByMsgId(id).extensionData;
        assertEquals("typed", typing.content);
        assertEquals(3000, typing.typingTime);
    }

    @Test
    public void messageOfAnUnknownTypeKeepsItsStoredTypeWhenSavedAgain() throws Exception {
        connectA();
        peer = ImPeer.login(server.socketPort(), B, "token-b");
        // Two messages of content types 77 and 78 are stored, and the test then checks that saving
        // the first again keeps the type its row got when first stored.
        String first = sendOfType(77, ByteString.EMPTY);
        waitFor(() -> ChatMessageCache.getInstance().getMessageByMsgId(first) != null);
        String second = sendOfType(78, ByteString.EMPTY);
        waitFor(() -> ChatMessageCache.getInstance().getMessageByMsgId(second) != null);
        int stored = ChatMessageDao.getInstance().getByMsgId(first).getMsgType();

        ChatMessage again = ChatMessageCache.getInstance().getMessageByMsgId(first);
        // The second message is read between loading and saving the first, so the save comes after
        // a read of another message.
        ChatMessageCache.getInstance().getMessageByMsgId(second);
        ChatMessageCache.getInstance().saveMessage(again);
        assertEquals(stored, ChatMessageDao.getInstance().getByMsgId(first).getMsgType());
    }

    @Test
    public void blockedUserGetsNothingAndTheBlockIsKept() throws Exception {
        connectA();
        peer = ImPeer.login(server.socketPort(), B, "token-b");
        // With B blocked, sending to B puts no frame at the peer within the 500 given to await,
        // and instead stores a tip message of type BLOCKED under B's id.
        IMClient.getInstance().addBlocked(B);
        CallManager.getInstance().sendMessage(MessageBuilder.create(B).text("not sent").build(), user(B, "bob"));
        assertNull(peer.await(1286, 500));
        ChatMessage tip = ChatMessageCache.getInstance().getMessageById(B);
        assertEquals(TipsType.BLOCKED, ((MsgTipsEntity) tip.extensionData).type);

        // the block list is stored: it holds after a new login
        IMClient.getInstance().logout();
        connectA();
        assertTrue(IMClient.getInstance().isBlocked(B));
        IMClient.getInstance().removeBlocked(B);
        assertTrue(!IMClient.getInstance().isBlocked(B));
    }

    @Test
    public void messageWhoseAnswerNeverComesEndsAsFailed() {
        int timeout = IMConfig.requestTimeout;
        // A short request timeout makes the failure come quickly. The old value is restored in
        // finally so other tests run with it.
        IMConfig.requestTimeout = 300;
        try {
            connectA();
            ChatMessage msg = MessageBuilder.create(B).text("no answer").build();
            // The message is stored first, so the status change on timeout has a stored message to
            // update.
            ChatMessageCache.getInstance().saveMessage(msg);
            // a frame the server leaves unanswered, tracked under the message's id, on an open socket
            IMClient.getInstance().sendFrame(PbFrame.Frame.newBuilder().setVersion(1).setCmd(9999).build(), msg.msgId);
            waitFor(() -> ChatMessageCache.getInstance().getMessageByMsgId(msg.msgId).status == ChatStatus.SEND_FAIL);
        } finally {
            IMConfig.requestTimeout = timeout;
        }
    }

    @Test
    public void callInviteReachesTheCalleeAndIsAnswered() throws Exception {
        connectA();
        peer = ImPeer.login(server.socketPort(), B, "token-b");
        List<IMMediaCallConnectInfo> invites = new ArrayList<>();
        MediaCallListener listener = new MediaCallAdapter() {
            @Override
            public void onMediaCallConnected(IMMediaCallConnectInfo connected) {
                invites.add(connected);
            }
        };
        IMClient.getInstance().addNoticeListener(listener);
        try {
            // B invites A to a video call in room-7 through command 1792. MediaCallAdapter lets
            // the listener override only the connected callback.
            peer.send(1792, A, PbMediaCall.C2SMediaCallReq.newBuilder().setFromUin(B).setToUin(A).setCommandId("c1")
                    .setRoomId("room-7").setMediaType(IMMediaCallType.VIDEO.value()).setFromNickname("bob").build());
            waitFor(() -> !invites.isEmpty());
            assertEquals(B, invites.get(0).fromUin);
            assertEquals("room-7", invites.get(0).roomId);

            // Accepting sends the peer a frame whose body is an S2CMediaCallNtyAckRsp with A as
            // sender.
            CallManager.getInstance().acceptMediaCall(B, "room-7", IMMediaCallType.VIDEO);
            PbFrame.Frame accepted = peer.await(1796, 5000);
            assertEquals(A, PbMediaCall.S2CMediaCallNtyAckRsp.parseFrom(accepted.getBody()).getFromUin());
        } finally {
            IMClient.getInstance().removeNoticeListener(listener);
        }
    }

    @Test
    public void voiceRoomMessageReachesTheRoomMembers() throws Exception {
        connectA();
        peer = ImPeer.login(server.socketPort(), B, "token-b");
        List<LiveMessage> heard = new ArrayList<>();
        LiveMessageListener listener = heard::add;
        IMClient.getInstance().addMessageListener(listener);
        try {
            // A enters room 77, and B joins it through command 2048 and waits for 2049 before
            // sending a live text to the room.
            EmojiPlayTracker.getInstance().enterRoom(77, 1);
            peer.send(2048, 77, PbAudioRoom.C2SAudioRoomReq.newBuilder().setFromUin(B).setRoomId(77).build());
            peer.await(2049, 5000);
            peer.send(1025, 77, PbLiveMessage.LiveMsg.newBuilder().setMsgId("m1").setRoomId(77).setFromNickname("bob")
                    .setContentType(IMLiveMsgType.TEXT.value()).setContent(PbLiveMessage.Text.newBuilder()
                            .setContent(ByteString.copyFromUtf8("hi room")).build().toByteString()).build());
            waitFor(() -> !heard.isEmpty());
            assertEquals(B, heard.get(0).fromUin);
            // The text content was sent as UTF-8 bytes and arrives in the LiveMessage as a string.
            assertEquals("hi room", heard.get(0).content);
        } finally {
            IMClient.getInstance().removeMessageListener(listener);
        }
    }
}
