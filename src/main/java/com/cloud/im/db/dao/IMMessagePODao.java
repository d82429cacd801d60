/*
 * Maps ChatMessageEntity objects to rows of the SQLite table "message" through greenDAO's
 * AbstractDao, which calls the hooks here when it inserts, loads, refreshes or updates entities.
 * Each of the 32 fields has one fixed ordinal that is used in four places: in Properties, as the
 * column position in createTable, as the 1-based bind index (ordinal + 1) in both bindValues
 * overloads, and as the cursor position (offset + ordinal) in both readEntity methods. Adding,
 * removing or reordering a field therefore means changing all four places together, or values land
 * in the wrong columns. createTable must have run before any read or write, and the nullable long
 * _id column serves as the entity key.
 */
package com.cloud.im.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cloud.im.db.entity.ChatMessageEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * The key type is Long rather than long so an entity that has not been inserted yet can carry a
 * null id, which hasKey reports and insert resolves by letting SQLite assign the row id.
 */
public class IMMessagePODao extends AbstractDao<ChatMessageEntity, Long> {

    /**
     * Table name for this DAO; createTable, dropTable and the index statements spell "message" out
     * literally, so renaming the table means editing each of those strings as well.
     */
    public static final String TABLENAME = "message";

    /**
     * Properties of entity {@link ChatMessageEntity}.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 31 without gaps and equal the column positions in createTable;
         * the fourth argument marks _id as the primary key, and it is true for no other property.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        public final static Property ConvId = new Property(2, long.class, "convId", false, "CONV_ID");
        public final static Property FromId = new Property(3, long.class, "fromId", false, "FROM_ID");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property TalkType = new Property(5, int.class, "talkType", false, "TALK_TYPE");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property RelationType = new Property(7, int.class, "relationType", false, "RELATION_TYPE");
        public final static Property FromNickName = new Property(8, String.class, "fromNickName", false, "FROM_NICK_NAME");
        public final static Property Avater = new Property(9, String.class, "avater", false, "AVATER");
        public final static Property Seq = new Property(10, long.class, "seq", false, "SEQ");
        public final static Property Timestamp = new Property(11, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Ttl = new Property(12, int.class, "ttl", false, "TTL");
        public final static Property MsgType = new Property(13, int.class, "msgType", false, "MSG_TYPE");
        public final static Property Direction = new Property(14, int.class, "direction", false, "DIRECTION");
        /**
         * Lat, Lng and Level use wrapper types, matching columns created without NOT NULL, so a
         * missing value round-trips as null; every primitive-typed property maps to a NOT NULL
         * column and always has a value.
         */
        public final static Property Lat = new Property(15, Float.class, "lat", false, "LAT");
        public final static Property Lng = new Property(16, Float.class, "lng", false, "LNG");
        public final static Property Level = new Property(17, Integer.class, "level", false, "LEVEL");
        public final static Property Gender = new Property(18, int.class, "gender", false, "GENDER");
        public final static Property Age = new Property(19, String.class, "age", false, "AGE");
        public final static Property Country = new Property(20, String.class, "country", false, "COUNTRY");
        public final static Property CountryIcon = new Property(21, String.class, "countryIcon", false, "COUNTRY_ICON");
        public final static Property ExtensionData = new Property(22, String.class, "extensionData", false, "EXTENSION_DATA");
        public final static Property FromUserType = new Property(23, int.class, "fromUserType", false, "FROM_USER_TYPE");
        public final static Property ToUserType = new Property(24, int.class, "toUserType", false, "TO_USER_TYPE");
        /**
         * Stored as INTEGER: bindValues writes 1 for true and 0 for false, and readEntity treats
         * any non-zero value as true.
         */
        public final static Property Typing = new Property(25, boolean.class, "typing", false, "TYPING");
        public final static Property TypingTime = new Property(26, int.class, "typingTime", false, "TYPING_TIME");
        public final static Property Lang = new Property(27, String.class, "lang", false, "LANG");
        public final static Property TranslateState = new Property(28, int.class, "translateState", false, "TRANSLATE_STATE");
        public final static Property TranslatedContent = new Property(29, String.class, "translatedContent", false, "TRANSLATED_CONTENT");
        public final static Property LocalId = new Property(30, int.class, "localId", false, "LOCAL_ID");
        public final static Property Cookie = new Property(31, long.class, "cookie", false, "COOKIE");
    }

    ;

    /**
     * Passes the table configuration and the owning ImDaoSession to AbstractDao, which runs the
     * statements and calls the hooks below.
     */
    public IMMessagePODao(org.greenrobot.greendao.internal.DaoConfig config, ImDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and to both indexes, so with ifNotExists true a
        // second call does nothing instead of failing on objects that already exist.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here defines the positions that bindValues and readEntity rely on; the NOT
        // NULL columns are exactly the ones backed by primitive fields, which are bound on every
        // insert.
        db.execSQL("CREATE TABLE " + constraint + "\"message\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"MSG_ID\" TEXT," + // 1: msgId
                "\"CONV_ID\" INTEGER NOT NULL ," + // 2: convId
                "\"FROM_ID\" INTEGER NOT NULL ," + // 3: fromId
                "\"CONTENT\" TEXT," + // 4: content
                "\"TALK_TYPE\" INTEGER NOT NULL ," + // 5: talkType
                "\"STATUS\" INTEGER NOT NULL ," + // 6: status
                "\"RELATION_TYPE\" INTEGER NOT NULL ," + // 7: relationType
                "\"FROM_NICK_NAME\" TEXT," + // 8: fromNickName
                "\"AVATER\" TEXT," + // 9: avater
                "\"SEQ\" INTEGER NOT NULL ," + // 10: seq
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 11: timestamp
                "\"TTL\" INTEGER NOT NULL ," + // 12: ttl
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 13: msgType
                "\"DIRECTION\" INTEGER NOT NULL ," + // 14: direction
                "\"LAT\" REAL," + // 15: lat
                "\"LNG\" REAL," + // 16: lng
                "\"LEVEL\" INTEGER," + // 17: level
                "\"GENDER\" INTEGER NOT NULL ," + // 18: gender
                "\"AGE\" TEXT," + // 19: age
                "\"COUNTRY\" TEXT," + // 20: country
                "\"COUNTRY_ICON\" TEXT," + // 21: countryIcon
                "\"EXTENSION_DATA\" TEXT," + // 22: extensionData
                "\"FROM_USER_TYPE\" INTEGER NOT NULL ," + // 23: fromUserType
                "\"TO_USER_TYPE\" INTEGER NOT NULL ," + // 24: toUserType
                "\"TYPING\" INTEGER NOT NULL ," + // 25: typing
                "\"TYPING_TIME\" INTEGER NOT NULL ," + // 26: typingTime
                "\"LANG\" TEXT," + // 27: lang
                "\"TRANSLATE_STATE\" INTEGER NOT NULL ," + // 28: translateState
                "\"TRANSLATED_CONTENT\" TEXT," + // 29: translatedContent
                "\"LOCAL_ID\" INTEGER NOT NULL ," + // 30: localId
                "\"COOKIE\" INTEGER NOT NULL );"); // 31: cookie
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_message_MSG_ID ON message (\"MSG_ID\" ASC);");
        // The unique index above rejects a second row with the same non-null MSG_ID, while SQLite
        // still allows several rows whose MSG_ID is NULL; this one lets queries that filter or
        // sort on CONTENT use an index.
        db.execSQL("CREATE INDEX " + constraint + "IDX_message_CONTENT ON message (\"CONTENT\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // IF EXISTS keeps the drop from failing when the table was never created; SQLite removes
        // the table's indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"message\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessageEntity entity) {
        // Statements are reused across entities, so clearing first matters: a nullable field that
        // is null is simply not bound below, and clearBindings makes that parameter NULL instead
        // of keeping the previous entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so the INTEGER PRIMARY KEY AUTOINCREMENT column
        // gets a fresh row id from SQLite, which updateKeyAfterInsert then copies back into the
        // entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Bind indices are 1-based, one more than the property ordinal: msgId has ordinal 1 and
        // binds at 2, and cookie has ordinal 31 and binds at 32.
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
        // Primitive fields are bound without a null check, which is what the NOT NULL columns
        // require.
        stmt.bindLong(3, entity.getConvId());
        stmt.bindLong(4, entity.getFromId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getTalkType());
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getRelationType());

        String fromNickName = entity.getFromNickName();
        if (fromNickName != null) {
            stmt.bindString(9, fromNickName);
        }

        String avater = entity.getAvater();
        if (avater != null) {
            stmt.bindString(10, avater);
        }
        stmt.bindLong(11, entity.getSeq());
        stmt.bindLong(12, entity.getTimestamp());
        stmt.bindLong(13, entity.getTtl());
        stmt.bindLong(14, entity.getMsgType());
        stmt.bindLong(15, entity.getDirection());

        // Float values are bound with bindDouble into the REAL column; a Float such as 1.5f widens
        // to the double 1.5 exactly, and readEntity narrows the value back with getFloat.
        Float lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(16, lat);
        }

        Float lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(17, lng);
        }

        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(18, level);
        }
        stmt.bindLong(19, entity.getGender());

        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(20, age);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(21, country);
        }

        String countryIcon = entity.getCountryIcon();
        if (countryIcon != null) {
            stmt.bindString(22, countryIcon);
        }

        String extensionData = entity.getExtensionData();
        if (extensionData != null) {
            stmt.bindString(23, extensionData);
        }
        stmt.bindLong(24, entity.getFromUserType());
        stmt.bindLong(25, entity.getToUserType());
        // The boolean is written as 1 or 0 because SQLite has no separate boolean storage type.
        stmt.bindLong(26, entity.isTyping() ? 1L : 0L);
        stmt.bindLong(27, entity.getTypingTime());

        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(28, lang);
        }
        stmt.bindLong(29, entity.getTranslateState());

        String translatedContent = entity.getTranslatedContent();
        if (translatedContent != null) {
            stmt.bindString(30, translatedContent);
        }
        stmt.bindLong(31, entity.getLocalId());
        stmt.bindLong(32, entity.getCookie());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessageEntity entity) {
        // Same bindings as the DatabaseStatement overload above, for a plain Android
        // SQLiteStatement; both must list identical indices and fields, otherwise rows written
        // through one statement type would differ from rows written through the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
        stmt.bindLong(3, entity.getConvId());
        stmt.bindLong(4, entity.getFromId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getTalkType());
        stmt.bindLong(7, entity.getStatus());
        stmt.bindLong(8, entity.getRelationType());

        String fromNickName = entity.getFromNickName();
        if (fromNickName != null) {
            stmt.bindString(9, fromNickName);
        }

        String avater = entity.getAvater();
        if (avater != null) {
            stmt.bindString(10, avater);
        }
        stmt.bindLong(11, entity.getSeq());
        stmt.bindLong(12, entity.getTimestamp());
        stmt.bindLong(13, entity.getTtl());
        stmt.bindLong(14, entity.getMsgType());
        stmt.bindLong(15, entity.getDirection());

        Float lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(16, lat);
        }

        Float lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(17, lng);
        }

        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(18, level);
        }
        stmt.bindLong(19, entity.getGender());

        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(20, age);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(21, country);
        }

        String countryIcon = entity.getCountryIcon();
        if (countryIcon != null) {
            stmt.bindString(22, countryIcon);
        }

        String extensionData = entity.getExtensionData();
        if (extensionData != null) {
            stmt.bindString(23, extensionData);
        }
        stmt.bindLong(24, entity.getFromUserType());
        stmt.bindLong(25, entity.getToUserType());
        stmt.bindLong(26, entity.isTyping() ? 1L : 0L);
        stmt.bindLong(27, entity.getTypingTime());

        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(28, lang);
        }
        stmt.bindLong(29, entity.getTranslateState());

        String translatedContent = entity.getTranslatedContent();
        if (translatedContent != null) {
            stmt.bindString(30, translatedContent);
        }
        stmt.bindLong(31, entity.getLocalId());
        stmt.bindLong(32, entity.getCookie());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key sits at
        // offset + 0; with offset 0 and a row whose _id is 42 this returns 42L, and a NULL _id
        // returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ChatMessageEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column order, and
        // each column is read at offset plus its ordinal, for example seq at offset + 10 and
        // timestamp at offset + 11; nullable columns are tested with isNull first so SQL NULL
        // becomes a Java null rather than a number.
        ChatMessageEntity entity = new ChatMessageEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgId
                cursor.getLong(offset + 2), // convId
                cursor.getLong(offset + 3), // fromId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
                cursor.getInt(offset + 5), // talkType
                cursor.getInt(offset + 6), // status
                cursor.getInt(offset + 7), // relationType
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fromNickName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // avater
                cursor.getLong(offset + 10), // seq
                cursor.getLong(offset + 11), // timestamp
                cursor.getInt(offset + 12), // ttl
                cursor.getInt(offset + 13), // msgType
                cursor.getInt(offset + 14), // direction
                cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15), // lat
                cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16), // lng
                cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // level
                cursor.getInt(offset + 18), // gender
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // age
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // country
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // countryIcon
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // extensionData
                cursor.getInt(offset + 23), // fromUserType
                cursor.getInt(offset + 24), // toUserType
                cursor.getShort(offset + 25) != 0, // typing
                cursor.getInt(offset + 26), // typingTime
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // lang
                cursor.getInt(offset + 28), // translateState
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // translatedContent
                cursor.getInt(offset + 30), // localId
                cursor.getLong(offset + 31) // cookie
        );
        // Each call returns a new instance; the overload below instead fills an entity the caller
        // already holds.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ChatMessageEntity entity, int offset) {
        // All 32 fields, including the id, are overwritten from the row, so nothing from the
        // entity's earlier state survives; the reads mirror the constructor call above field for
        // field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConvId(cursor.getLong(offset + 2));
        entity.setFromId(cursor.getLong(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTalkType(cursor.getInt(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setRelationType(cursor.getInt(offset + 7));
        entity.setFromNickName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAvater(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSeq(cursor.getLong(offset + 10));
        entity.setTimestamp(cursor.getLong(offset + 11));
        entity.setTtl(cursor.getInt(offset + 12));
        entity.setMsgType(cursor.getInt(offset + 13));
        entity.setDirection(cursor.getInt(offset + 14));
        entity.setLat(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
        entity.setLng(cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16));
        entity.setLevel(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setGender(cursor.getInt(offset + 18));
        entity.setAge(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCountry(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCountryIcon(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setExtensionData(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFromUserType(cursor.getInt(offset + 23));
        entity.setToUserType(cursor.getInt(offset + 24));
        // A stored 1 becomes true and 0 becomes false; any other non-zero number would also read
        // as true.
        entity.setTyping(cursor.getShort(offset + 25) != 0);
        entity.setTypingTime(cursor.getInt(offset + 26));
        entity.setLang(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setTranslateState(cursor.getInt(offset + 28));
        entity.setTranslatedContent(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setLocalId(cursor.getInt(offset + 30));
        entity.setCookie(cursor.getLong(offset + 31));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(ChatMessageEntity entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row; storing it on the entity means
        // later getKey and hasKey calls see the entity as persisted, and the same value is
        // returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ChatMessageEntity entity) {
        // A null entity yields a null key rather than a dereference, and so does an entity whose
        // id has never been set.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ChatMessageEntity entity) {
        // True only once the entity carries an id, which holds after insert through
        // updateKeyAfterInsert or after loading a row whose _id is set.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets existing rows be changed in place through update calls, using the id
        // from getKey to find the row, rather than only being inserted or deleted.
        return true;
    }

}
