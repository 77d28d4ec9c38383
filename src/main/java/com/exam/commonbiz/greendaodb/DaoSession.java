/*
 * Gives one session a private DAO for each table. The constructor copies each config from the
 * master's map, gives each copy an identity scope of the chosen type, builds a DAO on it and
 * registers the DAO under its entity class. The configs stay in fields so clear() can empty the
 * scopes later. The DAOs are built once, and the getters return those same instances.
 */
package com.exam.commonbiz.greendaodb;

import com.exam.commonbiz.greendaodb.bean.CheckMeterInfo;
import com.exam.commonbiz.greendaodb.bean.ElectricityWaterMeterInfo;
import com.exam.commonbiz.greendaodb.bean.OrgProjectInfo;
import com.exam.commonbiz.greendaodb.bean.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig checkMeterInfoDaoConfig;
    private final DaoConfig electricityWaterMeterInfoDaoConfig;
    private final DaoConfig orgProjectInfoDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    private final CheckMeterInfoDao checkMeterInfoDao;
    private final ElectricityWaterMeterInfoDao electricityWaterMeterInfoDao;
    private final OrgProjectInfoDao orgProjectInfoDao;
    private final UserInfoDao userInfoDao;

    /**
     * daoConfigMap must hold configs for all four DAO classes, as DaoMaster's constructor
     * registers them.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each session clones the master's configs, so identity scopes are per session.
        checkMeterInfoDaoConfig = daoConfigMap.get(CheckMeterInfoDao.class).clone();
        // The scope type decides whether and how this session caches the entities it has loaded.
        checkMeterInfoDaoConfig.initIdentityScope(type);

        electricityWaterMeterInfoDaoConfig = daoConfigMap.get(ElectricityWaterMeterInfoDao.class).clone();
        electricityWaterMeterInfoDaoConfig.initIdentityScope(type);

        orgProjectInfoDaoConfig = daoConfigMap.get(OrgProjectInfoDao.class).clone();
        orgProjectInfoDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        checkMeterInfoDao = new CheckMeterInfoDao(checkMeterInfoDaoConfig, this);
        electricityWaterMeterInfoDao = new ElectricityWaterMeterInfoDao(electricityWaterMeterInfoDaoConfig, this);
        orgProjectInfoDao = new OrgProjectInfoDao(orgProjectInfoDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        // Maps each entity class to its DAO, so generic session calls such as insert(entity) find
        // the DAO from the entity's class.
        registerDao(CheckMeterInfo.class, checkMeterInfoDao);
        registerDao(ElectricityWaterMeterInfo.class, electricityWaterMeterInfoDao);
        registerDao(OrgProjectInfo.class, orgProjectInfoDao);
        registerDao(UserInfo.class, userInfoDao);
    }

    /**
     * Empties the identity scopes, so the next query reads the rows from the database again.
     */
    public void clear() {
        // Entities already handed out stay as they are; only later loads go back to the database.
        checkMeterInfoDaoConfig.clearIdentityScope();
        electricityWaterMeterInfoDaoConfig.clearIdentityScope();
        orgProjectInfoDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor, so repeated calls share one instance
     * and its identity scope.
     */
    public CheckMeterInfoDao getCheckMeterInfoDao() {
        return checkMeterInfoDao;
    }

    public ElectricityWaterMeterInfoDao getElectricityWaterMeterInfoDao() {
        return electricityWaterMeterInfoDao;
    }

    public OrgProjectInfoDao getOrgProjectInfoDao() {
        return orgProjectInfoDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}
