/*
 * Reads and writes chat message rows through a greenDAO IMMessagePODao taken from the DaoSession
 * of the database for the uid that IMClient reports when the singleton is built. Lookups by msgId
 * go through unique(), which returns null when no row matches and throws when several do. Each
 * update method loads the row this way, changes a few fields and writes it back with dao.update,
 * and does nothing for an unknown msgId. List queries filter by convId plus time, direction, type
 * or status, and sort newest first by Timestamp.
 */
package com.cloud.im.db.cache2;

import androidx.annotation.NonNull;

import com.cloud.im.IMClient;
import com.cloud.im.db.DatabaseManager;
import com.cloud.im.db.entity.ChatMessageEntity;
import com.cloud.im.db.dao.IMMessagePODao;
import com.cloud.im.model.message.ChatDirection;
import com.cloud.im.model.message.ChatStatus;
import com.cloud.im.model.message.ChatType;
import com.cloud.im.model.newmsg.ChatMessage;
import com.cloud.im.model.newmsg.MsgPictureEntity;
import com.cloud.im.util.ValueChecks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ChatMessageDao {
    private static volatile ChatMessageDao instance;
    /**
     * Resolved once per instance, so after a uid change the old instance keeps this handle until
     * clearInstance is called and getInstance builds a new one.
     */
    private IMMessagePODao dao = DatabaseManager.getInstance(IMClient.getInstance().getUid()).getDaoSession().getMessageDao();

    private ChatMessageDao() {}

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads, and the second null check inside the lock stops two threads that both saw null from
     * building two instances.
     */
    public static ChatMessageDao getInstance() {
        if (instance == null) {
            synchronized (ChatMessageDao.class) {
                if (instance == null) instance = new ChatMessageDao();
            }
        }
        return instance;
    }

    /**
     * Only drops the reference; the next getInstance builds a fresh instance and fetches the DAO
     * again.
     */
    public static void clearInstance() {
        instance = null;
    }

    /**
     * insertOrReplaceInTx writes the whole list in one transaction, and a row whose key already
     * exists is replaced rather than duplicated.
     */
    public void saveAll(List<ChatMessageEntity> list) {
        dao.insertOrReplaceInTx(list);
    }

    public void save(ChatMessageEntity message) {
        dao.insertOrReplace(message);
    }

    /**
     * unique() throws instead of returning when more than one row has this msgId, so the check
     * depends on msgId being unique in the table.
     */
    public boolean exists(String msgId) {
        ChatMessageEntity entity = dao.queryBuilder()
                .where(IMMessagePODao.Properties.MsgId.eq(msgId))
                .build().unique();
        return entity != null;
    }

    /**
     * Returns the subset of msgIds that already have rows, in the order the query yields them
     * rather than input order; for input a, b, c with only a and c stored, the result holds a and
     * c.
     */
    public List<String> findExistingMsgIds(List<String> msgIds) {
        List<ChatMessageEntity> messages = dao.queryBuilder()
                .where(IMMessagePODao.Properties.MsgId.in(msgIds))
                .build().list();
        List<String> existingMsgIds = new ArrayList<>();
        if (messages != null) {
            for (ChatMessageEntity message : messages) existingMsgIds.add(message.getMsgId());
        }
        return existingMsgIds;
    }

    /**
     * No orderBy is set, so pictures come back in whatever order the database returns the IMAGE
     * rows.
     */
    public List<MsgPictureEntity> getPictureMessages(long convId) {
        List<ChatMessageEntity> entities = dao.queryBuilder()
                .where(IMMessagePODao.Properties.ConvId.eq(convId),
                        IMMessagePODao.Properties.MsgType.eq(ChatType.IMAGE.value()))
                .build().list();
        List<MsgPictureEntity> pictures = new ArrayList<>();
        if (entities != null) {
            for (ChatMessageEntity entity : entities) {
                ChatMessage message = ChatMessage.fromEntity(entity);
                // A decoded extension that is not a MsgPictureEntity, including a null one, is
                // skipped instead of failing the whole list.
                if (message.extensionData instanceof MsgPictureEntity) {
                    pictures.add((MsgPictureEntity) message.extensionData);
                }
            }
        }
        return pictures;
    }

    /**
     * A seq of 0 or less keeps the stored seq. The status is always written. An
     * unknown msgId changes nothing.
     */
    public void updateStatus(String msgId, long createTime, ChatStatus status) {
        ChatMessageEntity message = dao.queryBuilder()
                .where(IMMessagePODao.Properties.MsgId.eq(msgId))
                .build()
                .unique();
        if (message != null) {
            if (createTime > 0) message.setSeq(createTime);
            message.setStatus(status.value());
            dao.update(message);
        }
    }

    /**
     * The status argument is stored as the row's translate state and extra as its translated
     * content; both are written even when extra is null.
     */
    public void updateMessageExtra(String msgId, int status, String extra) {
        ChatMessageEntity message = dao.queryBuilder()
                .where(IMMessagePODao.Properties.MsgId.eq(msgId))
                .build()
                .unique();
        if (message != null) {
            message.setTranslateState(status);
            message.setTranslatedContent(extra);
            dao.update(message);
        }
    }

    public void markRecalled(String msgId) {
        ChatMessageEntity message = dao.queryBuilder()
                .where(IMMessagePODao.Properties.MsgId.eq(msgId))
                .build()
                .unique();
        if (message != null) {
            // The row is kept; only its type becomes RECALL and its ttl 0, while its content
            // fields stay as stored.
            message.setMsgType(ChatType.RECALL.value());
            message.setTtl(0);
            dao.update(message);
        }
    }

    public void markUnread(String msgId) {
        ChatMessageEntity message = dao.queryBuilder()
                .where(IMMessagePODao.Properties.MsgId.eq(msgId))
                .build()
                .unique();
        if (message != null) {
            // Only the typing flag and typing time are cleared; the status column is not touched.
            message.setTyping(false);
            message.setTypingTime(0);
            dao.update(message);
        }
    }

    public void updateExtension(ChatMessage message) {
        // Returning early here means a stored extension is never overwritten with null by this
        // method.
        if (message == null || message.extensionData == null) return;
        ChatMessageEntity entity = dao.queryBuilder()
                .where(IMMessagePODao.Properties.MsgId.eq(message.msgId))
                .build()
                .unique();
        if (entity != null) {
            // Only an existing row's extension column is rewritten with the JSON from toJson; no
            // row is created for an unknown msgId.
            entity.setExtensionData(message.extensionData.toJson());
            dao.update(entity);
        }
    }

    /**
     * Returns one page of at most 20 messages, oldest first: the query takes the 20 newest rows
     * strictly before startTime, or the newest overall when startTime is 0 or less, then reverses
     * them. For stored timestamps 100 to 130 and startTime 125, rows 105 to 124 come back
     * ascending.
     */
    public List<ChatMessageEntity> getMessages(long convId, long startTime) {
        List<ChatMessageEntity> list = new ArrayList<>();
        List<ChatMessageEntity> messages;
        QueryBuilder<ChatMessageEntity> query = dao.queryBuilder();
        if (startTime > 0) {
            query.where(IMMessagePODao.Properties.ConvId.eq(convId),
                    IMMessagePODao.Properties.Timestamp.lt(startTime));
        } else {
            query.where(IMMessagePODao.Properties.ConvId.eq(convId));
        }
        // Seq decides the order among rows that share a Timestamp.
        query.orderDesc(IMMessagePODao.Properties.Timestamp,
                IMMessagePODao.Properties.Seq);
        query.limit(20);
        messages = query.list();
        // A null or empty result leaves list empty, so callers never receive null.
        if (!ValueChecks.isEmptyCollection(messages)) {
            Collections.reverse(messages);
            list.addAll(messages);
        }
        return list;
    }

    public ChatMessageEntity getLatestMessage(long convId, ChatDirection direction, ChatType type) {
        // Null direction or type returns null without querying.
        if (direction == null || type == null) return null;
        QueryBuilder<ChatMessageEntity> query = dao.queryBuilder();
        query.where(IMMessagePODao.Properties.ConvId.eq(convId),
                IMMessagePODao.Properties.Direction.eq(direction.value()),
                IMMessagePODao.Properties.MsgType.eq(type.value()));
        query.orderDesc(IMMessagePODao.Properties.Timestamp,
                IMMessagePODao.Properties.Seq);
        // limit(1) leaves unique() at most one row, so it returns the newest match or null.
        query.limit(1);
        return query.unique();
    }

    public List<ChatMessageEntity> getRecentCallRecords(long convId) {
        // 24 * 60 * 60 * 1000L is 86,400,000 ms, so only call records from the last day count, and
        // at most the 10 newest are returned.
        long startTime = System.currentTimeMillis() - 24 * 60 * 60 * 1000L;
        int[] types = {ChatType.MEDIA_CALL_CANCEL.value(), ChatType.MEDIA_CALL_DECLINE.value(), ChatType.MEDIA_CALL_END.value()};
        return dao.queryBuilder()
                .where(IMMessagePODao.Properties.ConvId.eq(convId),
                        IMMessagePODao.Properties.Timestamp.gt(startTime),
                        IMMessagePODao.Properties.MsgType.in(types[0], types[1], types[2]))
                .orderDesc(IMMessagePODao.Properties.Timestamp)
                .limit(10)
                .build()
                .list();
    }

    public List<ChatMessageEntity> getRecentGifts(long convId) {
        // 7 * 24 * 60 * 60 * 1000L is 604,800,000 ms; received GIFT rows newer than that come back
        // newest first, with no limit.
        long startTime = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L;
        return dao.queryBuilder()
                .where(IMMessagePODao.Properties.ConvId.eq(convId),
                        IMMessagePODao.Properties.Direction.eq(ChatDirection.RECV.value()),
                        IMMessagePODao.Properties.Timestamp.gt(startTime),
                        IMMessagePODao.Properties.MsgType.eq(ChatType.GIFT.value()))
                .orderDesc(IMMessagePODao.Properties.Timestamp)
                .build()
                .list();
    }

    /**
     * Counts messages with the given direction, a RECV_UNREADED or RECV_READED status and a
     * Timestamp strictly between startTime and endTime. An empty types array drops the type filter
     * and counts every type; otherwise only the listed types count.
     */
    public long countMessages(long convId, @NonNull ChatDirection direction,
                              @NonNull ChatType[] types, long startTime, long endTime) {
        List<Integer> typeList = new ArrayList<>();
        if (types.length <= 0) {
            return dao.queryBuilder()
                    .where(IMMessagePODao.Properties.ConvId.eq(convId),
                            IMMessagePODao.Properties.Direction.eq(direction.value()),
                            IMMessagePODao.Properties.Status.in(
                                    ChatStatus.RECV_UNREADED.value(),
                                    ChatStatus.RECV_READED.value()),
                            IMMessagePODao.Properties.Timestamp.gt(startTime),
                            IMMessagePODao.Properties.Timestamp.lt(endTime))
                    .orderDesc(IMMessagePODao.Properties.Timestamp)
                    .count();
        } else {
            // ChatType values are mapped to their int codes because the MsgType column is compared
            // against value() codes.
            for (ChatType type : types) typeList.add(type.value());
            return dao.queryBuilder()
                    .where(IMMessagePODao.Properties.ConvId.eq(convId),
                            IMMessagePODao.Properties.Direction.eq(direction.value()),
                            IMMessagePODao.Properties.Status.in(
                                    ChatStatus.RECV_UNREADED.value(),
                                    ChatStatus.RECV_READED.value()),
                            IMMessagePODao.Properties.Timestamp.gt(startTime),
                            IMMessagePODao.Properties.Timestamp.lt(endTime),
                            IMMessagePODao.Properties.MsgType.in(typeList))
                    .orderDesc(IMMessagePODao.Properties.Timestamp)
                    .count();
        }
    }

    /**
     * Returns the rows matching the same direction, status and exclusive time window as
     * countMessages, newest first, filtered by the type codes built from types.
     */
    public List<ChatMessageEntity> getMessagesByTypes(long convId, @NonNull ChatDirection direction,
                                                       @NonNull ChatType[] types, long startTime, long endTime) {
        List<Integer> typeList = new ArrayList<>();
        if (types.length > 0) {
            for (ChatType type : types) typeList.add(type.value());
        }
        return dao.queryBuilder()
                .where(IMMessagePODao.Properties.ConvId.eq(convId),
                        IMMessagePODao.Properties.Direction.eq(direction.value()),
                        IMMessagePODao.Properties.Status.in(
                                ChatStatus.RECV_UNREADED.value(),
                                ChatStatus.RECV_READED.value()),
                        IMMessagePODao.Properties.Timestamp.gt(startTime),
                        IMMessagePODao.Properties.Timestamp.lt(endTime),
                        IMMessagePODao.Properties.MsgType.in(typeList))
                .orderDesc(IMMessagePODao.Properties.Timestamp)
                .build()
                .list();
    }

    /**
     * Newest TIPS row of the conversation with SEND direction and one of the two RECV statuses;
     * limit(1) keeps unique() from seeing more than one row.
     */
    public ChatMessageEntity getLastTipsMessage(long convId) {
        return dao.queryBuilder()
                .where(IMMessagePODao.Properties.ConvId.eq(convId),
                        IMMessagePODao.Properties.Direction.eq(ChatDirection.SEND.value()),
                        IMMessagePODao.Properties.Status.in(
                                ChatStatus.RECV_UNREADED.value(),
                                ChatStatus.RECV_READED.value()),
                        IMMessagePODao.Properties.MsgType.in(ChatType.TIPS.value()))
                .orderDesc(IMMessagePODao.Properties.Timestamp)
                .limit(1)
                .build()
                .unique();
    }

    public ChatMessageEntity getByMsgId(String msgId) {
        // A null msgId returns null before any query is built.
        if (msgId == null) return null;
        return dao.queryBuilder()
                .where(IMMessagePODao.Properties.MsgId.eq(msgId))
                .build().unique();
    }

    /**
     * Deletes in SQL without detaching, so entity objects already loaded into the session's
     * identity scope stay in memory.
     */
    public void deleteByConvId(long convId) {
        dao.queryBuilder()
                .where(IMMessagePODao.Properties.ConvId.eq(convId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * A null list changes nothing. The cast to long keeps the cutoff in long arithmetic; with
     * maxAgeMillis 3,600,000, every row of those conversations more than an hour old is deleted.
     */
    public void deleteExpiredByConvIds(List<Long> ids, int maxAgeMillis) {
        if (ids == null) return;
        dao.queryBuilder()
                .where(IMMessagePODao.Properties.ConvId.in(ids),
                        IMMessagePODao.Properties.Timestamp.lt(
                                System.currentTimeMillis() - (long) maxAgeMillis))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Removes every message row of every conversation in this uid's database.
     */
    public void deleteAll() {
        dao.deleteAll();
    }
}
