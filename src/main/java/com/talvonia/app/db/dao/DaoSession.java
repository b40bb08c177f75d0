/*
 * Makes an advert DAO and a home module DAO over one database. Each gets its own copy of the
 * shared config, so its identity scope, the cache of loaded entities, belongs to this session;
 * clear() empties those caches.
 */
package com.talvonia.app.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.talvonia.app.db.entity.AdvertEntity;
import com.talvonia.app.db.entity.HomeInterfaceEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session that holds the DAOs of the advert and home interface entities.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig advertDaoConfig;
    private final DaoConfig homeInterfaceDaoConfig;

    private final AdvertDao advertDao;
    private final HomeInterfaceDao homeInterfaceDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for each DAO class, or the clone is called on null and throws
        // NullPointerException.
        advertDaoConfig = daoConfigMap.get(AdvertDao.class).clone();
        advertDaoConfig.initIdentityScope(type);

        homeInterfaceDaoConfig = daoConfigMap.get(HomeInterfaceDao.class).clone();
        homeInterfaceDaoConfig.initIdentityScope(type);

        advertDao = new AdvertDao(advertDaoConfig, this);
        homeInterfaceDao = new HomeInterfaceDao(homeInterfaceDaoConfig, this);

        // Registering by entity class lets the session's generic insert, update and delete calls
        // find the right DAO.
        registerDao(AdvertEntity.class, advertDao);
        registerDao(HomeInterfaceEntity.class, homeInterfaceDao);
    }
    
    /**
     * Forgets cached entities only; no rows change.
     */
    public void clear() {
        advertDaoConfig.getIdentityScope().clear();
        homeInterfaceDaoConfig.getIdentityScope().clear();
    }

    public AdvertDao getAdvertDao() {
        return advertDao;
    }

    public HomeInterfaceDao getHomeInterfaceDao() {
        return homeInterfaceDao;
    }

}
