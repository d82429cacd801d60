/*
 * Singleton over GroupDao that stores IMConversation models as GroupEntity rows and turns rows
 * back into IMConversation objects, either one by session id or a list by user type.
 */
package com.cloud.im.db.cache;

import com.cloud.im.db.cache2.GroupDao;
import com.cloud.im.db.entity.GroupEntity;
import com.cloud.im.model.IMConversation;

import java.util.ArrayList;
import java.util.List;

public class GroupCache {

    private static volatile GroupCache instance;
    /**
     * Bound once when the instance is created.
     */
    private GroupDao dao = GroupDao.getInstance();

    private GroupCache() {
    }

    public static GroupCache getInstance() {
        if (instance == null) {
            synchronized (GroupCache.class) {
                if (instance == null) {
                    instance = new GroupCache();
                }
            }
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    public void saveGroup(IMConversation model) {
        if (model != null) {
            // A null model is ignored without any error; a non-null one is converted with
            // toDbEntity and handed to dao.saveOrUpdate.
            dao.saveOrUpdate(model.toDbEntity());
        }
    }

    public IMConversation getGroup(long sessionId) {
        GroupEntity model = dao.getByUid(sessionId);
        if (model != null) {
            return IMConversation.fromDbEntity(model);
        }
        // An absent group yields null, unlike ContactCache.getContact, which builds a default.
        return null;
    }

    public List<IMConversation> listGroups(int type) {
        List<GroupEntity> entities = dao.getByUserType(type);
        List<IMConversation> list = new ArrayList<>();
        // A null DAO result gives an empty list, and the returned list is always a new ArrayList.
        if (entities != null) {
            for (GroupEntity e : entities) {
                list.add(IMConversation.fromDbEntity(e));
            }
        }
        return list;
    }

}
