/*
 * Stores GroupEntity rows in the table behind IMUserPODao, keyed by uid, in the database resolved
 * for the uid when the singleton is built. saveOrUpdate merges a partial entity into the stored
 * row so that blank or unset fields do not wipe known values. The getters look rows up by uid or
 * by user type. clearInstance discards the singleton so that the next getInstance rebinds to the
 * database current at that time.
 */
package com.cloud.im.db.cache2;

import com.cloud.im.IMClient;
import com.cloud.im.db.DatabaseManager;
import com.cloud.im.db.entity.GroupEntity;
import com.cloud.im.db.dao.IMUserPODao;
import com.cloud.im.util.ValueChecks;

import java.util.List;

public class GroupDao {
    private static volatile GroupDao instance;
    /**
     * Fetched once when the instance is built and kept until clearInstance.
     */
    private IMUserPODao dao = DatabaseManager.getInstance(IMClient.getInstance().getUid()).getDaoSession().getUserDao();

    private GroupDao() {}

    public static GroupDao getInstance() {
        if (instance == null) {
            synchronized (GroupDao.class) {
                if (instance == null) {
                    instance = new GroupDao();
                }
            }
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    /**
     * A null entity is ignored. Otherwise merges into the row with the same uid: empty strings, a
     * gender of 0 or less and a user type of 0 or less keep the stored values. When no row exists,
     * the entity is inserted as given.
     */
    public void saveOrUpdate(GroupEntity entity) {
        if (entity == null) return;
        // The merge works because the stored row is looked up first; calling insertOrReplace
        // directly would overwrite stored fields with the incoming blanks.
        GroupEntity existing = dao.queryBuilder()
                .where(IMUserPODao.Properties.Uid.eq(entity.getUid()))
                .build()
                .unique();
        if (existing != null) {
            if (ValueChecks.isNotEmptyString(entity.getToken())) {
                existing.setToken(entity.getToken());
            }
            if (ValueChecks.isNotEmptyString(entity.getAvatar())) {
                existing.setAvatar(entity.getAvatar());
            }
            if (ValueChecks.isNotEmptyString(entity.getNickname())) {
                existing.setNickname(entity.getNickname());
            }
            // A gender of 0 or less counts as unset; an incoming gender 0 with a stored 2 keeps 2.
            if (entity.getGender() > 0) {
                existing.setGender(entity.getGender());
            }
            if (ValueChecks.isNotEmptyString(entity.getAge())) {
                existing.setAge(entity.getAge());
            }
            if (ValueChecks.isNotEmptyString(entity.getCountry())) {
                existing.setCountry(entity.getCountry());
            }
            if (ValueChecks.isNotEmptyString(entity.getCountryIcon())) {
                existing.setCountryIcon(entity.getCountryIcon());
            }
            // Copied unconditionally, so a merge can clear the VIP flag.
            existing.setVip(entity.isVip());
            if (entity.getUserType() > 0) {
                existing.setUserType(entity.getUserType());
            }
            dao.update(existing);
        } else {
            dao.insertOrReplace(entity);
        }
    }

    /**
     * Returns null for an unknown uid; unique() throws if several rows share it.
     */
    public GroupEntity getByUid(long uid) {
        return dao.queryBuilder()
                .where(IMUserPODao.Properties.Uid.eq(uid))
                .build()
                .unique();
    }

    /**
     * Returns every row with that user type in database order, or an empty list when none match.
     */
    public List<GroupEntity> getByUserType(int userType) {
        return dao.queryBuilder()
                .where(IMUserPODao.Properties.UserType.eq(userType))
                .build()
                .list();
    }
}
