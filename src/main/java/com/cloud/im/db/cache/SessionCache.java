/*
 * Singleton over SessionDao that maps Session models to BlackPO records and back, with a bulk save
 * that replaces everything stored.
 */
package com.cloud.im.db.cache;

import com.cloud.im.db.cache2.SessionDao;
import com.cloud.im.db.entity.BlackPO;
import com.cloud.im.model.Session;

import java.util.ArrayList;
import java.util.List;

public class SessionCache {

    private static volatile SessionCache instance;
    private SessionDao dao = SessionDao.getInstance();

    private SessionCache() {
    }

    public static SessionCache getInstance() {
        if (instance == null) {
            synchronized (SessionCache.class) {
                if (instance == null) {
                    instance = new SessionCache();
                }
            }
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    public void saveSession(Session session) {
        if (session == null) {
            return;
        }
        // A null session is ignored; otherwise toDbRecord's result goes to dao.save.
        dao.save(session.toDbRecord());
    }

    public void deleteSession(long sessionId) {
        dao.deleteByUserId(sessionId);
    }

    public List<Session> getAllSessions() {
        List<Session> sessions = new ArrayList<>();
        // Iterated without a null check, so getAll must return a list.
        List<BlackPO> pos = dao.getAll();
        for (BlackPO e : pos) {
            sessions.add(Session.fromDbRecord(e));
        }
        return sessions;
    }

    public void saveSessions(List<Session> sessions) {
        if (sessions == null) {
            return;
        }
        List<BlackPO> pos = new ArrayList<>();
        for (Session e : sessions) {
            pos.add(e.toDbRecord());
        }
        // deleteAll runs before saveAll, so an empty list clears every record. A null list returns
        // before any delete, and a null element throws in toDbRecord before the delete too.
        dao.deleteAll();
        dao.saveAll(pos);
    }
}
