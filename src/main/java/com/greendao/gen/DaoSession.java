/*
 * Builds one HistoryModelDao per session from the DaoMaster's shared configuration map and
 * registers it for HistoryModel entities. The config is cloned so that each session gets its own
 * identity scope of the requested type. clear() empties that cache without touching the database.
 */
package com.greendao.gen;

import com.talvirio.pdk.model.HistoryModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAOs of one database; obtained from DaoMaster.newSession().
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig historyModelDaoConfig;
    private final HistoryModelDao historyModelDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so this session's identity scope is not shared with other sessions made from the
        // same map.
        historyModelDaoConfig = daoConfigMap.get(HistoryModelDao.class).clone();
        historyModelDaoConfig.initIdentityScope(type);
        historyModelDao = new HistoryModelDao(historyModelDaoConfig, this);
        registerDao(HistoryModel.class, historyModelDao);
    }

    public void clear() {
        historyModelDaoConfig.clearIdentityScope();
    }

    public HistoryModelDao getHistoryModelDao() {
        return historyModelDao;
    }
}
