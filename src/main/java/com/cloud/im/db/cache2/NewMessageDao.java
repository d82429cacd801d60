package com.cloud.im.db.cache2;

import android.database.Cursor;

import com.cloud.im.IMClient;
import com.cloud.im.IMConfig;
import com.cloud.im.db.DatabaseManager;
import com.cloud.im.db.entity.ConversationPO;
import com.cloud.im.db.dao.IMConversationPODao;
import com.cloud.im.model.message.ConvType;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.Conversation;
import com.cloud.im.util.ValueChecks;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class NewMessageDao {
    private static volatile NewMessageDao instance;
    /**
     * Bound to the current uid's database when constructed. Call clearInstance before the uid
     * changes.
     */
    private IMConversationPODao dao = DatabaseManager.getInstance(IMClient.getInstance().getUid()).getDaoSession().getConversationDao();

    private NewMessageDao() {}

    public static NewMessageDao getInstance() {
        if (instance == null) {
            synchronized (NewMessageDao.class) {
                if (instance == null) instance = new NewMessageDao();
            }
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    /**
     * Merges into the row with the same convId, or inserts the entity as given when there is none.
     * Copied fields are overwritten even when the new value is empty.
     */
    public void saveOrMerge(ConversationPO entity) {
        ConversationPO old = dao.queryBuilder()
                .where(IMConversationPODao.Properties.ConvId.eq(entity.getConvId()))
                .build().unique();
        if (old != null) {
            old.setLastMessageId(entity.getLastMessageId());
            old.setConvName(entity.getConvName());
            old.setExt(entity.getExt());
            old.setLastUpdateMessage(entity.getLastUpdateMessage());
            old.setLastUpdateStatus(entity.getLastUpdateStatus());
            old.setLastUpdateTime(entity.getLastUpdateTime());
            // unread counts are accumulated
            old.setUnreadCount(old.getUnreadCount() + entity.getUnreadCount());
            dao.update(old);
        } else {
            dao.insert(entity);
        }
    }

    /**
     * Returns the updated row only when the conversation exists and its stored msgId differs from
     * the message's. Returns null when there is no conversation or the msgId already matches.
     */
    public ConversationPO updateLastMessage(ChatMessage message) {
        ConversationPO conversation = dao.queryBuilder()
                .where(IMConversationPODao.Properties.ConvId.eq(message.convId))
                .build().unique();
        if (conversation == null || conversation.getLastMessageId() == null ||
            !conversation.getLastMessageId().equals(message.msgId)) {
            if (conversation != null) {
                conversation.setLastMessageId(message.msgId);
                conversation.setLastUpdateMessage(message.content);
                conversation.setLastUpdateTime(message.timestamp);
                conversation.setLastUpdateStatus(message.status.value());
                dao.update(conversation);
                return conversation;
            }
        }
        return null;
    }

    /**
     * maxAgeMillis is an int, so the age is capped at 2,147,483,647 ms, about 24.8 days. For
     * example, 86,400,000 puts the cutoff one day before now. The ids are collected before any row
     * is deleted, and an empty id list is still passed on.
     */
    public void deleteExpired(int maxAgeMillis) {
        QueryBuilder<ConversationPO> query = dao.queryBuilder()
                .where(IMConversationPODao.Properties.LastUpdateTime.lt(System.currentTimeMillis() - (long) maxAgeMillis));
        List<ConversationPO> list = query.list();
        List<Long> ids = new ArrayList<>();
        if (!ValueChecks.isEmptyCollection(list)) {
            for (ConversationPO item : list) ids.add(item.getConvId());
        }
        ChatMessageDao.getInstance().deleteExpiredByConvIds(ids, maxAgeMillis);
        dao.queryBuilder()
                .where(IMConversationPODao.Properties.LastUpdateTime.lt(System.currentTimeMillis() - (long) maxAgeMillis))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Resets every conversation in one statement. A failure is only printed, not rethrown.
     */
    public void clearUnreadCounts() {
        try {
            String sql = "UPDATE conversation SET " +
                    IMConversationPODao.Properties.UnreadCount.columnName + " = 0";
            dao.getDatabase().execSQL(sql);
            dao.detachAll();   // the session's cached rows would still hold the old counts
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearStickyTop() {
        try {
            String sql = "UPDATE conversation SET " +
                    IMConversationPODao.Properties.IsStickyTop.columnName + " = 0";
            dao.getDatabase().execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the conversation whose last message is this one. Returns null for a null message or
     * when no such row exists.
     */
    public Conversation updateLastMessageExtension(ChatMessage message) {
        if (message == null) return null;
        ConversationPO conversation = dao.queryBuilder()
                .where(IMConversationPODao.Properties.LastMessageId.eq(message.msgId))
                .build().unique();
        if (conversation == null || conversation.getLastMessageId() == null ||
            !conversation.getLastMessageId().equals(message.msgId)) {
            return null;
        }
        conversation.setLastUpdateMessage(IMConfig.socketFactory.formatChatMessage(message.msgType, message));
        dao.update(conversation);
        return Conversation.fromPO(conversation);
    }

    public void setStickyTop(long convId, boolean value) {
        ConversationPO conversation = dao.queryBuilder()
                .where(IMConversationPODao.Properties.ConvId.eq(convId))
                .build().unique();
        if (conversation != null) {
            conversation.setStickyTop(value);
            dao.update(conversation);
        }
    }

    /**
     * Counts by loading every sticky-top row. Returns 0 when none match.
     */
    public int countStickyTop() {
        QueryBuilder<ConversationPO> query = dao.queryBuilder();
        query.where(IMConversationPODao.Properties.IsStickyTop.eq(true));
        List<ConversationPO> list = query.list();
        if (list != null) return list.size();
        return 0;
    }

    public int getTotalUnreadCount() {
        int result = 0;
        Cursor cursor = null;
        try {
            String sql = "SELECT SUM(" +
                    IMConversationPODao.Properties.UnreadCount.columnName +
                    ") FROM conversation WHERE " +
                    IMConversationPODao.Properties.Type.columnName + " = ?";
            // Only single-chat conversations are summed. Any error leaves the result at 0.
            cursor = dao.getDatabase().rawQuery(sql, new String[]{String.valueOf(ConvType.SINGLE.value())});
            if (cursor.moveToFirst()) result = cursor.getInt(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return result;
    }

    /**
     * Returns the stored count as it is, or 0 when the conversation does not exist.
     */
    public int getUnreadCount(long convId) {
        int count = 0;
        ConversationPO conversation = dao.queryBuilder()
                .where(IMConversationPODao.Properties.ConvId.eq(convId))
                .build().unique();
        if (conversation != null) count = conversation.getUnreadCount();
        return count;
    }

    /**
     * A startTime of 0 or less returns every conversation. Otherwise only rows with
     * a last update before startTime are returned. Sticky-top rows come first, and each group
     * is ordered newest update first.
     */
    public List<ConversationPO> getConversations(long startTime) {
        List<ConversationPO> list = new ArrayList<>();
        QueryBuilder<ConversationPO> query = dao.queryBuilder();
        if (startTime > 0) query.where(IMConversationPODao.Properties.LastUpdateTime.lt(startTime));
        query.orderDesc(IMConversationPODao.Properties.IsStickyTop,
                IMConversationPODao.Properties.LastUpdateTime);
        List<ConversationPO> entities = query.list();
        if (!ValueChecks.isEmptyCollection(entities)) list.addAll(entities);
        return list;
    }

    /**
     * The conversation's messages are removed before its row. The two deletes do not share a
     * transaction.
     */
    public void deleteConversation(long convId) {
        ChatMessageDao.getInstance().deleteByConvId(convId);
        dao.queryBuilder()
                .where(IMConversationPODao.Properties.ConvId.eq(convId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Clears the message table as well as the conversation table.
     */
    public void deleteAll() {
        ChatMessageDao.getInstance().deleteAll();
        dao.deleteAll();
    }

    /**
     * Overwrites the count, whereas saveOrMerge adds to it. An unknown convId creates no row.
     */
    public void setUnreadCount(long convId, int count) {
        ConversationPO conversation = dao.queryBuilder()
                .where(IMConversationPODao.Properties.ConvId.eq(convId))
                .build().unique();
        if (conversation != null) {
            conversation.setUnreadCount(count);
            dao.update(conversation);
        }
    }
}
