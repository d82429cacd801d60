package com.ixnoria.live.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cloud.im.IMClient;
import com.cloud.im.IMConfig;
import com.cloud.im.db.cache.ChatMessageCache;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.message.ChatDirection;
import com.cloud.im.model.message.ChatType;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.IMAnswerItem;
import com.cloud.im.model.newmsg.MsgPrivacyPicEntity;
import com.cloud.im.model.newmsg.MsgQuestionEntity;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.proto.PbMessage;
import com.cloud.im.ui.R;
import com.cloud.im.ui.gift.TimeFormatter;
import com.cloud.im.ui.widget.input.IMInputView;
import com.google.gson.Gson;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.server.ApiServer;
import com.ixnoria.live.server.FeedApi;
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

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The chat screen: a typed text and a picture (a host's private one too) reach the other user, their rows end their
 * spinners on the ack, an empty text is not sent, the reply is stored, a blocked user's texts no longer arrive;
 * a gift from the gift panel, a gift that the other user asked for and the unlock of a private picture are charged;
 * a quick reply of the server's tabs is sent, a translation is bought and shown, a host's chat starts the bonus task and
 * shows its bar (a member's chat shows none), and holding "Hold to talk" records.
 */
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
        FeedApi feed = new FeedApi(api.store);
        im.setGiftSink((from, to, gift) -> feed.chatGift(from, to, gift.getGiftId(), gift.getNum()));
        im.setBlockCheck(feed::blocked);
        uid = api.store.createUser(3, "device-a", new Record().with("userName", "alice")
                .with("type", 1).with("membership", 1).with("diamond", 500)).getLong("userId");
        UserManager.getInstance().setToken(api.store.openSession(uid));
        UserDetail me = new Gson().fromJson("{\"userId\":" + uid + ",\"userName\":\"alice\",\"type\":1,\"membership\":1,\"diamond\":500}", UserDetail.class);
        UserManager.getInstance().setUserInfo(me);
        IMConfig.builder().socketFactory(MessageManager.getInstance()).apiBaseUrl(im.apiBaseUrl());
        IMConversation self = MessageConverter.toImModel(me);
        self.setToken(UserManager.getInstance().getToken());
        IMClient.getInstance().connect(self, null, null);
        waitFor(() -> IMClient.getInstance().isSocketConnected());
        long bob = api.store.createUser(3, "device-b", new Record().with("userName", "bob").with("type", 5)).getLong("userId");
        peer = ImPeer.login(im.socketPort(), bob, "token-bob");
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

    private IMChatActivity openChatWithBob() {
        IMConversation bob = new IMConversation();
        bob.setUserId(peer.uid);
        bob.setNickname("bob");
        bob.setAvatar("");   // as the server's profiles give them
        bob.setCountry("US");
        return Robolectric.buildActivity(IMChatActivity.class,
                IMChatActivity.getStartIntent(RuntimeEnvironment.getApplication(), peer.uid, bob)).setup().get();
    }

    /** The view {@code id} in one of the chat's dialogs, or null. */
    private static View inDialog(IMChatActivity chat, int id) {
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(id) != null) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    /** The view {@code id} in the chat's message rows (the last row that has one), or null. */
    private static View inRows(IMChatActivity chat, int id) {
        View found = null;
        for (int i = 0; i < chat.msgList.getRecyclerView().getChildCount(); i++) {
            View child = chat.msgList.getRecyclerView().getChildAt(i).findViewById(id);
            found = child != null ? child : found;
        }
        return found;
    }

    /** How many text views under {@code view} show {@code text}. */
    private static int shownTexts(View view, String text) {
        if (view instanceof TextView) {
            return view.isShown() && text.equals(((TextView) view).getText().toString().trim()) ? 1 : 0;
        }
        int count = 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shownTexts(((ViewGroup) view).getChildAt(i), text);
        }
        return count;
    }

    @Test
    public void sendTextAndReceiveReply() throws Exception {
        IMChatActivity chat = openChatWithBob();
        EditText input = chat.findViewById(R.id.input);

        input.setText("");
        chat.findViewById(R.id.send).performClick();
        assertNull(peer.await(1286, 500));   // empty text: nothing goes out

        input.setText("hello bob");
        chat.findViewById(R.id.send).performClick();
        PbFrame.Frame sent = peer.await(1286, 5000);
        assertEquals("hello bob", PbMessage.Text.parseFrom(PbMessage.Msg.parseFrom(sent.getBody()).getContent())
                .getContent().toStringUtf8());
        waitFor(() -> inRows(chat, R.id.im_msg_progress).getVisibility() == View.GONE);   // the ack ends the spinner

        pickPicture(chat);
        String url = PbMessage.Picture.parseFrom(awaitPicture().getContent()).getFid();
        assertTrue(url, url.contains("/files/"));   // the URL the API server gave the upload
        assertNoSpinnerAfterTheAck(chat, R.id.im_msg_image);

        String reply = peer.sendText(uid, "hi alice", "bob");
        waitFor(() -> ChatMessageCache.getInstance().getMessageByMsgId(reply) != null);
        assertEquals("hi alice", ChatMessageCache.getInstance().getMessageByMsgId(reply).content);
        waitFor(() -> shownTexts(chat.msgList.getRecyclerView(), "hi alice") > 0);
        assertEquals(1, shownTexts(chat.msgList.getRecyclerView(), "hi alice"));   // drawn once
        assertEquals(0, shownTexts(chat.msgList.getRecyclerView(), TimeFormatter.formatTimestamp(chat, 0)));   // the typing row shows no time
        assertEquals(View.GONE, chat.findViewById(com.ixnoria.live.R.id.task).getVisibility());   // a member's chat has no task bar
    }

    /** A host's picture sent as a private one (PrivacyPicSendDialog) reaches the peer; its row ends its spinner too. */
    @Test
    public void hostsPrivatePictureIsSent() throws Exception {
        api.store.user(uid).put("type", 5);
        UserManager.getInstance().setUserInfo(new Gson().fromJson("{\"userId\":" + uid + ",\"userName\":\"alice\",\"type\":5,\"membership\":1}", UserDetail.class));
        IMChatActivity chat = openChatWithBob();
        pickPicture(chat);
        waitFor(() -> inDialog(chat, com.ixnoria.live.R.id.send_privacy) != null);
        inDialog(chat, com.ixnoria.live.R.id.send_privacy).performClick();
        assertEquals(8, awaitPicture().getContentType());
        assertNoSpinnerAfterTheAck(chat, R.id.im_msg_privacy_layout);
    }

    /** Bob's unanswered question, as it reaches the chat. */
    private ChatMessage<MsgQuestionEntity> bobsQuestion() {
        MsgQuestionEntity entity = new MsgQuestionEntity();
        entity.questionId = "q1";
        entity.answerList = java.util.Collections.singletonList(new IMAnswerItem("a1", "yes", "s1"));
        ChatMessage<MsgQuestionEntity> question = new ChatMessage<>();
        question.msgId = "question-1";
        question.fromId = peer.uid;
        question.msgType = ChatType.QUESTION;
        question.direction = ChatDirection.RECV;
        question.extensionData = entity;
        return question;
    }

    /** Bob asks again below a screenful of his texts while his first question's answers show: the list is scrolled to the new question. */
    @Test
    public void secondQuestionBelowEarlierTextsIsScrolledTo() throws Exception {
        String last = null;
        for (int i = 0; i < 15; i++) {
            last = peer.sendText(uid, "text " + i, "bob");
        }
        String lastText = last;
        waitFor(() -> ChatMessageCache.getInstance().getMessageByMsgId(lastText) != null);
        IMChatActivity chat = openChatWithBob();
        RecyclerView list = chat.msgList.getRecyclerView();
        waitFor(() -> list.getAdapter().getItemCount() == 17 && list.getChildCount() > 0);   // header, 15 texts, typing row
        chat.msgList.onMessagesReceived(java.util.Collections.singletonList(bobsQuestion()));
        waitFor(() -> list.getAdapter().getItemCount() == 18);
        ChatMessage<MsgQuestionEntity> again = bobsQuestion();
        again.msgId = "question-2";
        chat.msgList.onMessagesReceived(java.util.Collections.singletonList(again));
        waitFor(() -> list.getAdapter().getItemCount() == 19);
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(rows.findFirstVisibleItemPosition() <= 17 && 17 <= rows.findLastVisibleItemPosition());   // the new question's row
    }

    /** Bob's question arrives while his typing row shows; the row's expiry does not cancel the question's answers. */
    @Test
    public void questionThatArrivesWhileBobTypesShowsItsAnswers() throws Exception {
        IMChatActivity chat = openChatWithBob();
        waitFor(() -> chat.msgList.getRecyclerView().getAdapter().getItemCount() >= 2);   // the history is in
        chat.msgList.onReady();   // bob types
        Thread.sleep(1100);   // the typing row's 1 s is over
        ChatMessage<MsgQuestionEntity> question = bobsQuestion();
        question.typing = true;
        question.typingTime = 2000;   // shown once bob's typing of it is done
        chat.msgList.onMessagesReceived(java.util.Collections.singletonList(question));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(IMInputView.IMInputType.ANSWER,
                ((IMInputView) chat.findViewById(com.ixnoria.live.R.id.inputView)).getInputType());
    }

    /** Blocking bob from the chat (more, then Block): the server no longer hands bob's texts over. */
    @Test
    public void blockedFromTheChatBobsTextsNoLongerArrive() throws Exception {
        IMChatActivity chat = openChatWithBob();
        chat.findViewById(R.id.more).performClick();
        waitFor(() -> inDialog(chat, com.ixnoria.live.R.id.tv_pull_black) != null);
        inDialog(chat, com.ixnoria.live.R.id.tv_pull_black).performClick();
        waitFor(() -> IMClient.getInstance().isBlocked(peer.uid));
        String text = peer.sendText(uid, "still there?", "bob");
        assertTrue(peer.await(1282, 5000) != null);   // bob's send is acked
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ChatMessageCache.getInstance().getMessageByMsgId(text));
        assertEquals(0, shownTexts(chat.msgList.getRecyclerView(), "still there?"));
    }

    /** Picks a picture in the chat's gallery, as the picker hands one back. */
    private static void pickPicture(IMChatActivity chat) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        chat.findViewById(R.id.menu_picture).performClick();
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
    }

    /** The peer's next message, while the app uploads the picture (on the main looper) before it sends it. */
    private PbMessage.Msg awaitPicture() throws Exception {
        PbFrame.Frame[] got = new PbFrame.Frame[1];
        waitFor(() -> {
            try {
                return (got[0] = peer.await(1286, 20)) != null;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        return PbMessage.Msg.parseFrom(got[0].getBody());
    }

    /** The sent picture's row (the last row, with view {@code id}) shows no spinner once the ack came. */
    private static void assertNoSpinnerAfterTheAck(IMChatActivity chat, int id) throws InterruptedException {
        waitFor(() -> inRows(chat, id) != null && inRows(chat, R.id.im_msg_progress_override).getVisibility() == View.GONE);
        assertEquals(View.GONE, inRows(chat, R.id.im_msg_progress).getVisibility());
    }

    @Test
    public void giftFromThePanelReachesThePeerAndIsCharged() throws Exception {
        IMChatActivity chat = openChatWithBob();
        chat.findViewById(R.id.menu_gift).performClick();
        waitFor(() -> ((ViewPager) chat.findViewById(R.id.gift_viewpager)).getAdapter() != null);   // gift/all/list is in
        chat.findViewById(R.id.gift_bottom_send).performClick();   // the first gift, a rose of 19 gems
        waitFor(() -> inDialog(chat, com.ixnoria.live.R.id.tv_ok) != null);
        inDialog(chat, com.ixnoria.live.R.id.tv_ok).performClick();

        PbMessage.Msg gift = PbMessage.Msg.parseFrom(peer.await(1286, 5000).getBody());
        assertEquals(59, gift.getContentType());
        assertEquals("1", PbMessage.GiftInfo.parseFrom(gift.getContent()).getGiftId());
        assertEquals(500 - 19, api.store.user(uid).getInt("diamond"));

        // Bob asks for a heart (39 gems): its card opens GiftRequestDialog, whose button sends it without asking again.
        peer.send(1281, uid, PbMessage.Msg.newBuilder().setFromUin(peer.uid).setToUin(uid).setRelation(1).setMsgId("request-1")
                .setTimestamp(System.currentTimeMillis()).setTalkType(1).setFromNickname("bob").setContentType(62)
                .setContent(PbMessage.GiftRequest.newBuilder().setGiftId("2").setDiamond(39).setName("Heart").build().toByteString())
                .build());
        chat.findViewById(com.ixnoria.live.R.id.toolbar_layout).performClick();   // closes the gift panel
        waitFor(() -> inRows(chat, R.id.im_gift_content) != null);
        inRows(chat, R.id.im_gift_content).performClick();
        waitFor(() -> inDialog(chat, com.ixnoria.live.R.id.tv_ok) != null);
        inDialog(chat, com.ixnoria.live.R.id.tv_ok).performClick();
        gift = PbMessage.Msg.parseFrom(peer.await(1286, 5000).getBody());
        assertEquals("2", PbMessage.GiftInfo.parseFrom(gift.getContent()).getGiftId());
        assertEquals(500 - 19 - 39, api.store.user(uid).getInt("diamond"));
    }

    @Test
    public void lockedPrivatePictureUnlocksAndIsCharged() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        String url = api.baseUrl() + "files/p.png";   // stored as the server stores an upload
        api.store.list("files").add(new Record().with("url", url).with("bytes", png.toByteArray()));
        IMChatActivity chat = openChatWithBob();
        String msgId = "private-1";
        peer.send(1281, uid, PbMessage.Msg.newBuilder().setFromUin(peer.uid).setToUin(uid).setRelation(1).setMsgId(msgId)
                .setTimestamp(System.currentTimeMillis()).setTalkType(1).setFromNickname("bob").setContentType(8)
                .setContent(PbMessage.PrivacyPicture.newBuilder().setFid(url)
                        .setWidth(8).setHeigh(8).setDiamond(100).setExpire(60000).build().toByteString()).build());
        waitFor(() -> chat.msgList.getMessageById(msgId) != null
                && ((MsgPrivacyPicEntity) chat.msgList.getMessageById(msgId).extensionData).hasLoaded);
        MsgPrivacyPicEntity picture = (MsgPrivacyPicEntity) chat.msgList.getMessageById(msgId).extensionData;
        assertEquals(0, picture.status);   // locked

        ((View) inRows(chat, R.id.im_msg_privacy_layout).getParent().getParent()).performClick();   // the locked picture
        waitFor(() -> inDialog(chat, com.ixnoria.live.R.id.tv_ok) != null);   // PrivacyUnlockDialog
        inDialog(chat, com.ixnoria.live.R.id.tv_ok).performClick();
        waitFor(() -> picture.status == 1);
        assertEquals(500 - 100, api.store.user(uid).getInt("diamond"));
    }

    /** With the microphone allowed, holding "Hold to talk" starts the recording (which needs the wake lock too). */
    @Test
    public void holdingHoldToTalkRecords() throws Exception {
        // The manifest's permissions, as the installer grants them (the microphone as the user allows it).
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        IMChatActivity chat = openChatWithBob();
        View speaker = chat.findViewById(R.id.speaker_layout);
        speaker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(chat.getString(R.string.release_to_send), ((TextView) chat.findViewById(R.id.speaker)).getText().toString());
        speaker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, -50, 0));   // slid off: cancelled
    }

    /** The quick replies dialog builds its tabs from quickReply/tab/list; a reply of the server's tab goes to the peer. */
    @Test
    public void quickReplyOfATabIsSent() throws Exception {
        IMChatActivity chat = openChatWithBob();
        chat.findViewById(R.id.menu_quick_msg).performClick();
        View[] reply = new View[1];
        waitFor(() -> (reply[0] = quickReply(chat, "Nice to meet you")) != null);
        reply[0].performClick();
        assertEquals("Nice to meet you", PbMessage.Text.parseFrom(PbMessage.Msg.parseFrom(peer.await(1286, 5000).getBody())
                .getContent()).getContent().toStringUtf8());
    }

    /** The row of a quick reply in the dialog's pages, once its tab's replies came. */
    private static View quickReply(IMChatActivity chat, String text) {
        for (Fragment dialog : chat.getSupportFragmentManager().getFragments()) {
            for (Fragment page : dialog.getChildFragmentManager().getFragments()) {
                RecyclerView list = page.getView() == null ? null : page.getView().findViewById(R.id.recycler);
                if (list == null) {
                    continue;
                }
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 800);
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView label = list.getChildAt(i).findViewById(R.id.text);
                    if (label != null && text.contentEquals(label.getText())) {
                        return list.getChildAt(i);
                    }
                }
            }
        }
        return null;
    }

    /** A VIP's translate is locked until bought with gems; then the peer's text shows translated (the stand-in marks the language). */
    @Test
    public void translateAfterBuyingIt() throws Exception {
        IMChatActivity chat = openChatWithBob();
        peer.sendText(uid, "hola", "bob");
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < chat.msgList.getRecyclerView().getChildCount(); i++) {
                TextView text = chat.msgList.getRecyclerView().getChildAt(i).findViewById(R.id.im_msg_text);
                row[0] = text != null && "hola".contentEquals(text.getText()) ? chat.msgList.getRecyclerView().getChildAt(i) : row[0];
            }
            return row[0] != null;
        });
        row[0].findViewById(R.id.im_msg_translate).performClick();
        waitFor(() -> inDialog(chat, com.ixnoria.live.R.id.tv_ok) != null);   // unlock for 100 gems?
        inDialog(chat, com.ixnoria.live.R.id.tv_ok).performClick();
        waitFor(() -> !api.store.list("translationBuys").isEmpty());
        assertEquals(500 - 100, api.store.user(uid).getInt("diamond"));

        row[0].findViewById(R.id.im_msg_translate).performClick();
        waitFor(() -> ((TextView) row[0].findViewById(R.id.im_msg_text_translate)).getText().toString().endsWith("] hola"));
    }

    /** A host's chat with a member starts this week's bonus task (bonusTask/status, then start) and shows its bar. */
    @Test
    public void hostChatWithMemberStartsTheBonusTask() throws Exception {
        api.store.user(uid).put("type", 5);
        UserManager.getInstance().setUserInfo(new Gson().fromJson("{\"userId\":" + uid + ",\"userName\":\"alice\",\"type\":5}", UserDetail.class));
        IMConversation member = new IMConversation();
        member.setUserId(peer.uid);
        member.setNickname("bob");
        member.setUserType(1);
        IMChatActivity chat = Robolectric.buildActivity(IMChatActivity.class,
                IMChatActivity.getStartIntent(RuntimeEnvironment.getApplication(), peer.uid, member)).setup().get();
        waitFor(() -> api.store.list("bonusTasks").stream().anyMatch(t -> t.getInt("state") == 1 && t.getLong("vipId") == peer.uid));
        assertEquals(View.VISIBLE, chat.findViewById(com.ixnoria.live.R.id.task).getVisibility());
    }
}
