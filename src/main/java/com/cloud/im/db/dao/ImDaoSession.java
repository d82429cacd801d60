/*
 * Per-session holder of the five DAOs. Each DAO is built from its own clone of the master's
 * DaoConfig, with an identity scope of the requested type, and is then registered by entity class
 * so that the generic session methods can route calls to it. Cloning keeps each session's identity
 * scope separate from other sessions built from the same map.
 */
package com.cloud.im.db.dao;

import com.cloud.im.db.entity.BlackPO;
import com.cloud.im.db.entity.ChatMessageEntity;
import com.cloud.im.db.entity.ConversationPO;
import com.cloud.im.db.entity.GroupEntity;
import com.cloud.im.db.entity.AnchorTaskPO;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class ImDaoSession extends AbstractDaoSession {

    private final DaoConfig blackConfig;
    private final DaoConfig userConfig;
    private final DaoConfig messageConfig;
    private final DaoConfig conversationConfig;
    private final DaoConfig anchorTaskConfig;

    private final IMBlackPODao blackDao;
    private final IMUserPODao userDao;
    private final IMMessagePODao messageDao;
    private final IMConversationPODao conversationDao;
    private final AnchorTaskPODao anchorTaskDao;

    public ImDaoSession(
            Database db,
            IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configMap) {
        super(db);
        // configMap must hold every DAO class used here. A missing entry makes get return null and
        // the clone call throw.
        blackConfig = configMap.get(IMBlackPODao.class).clone();
        blackConfig.initIdentityScope(type);
        userConfig = configMap.get(IMUserPODao.class).clone();
        userConfig.initIdentityScope(type);
        messageConfig = configMap.get(IMMessagePODao.class).clone();
        messageConfig.initIdentityScope(type);
        conversationConfig = configMap.get(IMConversationPODao.class).clone();
        conversationConfig.initIdentityScope(type);
        anchorTaskConfig = configMap.get(AnchorTaskPODao.class).clone();
        anchorTaskConfig.initIdentityScope(type);

        blackDao = new IMBlackPODao(blackConfig, this);
        userDao = new IMUserPODao(userConfig, this);
        messageDao = new IMMessagePODao(messageConfig, this);
        conversationDao = new IMConversationPODao(conversationConfig, this);
        anchorTaskDao = new AnchorTaskPODao(anchorTaskConfig, this);

        registerDao(BlackPO.class, blackDao);
        // The user DAO is registered under GroupEntity, so session-level operations on GroupEntity
        // objects go to IMUserPODao.
        registerDao(GroupEntity.class, userDao);
        registerDao(ChatMessageEntity.class, messageDao);
        registerDao(ConversationPO.class, conversationDao);
        registerDao(AnchorTaskPO.class, anchorTaskDao);
    }

    /**
     * Empties all five identity scopes, so later loads read from the database instead of returning
     * cached entity objects.
     */
    public void clearAllIdentityScopes() {
        blackConfig.clearIdentityScope();
        userConfig.clearIdentityScope();
        messageConfig.clearIdentityScope();
        conversationConfig.clearIdentityScope();
        anchorTaskConfig.clearIdentityScope();
    }

    public IMBlackPODao getBlackDao() {
        return blackDao;
    }

    public IMUserPODao getUserDao() {
        return userDao;
    }

    public IMMessagePODao getMessageDao() {
        return messageDao;
    }

    public IMConversationPODao getConversationDao() {
        return conversationDao;
    }

    public AnchorTaskPODao getAnchorTaskDao() {
        return anchorTaskDao;
    }
}
