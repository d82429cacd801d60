/*
 * Wraps ChatMessageDao in a lazily created, process-wide singleton that converts between
 * ChatMessage models and ChatMessageEntity rows. Writes call toEntity before handing rows to the
 * DAO, and reads run ChatMessage.fromEntity over whatever the DAO returns. Many methods return
 * early, or return null, false, 0 or an empty list, on null input instead of reaching the DAO.
 * filterNewMessages drops messages the DAO already holds, and getGiftMessage picks one pending
 * gift effect while writing the rest back as shown.
 */
package com.cloud.im.db.cache;

import static com.cloud.im.util.ValueChecks.isEmptyCollection;
import static com.cloud.im.util.ValueChecks.isNotEmptyString;
import static com.cloud.im.util.ValueChecks.isNotNull;

import com.cloud.im.db.cache2.ChatMessageDao;
import com.cloud.im.db.entity.ChatMessageEntity;
import com.cloud.im.model.message.ChatDirection;
import com.cloud.im.model.message.ChatStatus;
import com.cloud.im.model.message.ChatType;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgGiftEntity;
import com.cloud.im.model.newmsg.MsgPictureEntity;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageCache {

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile ChatMessageCache instance;

    public static ChatMessageCache getInstance() {
        // The unlocked first check skips the lock once the instance exists; the second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ChatMessageCache.class) {
                if (instance == null) {
                    instance = new ChatMessageCache();
                }
            }
        }
        return instance;
    }

    public static void clearInstance() {
        // The next getInstance builds a new cache, which fetches ChatMessageDao.getInstance again;
        // callers still holding the old reference keep using it.
        instance = null;
    }

    private ChatMessageDao dao;

    private ChatMessageCache() {
        // The DAO is fetched only here, so this instance keeps the same DAO until clearInstance
        // and a fresh getInstance.
        dao = ChatMessageDao.getInstance();
    }

    public void saveMessage(ChatMessage message) {
        if (message == null) {
            return;
        }
        dao.save(message.toEntity());
    }

    public void saveMessages(List<ChatMessage> messages) {
        // Only the list itself is null-checked; a null element makes toEntity throw
        // NullPointerException before saveAll runs, so nothing from the batch is saved.
        if (messages == null) {
            return;
        }
        List<ChatMessageEntity> list = new ArrayList<>();
        for (ChatMessage message : messages) {
            list.add(message.toEntity());
        }
        dao.saveAll(list);
    }

    public void deleteMessage(String msgId) {
        if (msgId == null) {
            return;
        }
        // Passes the id to dao.markRecalled, while removeMessage below passes it to
        // dao.markUnread.
        dao.markRecalled(msgId);
    }

    public void removeMessage(String msgId) {
        if (msgId == null) {
            return;
        }
        dao.markUnread(msgId);
    }

    public void updateStatus(String msgId, long sessionId, ChatStatus status) {
        if (msgId == null || status == null) {
            return;
        }
        // sessionId is a primitive and passes through unchecked, so only a null msgId or status
        // stops the update.
        dao.updateStatus(msgId, sessionId,status);
    }

    public void updateTranslation(ChatMessage msg) {
        if (msg == null) {
            return;
        }
        // Only msgId, tranlateState and tranlatedContent reach the DAO, so other changed fields of
        // msg are not written by this call.
        dao.updateMessageExtra(msg.msgId, msg.tranlateState, msg.tranlatedContent);
    }

    public List<MsgPictureEntity> getPictures(long sessionId) {
        return dao.getPictureMessages(sessionId);
    }

    public boolean hasMessage(ChatMessage msg) {
        if (msg == null) {
            return false;
        }
        // A null msg counts as absent; otherwise existence is decided by msgId alone.
        return dao.exists(msg.msgId);
    }

    public List<ChatMessage> filterNewMessages(List<ChatMessage> messages) {
        List<ChatMessage> validList = new ArrayList<>();

        // messages must be non-null, and ids are gathered so the DAO can check them all in one
        // findExistingMsgIds call rather than one exists call per message.
        List<String> ids = new ArrayList<>();
        for (ChatMessage e : messages) {
            ids.add(e.msgId);
        }

        // The result is used without a null check, so the DAO has to return a list, even an empty
        // one.
        List<String> invalidIds = dao.findExistingMsgIds(ids);

        // Survivors keep their input order: for ids a, b, c where the DAO reports b as stored and
        // c is MEDIA_CALL_END, only a is returned.
        for (ChatMessage message : messages) {
            // 检查是否在invalidIds中
            if (invalidIds.contains(message.msgId)) {
                continue;
            }
            // 检查消息类型
            if (message.msgType == ChatType.MEDIA_CALL_CANCEL ||
                    message.msgType == ChatType.MEDIA_CALL_DECLINE ||
                    message.msgType == ChatType.MEDIA_CALL_END) {
                // Call cancel, decline and end signals are dropped even when their ids are new.
                continue;
            }
            validList.add(message);
        }
        return validList;
    }

    public void updateMessage(ChatMessage message) {
        if (message == null) {
            return;
        }
        this.dao.updateExtension(message);
    }

    //--------------查询---------------

    public ChatMessage getMessageByMsgId(String msgId) {
        ChatMessageEntity entity = dao.getByMsgId(msgId);
        // A missing row gives null rather than an empty message.
        return isNotNull(entity) ? ChatMessage.fromEntity(entity) : null;
    }

    public ChatMessage getMessageById(long localId) {
        // Looks the entity up through dao.getLastTipsMessage with the local id.
        ChatMessageEntity entity = dao.getLastTipsMessage(localId);
        return isNotNull(entity) ? ChatMessage.fromEntity(entity) : null;
    }

    public ChatMessage findMessageByType(long sessionId, ChatDirection direction, ChatType type) {
        ChatMessageEntity entity = dao.getLatestMessage(sessionId, direction, type);
        return isNotNull(entity) ? ChatMessage.fromEntity(entity) : null;
    }

    public List<ChatMessage> listMessagesBySessionId(long sessionId) {
        List<ChatMessage> messages = new ArrayList<>();
        // Rows come from dao.getRecentCallRecords; an empty result gives a fresh empty list, so
        // callers never get null.
        List<ChatMessageEntity> entities = dao.getRecentCallRecords(sessionId);
        if (isEmptyCollection(entities)) {
            return messages;
        }
        for (ChatMessageEntity e : entities) {
            messages.add(ChatMessage.fromEntity(e));
        }
        return messages;
    }

    public ChatMessage getGiftMessage(long sessionId) {
        //查找礼物消息
        List<ChatMessageEntity> entities = dao.getRecentGifts(sessionId);
        if (isEmptyCollection(entities)) {
            return null;
        }
        //查找未播放的
        ChatMessage msg = null;
        // Walking the DAO's order, the first gift with a non-empty effect and isDynamicShowed
        // false is kept; each later such gift is flagged shown and written back. For pending gifts
        // g1, g2 and g3, g1 is returned and g2 and g3 are marked, while g1 stays unshown in
        // storage.
        for (ChatMessageEntity e : entities) {
            ChatMessage message = ChatMessage.fromEntity(e);
            // Messages whose extensionData is not a MsgGiftEntity are skipped untouched.
            if (message.extensionData instanceof MsgGiftEntity) {
                MsgGiftEntity entity = (MsgGiftEntity) message.extensionData;
                //找第一条未播放的礼物效果
                if (isNotEmptyString(entity.effect) && !entity.isDynamicShowed) {
                    //第一个礼物信息
                    if (msg == null) {
                        msg = message;
                        continue;
                    }
                    //后面的标记为已播放
                    entity.isDynamicShowed = true;
                    // updateMessage hands the whole message, with its changed extensionData, to
                    // dao.updateExtension.
                    updateMessage(message);
                }
            }
        }
        // null when no pending gift was found.
        return msg;
    }

    public List<ChatMessage> listMessages(long sessionId, long startTime) {
        List<ChatMessage> messages = new ArrayList<>();
        List<ChatMessageEntity> entities = dao.getMessages(sessionId, startTime);
        if (isEmptyCollection(entities)) {
            return messages;
        }
        for (ChatMessageEntity e : entities) {
            messages.add(ChatMessage.fromEntity(e));
        }
        return messages;
    }

    public long countMessages(long sessionId, ChatDirection direction, ChatType[] types, long startTime, long endTime) {
        // A null direction or types array gives 0 without a query; an empty array still goes to
        // the DAO.
        if (direction == null || types == null) {
            return 0;
        }
        return dao.countMessages(sessionId, direction, types, startTime, endTime);
    }

    public List<ChatMessage> listMessagesByTypes(long sessionId, ChatDirection direction, ChatType[] types, long startTime, long endTime) {
        List<ChatMessage> messages = new ArrayList<>();
        // The same null guards as countMessages apply, giving an empty list instead of 0.
        if (direction == null || types == null) {
            return messages;
        }
        List<ChatMessageEntity> entities = dao.getMessagesByTypes(sessionId, direction, types, startTime, endTime);
        if (isEmptyCollection(entities)) {
            return messages;
        }
        for (ChatMessageEntity e : entities) {
            messages.add(ChatMessage.fromEntity(e));
        }
        return messages;
    }

}
