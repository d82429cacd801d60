/*
 * Singleton over NewMessageDao for conversation-list rows. Incoming ChatMessages are turned into
 * Conversation objects, converted with toPO and passed to saveOrMerge, and reads convert
 * ConversationPO rows back. Other methods pass session ids straight to the DAO for unread counts,
 * sticky-top flags and deletions. The insert methods return the Conversation they built, so
 * callers can use it without reading it back.
 */
package com.cloud.im.db.cache;

import static com.cloud.im.util.ValueChecks.isEmptyCollection;
import static com.cloud.im.util.ValueChecks.isNotNull;

import com.cloud.im.db.cache2.NewMessageDao;
import com.cloud.im.db.entity.ConversationPO;
import com.cloud.im.model.IMConversation;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.Conversation;

import java.util.ArrayList;
import java.util.List;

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

    public Conversation insertMessage(ChatMessage msg, int unreadCount) {
        if (msg == null) {
            return null;
        }
        // unreadCount comes from the caller; the returned object is the one built here, not
        // re-read after the merge.
        Conversation conversation = Conversation.fromMessage(msg, unreadCount);
        dao.saveOrMerge(conversation.toPO());
        return conversation;
    }

    public Conversation insertMessageForGroup(ChatMessage msg, IMConversation group) {
        if (msg == null || group == null) {
            return null;
        }
        // Group variant: conversation details come from the IMConversation instead of an unread
        // count, and either argument being null returns null without a write.
        Conversation conversation = Conversation.fromMessage(msg, group);
        dao.saveOrMerge(conversation.toPO());
        return conversation;
    }

    public Conversation findMessage(ChatMessage msg) {
        if (msg == null) {
            return null;
        }
        // When dao.updateLastMessage yields a row, it is converted and flagged fromDb, which the
        // insert methods above do not set.
        ConversationPO po = dao.updateLastMessage(msg);
        if (isNotNull(po)) {
            Conversation conversation = Conversation.fromPO(po);
            conversation.fromDb = true;
            return conversation;
        }
        return null;
    }

    public int getUnreadCount() {
        return dao.getTotalUnreadCount();
    }

    public int countBySession(long sessionId) {
        return dao.getUnreadCount(sessionId);
    }

    public void updateStatus(long sessionId, int status) {
        // status is written through setUnreadCount for that session.
        dao.setUnreadCount(sessionId, status);
    }

    public void deleteAllMessages() {
        // Calls clearUnreadCounts, while clearAllMessages below calls deleteAll.
        dao.clearUnreadCounts();
    }

    public void clearAllMessages() {
        dao.deleteAll();
    }

    public Conversation queryMessage(ChatMessage message) {
        // No null check; the message goes to the DAO as is, and the DAO's Conversation is returned
        // directly.
        return dao.updateLastMessageExtension(message);
    }

    public void updateFlag(long sessionId,boolean isRead){
        // isRead is passed as the sticky-top value.
        dao.setStickyTop(sessionId,isRead);
    }

    public int getTotalCount() {
        return dao.countStickyTop();
    }

    public List<Conversation> listMessagesBySession(long sessionId) {
        List<Conversation> list = new ArrayList<>();
        List<ConversationPO> pos = dao.getConversations(sessionId);
        // An empty result gives a fresh empty list rather than null.
        if (isEmptyCollection(pos)) {
            return list;
        }
        for (ConversationPO e : pos) {
            list.add(Conversation.fromPO(e));
        }
        return list;
    }

    public void deleteMessagesBySession(long sessionId) {
        dao.deleteConversation(sessionId);
    }

    public void deleteByType(int sessionType) {
        dao.deleteExpired(sessionType);
    }

    public void releaseResources() {
        // Calls dao.clearStickyTop.
        dao.clearStickyTop();
    }
}
