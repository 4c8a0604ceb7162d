/*
 * Builds the play-record DAO for one session from the master's registered config and exposes it to
 * callers.
 */
package cn.zhengren.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import cn.zhengren.entity.PlayTimeVedio;

/**
 * greenDAO session (generated form).
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig playTimeVedioDaoConfig;
    private final PlayTimeVedioDao playTimeVedioDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so each session gets its own identity scope instead of sharing the master's
        // config. The map must already hold the play-record entry, which the master registers in
        // its constructor.
        playTimeVedioDaoConfig = daoConfigMap.get(PlayTimeVedioDao.class).clone();
        playTimeVedioDaoConfig.initIdentityScope(type);
        playTimeVedioDao = new PlayTimeVedioDao(playTimeVedioDaoConfig, this);
        registerDao(PlayTimeVedio.class, playTimeVedioDao);
    }

    public PlayTimeVedioDao getPlayTimeVedioDao() {
        return playTimeVedioDao;
    }
}
