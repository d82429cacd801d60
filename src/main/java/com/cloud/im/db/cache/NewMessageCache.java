package com.cloud.im.db.cache;

import static com.cloud.im.utils.CheckUtils.isEmptyCollection;
import static com.cloud.im.utils.CheckUtils.isNotNull;

import com.cloud.im.db.dao.NewMessageDao;
import com.cloud.im.db.entity.ConversationPO;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazily created singleton over NewMessageDao; stores per-session Conversation summaries as
 * ConversationPO rows.
 */
public class NewMessageCache {

    private static volatile NewMessageCache instance;
    private NewMessageDao dao = NewMessageDao.getInstance();

    private NewMessageCache() {
    }

    public static NewMessageCache getInstance() {
        if (instance == null) {
            synchronized (NewMessageCache.class) {
                if (instance == null) {
                    instance = new NewMessageCache();
                }
            }
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    /**
     * Builds a one-to-one conversation from the message and the given unread count, writes it and
     * returns the in-memory copy; returns null for a null message without touching the DAO.
     */
    public Conversation insertMessage(ChatMessage msg, int unreadCount) {
        if (msg == null) {
            return null;
        }
        Conversation conversation = Conversation.create(msg, unreadCount);
        dao.insert(conversation.toPO());
        return conversation;
    }

    /**
     * Group variant: the conversation takes its data from the group instead of an unread count.
     * Returns null if either argument is null.
     */
    public Conversation insertMessageForGroup(ChatMessage msg, IMConversation group) {
        if (msg == null || group == null) {
            return null;
        }
        Conversation conversation = Conversation.create(msg, group);
        dao.insert(conversation.toPO());
        return conversation;
    }

    public Conversation findMessage(ChatMessage msg) {
        if (msg == null) {
            return null;
        }
        ConversationPO po = dao.find(msg);
        if (isNotNull(po)) {
            Conversation conversation = Conversation.from(po);
            // Marks the result as loaded from storage so callers can tell it apart from one just
            // built by create.
            conversation.fromDb = true;
            return conversation;
        }
        return null;
    }

    public int getUnreadCount() {
        return dao.getUnreadCount();
    }

    public int countBySession(long sessionId) {
        return dao.countBySession(sessionId);
    }

    public void updateStatus(long sessionId, int status) {
        dao.updateStatus(sessionId, status);
    }

    public void deleteAllMessages() {
        dao.deleteAllMessages();
    }

    public void clearAllMessages() {
        dao.clearAllMessages();
    }

    /**
     * Passes through with no null check and no fromDb marking, unlike findMessage.
     */
    public Conversation queryMessage(ChatMessage message) {
        return dao.query(message);
    }

    public void updateFlag(long sessionId,boolean isRead){
        dao.updateFlag(sessionId,isRead);
    }

    public int getTotalCount() {
        return dao.getTotalCount();
    }

    public List<Conversation> listMessagesBySession(long sessionId) {
        List<Conversation> list = new ArrayList<>();
        List<ConversationPO> pos = dao.listMessagesBySession(sessionId);
        // An empty or null DAO result yields an empty list, never null.
        if (isEmptyCollection(pos)) {
            return list;
        }
        for (ConversationPO e : pos) {
            list.add(Conversation.from(e));
        }
        return list;
    }

    public void deleteMessagesBySession(long sessionId) {
        dao.deleteMessagesBySession(sessionId);
    }

    public void deleteByType(int sessionType) {
        dao.deleteByType(sessionType);
    }

    public void releaseResources() {
        dao.releaseResources();
    }
}
