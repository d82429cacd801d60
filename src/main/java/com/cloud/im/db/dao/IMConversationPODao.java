/*
 * Maps ConversationPO objects to SQLite rows via greenDAO, with the conversation id as primary key
 * plus eleven more columns, six of them nullable TEXT. Writes run through bindValues, which leaves
 * null strings unbound so they land as NULL, and reads run through readEntity, which checks isNull
 * before each string so NULL comes back as Java null. The Properties ordinals, createTable's
 * column order, the bind indexes (ordinal plus one) and the cursor offsets must stay aligned.
 */
package com.cloud.im.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cloud.im.db.entity.ConversationPO;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ConversationPO rows to the "conversation" table, keyed by the conversation id in _id.
 */
public class IMConversationPODao extends AbstractDao<ConversationPO, Long> {

    public static final String TABLENAME = "conversation";

    /**
     * Property names differ from column names in places, e.g. Type is the Java property convType
     * stored in column TYPE, and IsStickyTop is stickyTop in IS_STICKY_TOP; query conditions use
     * the column name.
     */
    public static class Properties {
        public final static Property ConvId = new Property(0, long.class, "convId", true, "_id");
        public final static Property Type = new Property(1, int.class, "convType", false, "TYPE");
        public final static Property ConvName = new Property(2, String.class, "convName", false, "CONV_NAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property UnreadCount = new Property(4, int.class, "unreadCount", false, "UNREAD_COUNT");
        public final static Property LastMessageId = new Property(5, String.class, "lastMessageId", false, "LAST_MESSAGE_ID");
        public final static Property LastUpdateTime = new Property(6, long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
        public final static Property LastUpdateMessage = new Property(7, String.class, "lastUpdateMessage", false, "LAST_UPDATE_MESSAGE");
        public final static Property LastUpdateStatus = new Property(8, int.class, "lastUpdateStatus", false, "LAST_UPDATE_STATUS");
        public final static Property IsStickyTop = new Property(9, boolean.class, "stickyTop", false, "IS_STICKY_TOP");
        public final static Property Ext = new Property(10, String.class, "ext", false, "EXT");
        public final static Property ConvSettings = new Property(11, String.class, "convSettings", false, "CONV_SETTINGS");
    }

    public IMConversationPODao(DaoConfig config, ImDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The six TEXT columns allow NULL while the numeric ones are NOT NULL, matching the
        // object's String versus primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"conversation\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"CONV_NAME\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"UNREAD_COUNT\" INTEGER NOT NULL ," +
                "\"LAST_MESSAGE_ID\" TEXT," +
                "\"LAST_UPDATE_TIME\" INTEGER NOT NULL ," +
                "\"LAST_UPDATE_MESSAGE\" TEXT," +
                "\"LAST_UPDATE_STATUS\" INTEGER NOT NULL ," +
                "\"IS_STICKY_TOP\" INTEGER NOT NULL ," +
                "\"EXT\" TEXT," +
                "\"CONV_SETTINGS\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"conversation\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConversationPO entity) {
        // Must run before the binds: the null checks below skip a slot, and a skipped slot reads
        // as NULL only because the previous entity's value was cleared here; otherwise that value
        // would be written into this row.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getConvId());
        stmt.bindLong(2, entity.getConvType());
        String convName = entity.getConvName();
        // Example: convName null and avatar "a.png" leaves parameter 3 unbound, so CONV_NAME is
        // stored NULL, while parameter 4 gets "a.png".
        if (convName != null) {
            stmt.bindString(3, convName);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
        stmt.bindLong(5, entity.getUnreadCount());
        String lastMessageId = entity.getLastMessageId();
        if (lastMessageId != null) {
            stmt.bindString(6, lastMessageId);
        }
        stmt.bindLong(7, entity.getLastUpdateTime());
        String lastUpdateMessage = entity.getLastUpdateMessage();
        if (lastUpdateMessage != null) {
            stmt.bindString(8, lastUpdateMessage);
        }
        stmt.bindLong(9, entity.getLastUpdateStatus());
        // Stored as 1 or 0; readEntity reads any non-zero as true.
        stmt.bindLong(10, entity.isStickyTop() ? 1L : 0L);
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(11, ext);
        }
        String convSettings = entity.getConvSettings();
        if (convSettings != null) {
            stmt.bindString(12, convSettings);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConversationPO entity) {
        // Mirror of the DatabaseStatement overload for the raw Android statement; both must bind
        // the same indexes.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getConvId());
        stmt.bindLong(2, entity.getConvType());
        String convName = entity.getConvName();
        if (convName != null) {
            stmt.bindString(3, convName);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
        stmt.bindLong(5, entity.getUnreadCount());
        String lastMessageId = entity.getLastMessageId();
        if (lastMessageId != null) {
            stmt.bindString(6, lastMessageId);
        }
        stmt.bindLong(7, entity.getLastUpdateTime());
        String lastUpdateMessage = entity.getLastUpdateMessage();
        if (lastUpdateMessage != null) {
            stmt.bindString(8, lastUpdateMessage);
        }
        stmt.bindLong(9, entity.getLastUpdateStatus());
        stmt.bindLong(10, entity.isStickyTop() ? 1L : 0L);
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(11, ext);
        }
        String convSettings = entity.getConvSettings();
        if (convSettings != null) {
            stmt.bindString(12, convSettings);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the convId from column offset+0, without building an entity.
        return cursor.getLong(offset + 0);
    }

    @Override
    public ConversationPO readEntity(Cursor cursor, int offset) {
        ConversationPO entity = new ConversationPO();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ConversationPO entity, int offset) {
        // Column positions are offset plus the property ordinal, so with offset 0 UNREAD_COUNT is
        // read from index 4 and CONV_SETTINGS from index 11.
        entity.setConvId(cursor.getLong(offset + 0));
        entity.setConvType(cursor.getInt(offset + 1));
        // isNull is checked first so a NULL column comes back as Java null without depending on
        // how the cursor's getString treats NULL.
        entity.setConvName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUnreadCount(cursor.getInt(offset + 4));
        entity.setLastMessageId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastUpdateTime(cursor.getLong(offset + 6));
        entity.setLastUpdateMessage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastUpdateStatus(cursor.getInt(offset + 8));
        entity.setStickyTop(cursor.getShort(offset + 9) != 0);
        entity.setExt(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setConvSettings(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(ConversationPO entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so rowId equals the bound convId.
        entity.setConvId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ConversationPO entity) {
        return entity != null ? entity.getConvId() : null;
    }

    @Override
    public boolean hasKey(ConversationPO entity) {
        // Throws for every entity, since the primitive convId is never unset; callers choose
        // insert, insertOrReplace or update directly.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
