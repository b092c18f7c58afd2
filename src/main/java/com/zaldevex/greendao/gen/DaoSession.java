/*
 * Builds one DAO per entity from the master's configs. Each config is cloned, so the identity
 * scope set here belongs to this session alone. Each DAO is then registered under its entity
 * class, which lets the session's generic calls find it, while app code reaches the DAOs through
 * the two getters.
 */
package com.zaldevex.greendao.gen;

import com.syrario.pandabooks.bean.GreenDao.HttpBean;
import com.syrario.pandabooks.bean.GreenDao.LocalBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAOs of one session over the database.
 */
public class DaoSession extends AbstractDaoSession {

    private final HttpBeanDao httpBeanDao;
    private final LocalBeanDao localBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The clone keeps the master's shared config untouched, so sessions with different scopes
        // don't share an entity cache.
        DaoConfig httpBeanDaoConfig = daoConfigMap.get(HttpBeanDao.class).clone();
        httpBeanDaoConfig.initIdentityScope(type);
        DaoConfig localBeanDaoConfig = daoConfigMap.get(LocalBeanDao.class).clone();
        localBeanDaoConfig.initIdentityScope(type);
        httpBeanDao = new HttpBeanDao(httpBeanDaoConfig, this);
        localBeanDao = new LocalBeanDao(localBeanDaoConfig, this);
        // Maps the entity class to its DAO for the base session's generic insert, load and delete
        // calls.
        registerDao(HttpBean.class, httpBeanDao);
        registerDao(LocalBean.class, localBeanDao);
    }

    public HttpBeanDao getHttpBeanDao() {
        return httpBeanDao;
    }

    public LocalBeanDao getLocalBeanDao() {
        return localBeanDao;
    }
}
