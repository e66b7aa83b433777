/*
 * Builds one database session that holds a data access object for each of twenty-one entity
 * tables, all sharing the given Database. The constructor takes a template DaoConfig per DAO class
 * from the caller's map, copies it, gives the copy an identity scope of the requested type, then
 * builds the DAO on that copy and registers it under its entity class. Getters hand out those same
 * DAO instances for the life of the session. clear() empties every per-table identity scope at
 * once, so later loads read rows from the database again instead of returning cached objects.
 */
package com.galdaro.xband.db.dao;

import com.galdaro.xband.db.bean.AuntLocal;
import com.galdaro.xband.db.bean.BloodOxygen;
import com.galdaro.xband.db.bean.BloodPressure;
import com.galdaro.xband.db.bean.EcgCache;
import com.galdaro.xband.db.bean.FakeEcg;
import com.galdaro.xband.db.bean.Fatigue;
import com.galdaro.xband.db.bean.HeartRate;
import com.galdaro.xband.db.bean.PlateBean;
import com.galdaro.xband.db.bean.PushSoftware;
import com.galdaro.xband.db.bean.RealRate;
import com.galdaro.xband.db.bean.RunDisplay;
import com.galdaro.xband.db.bean.RunLocation;
import com.galdaro.xband.db.bean.ScheduleCache;
import com.galdaro.xband.db.bean.SleepDetails;
import com.galdaro.xband.db.bean.SportLocation;
import com.galdaro.xband.db.bean.SportPlusCache;
import com.galdaro.xband.db.bean.StepDetails;
import com.galdaro.xband.db.bean.StepTotal;
import com.galdaro.xband.db.bean.TemperatureBean;
import com.galdaro.xband.db.bean.TemperaturePointBean;
import com.galdaro.xband.db.bean.TimingHeartRate;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Through the base class, the registered DAOs also serve the generic entity calls, which look up
 * the DAO by the entity's class and forward to it.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per table, owned by this session alone because each is a copy of the shared
     * template; each carries that table's identity scope, which clear() later empties.
     */
    private final DaoConfig auntLocalDaoConfig;
    private final DaoConfig bloodOxygenDaoConfig;
    private final DaoConfig bloodPressureDaoConfig;
    private final DaoConfig ecgCacheDaoConfig;
    private final DaoConfig fakeEcgDaoConfig;
    private final DaoConfig fatigueDaoConfig;
    private final DaoConfig heartRateDaoConfig;
    private final DaoConfig plateBeanDaoConfig;
    private final DaoConfig pushSoftwareDaoConfig;
    private final DaoConfig realRateDaoConfig;
    private final DaoConfig runDisplayDaoConfig;
    private final DaoConfig runLocationDaoConfig;
    private final DaoConfig scheduleCacheDaoConfig;
    private final DaoConfig sleepDetailsDaoConfig;
    private final DaoConfig sportLocationDaoConfig;
    private final DaoConfig sportPlusCacheDaoConfig;
    private final DaoConfig stepDetailsDaoConfig;
    private final DaoConfig stepTotalDaoConfig;
    private final DaoConfig temperatureBeanDaoConfig;
    private final DaoConfig temperaturePointBeanDaoConfig;
    private final DaoConfig timingHeartRateDaoConfig;

    /**
     * DAOs created once in the constructor and never replaced, so every getter returns the same
     * instance, bound to this session's database and its own config copy.
     */
    private final AuntLocalDao auntLocalDao;
    private final BloodOxygenDao bloodOxygenDao;
    private final BloodPressureDao bloodPressureDao;
    private final EcgCacheDao ecgCacheDao;
    private final FakeEcgDao fakeEcgDao;
    private final FatigueDao fatigueDao;
    private final HeartRateDao heartRateDao;
    private final PlateBeanDao plateBeanDao;
    private final PushSoftwareDao pushSoftwareDao;
    private final RealRateDao realRateDao;
    private final RunDisplayDao runDisplayDao;
    private final RunLocationDao runLocationDao;
    private final ScheduleCacheDao scheduleCacheDao;
    private final SleepDetailsDao sleepDetailsDao;
    private final SportLocationDao sportLocationDao;
    private final SportPlusCacheDao sportPlusCacheDao;
    private final StepDetailsDao stepDetailsDao;
    private final StepTotalDao stepTotalDao;
    private final TemperatureBeanDao temperatureBeanDao;
    private final TemperaturePointBeanDao temperaturePointBeanDao;
    private final TimingHeartRateDao timingHeartRateDao;

    /**
     * The map must hold an entry for every DAO class read below; a missing entry makes get return
     * null and the clone call throws NullPointerException, so no session is built. The type chosen
     * applies to all tables alike.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps the database handle and the entity-to-DAO registry that the
        // registerDao calls below fill in.
        super(db);

        // Copying the template keeps each session's identity scope apart: without clone, two
        // sessions built from the same map would share and overwrite one cache, so objects loaded
        // through one could appear in the other.
        auntLocalDaoConfig = daoConfigMap.get(AuntLocalDao.class).clone();
        // Must run before the DAO is built, since the DAO reads its identity scope from this
        // config; with IdentityScopeType.None no cache is set up and every load yields a fresh
        // object.
        auntLocalDaoConfig.initIdentityScope(type);

        // The same copy-then-scope pattern repeats for each remaining table; adding a table needs
        // a config field, both steps here, a DAO, a registerDao call and a getter.
        bloodOxygenDaoConfig = daoConfigMap.get(BloodOxygenDao.class).clone();
        bloodOxygenDaoConfig.initIdentityScope(type);

        bloodPressureDaoConfig = daoConfigMap.get(BloodPressureDao.class).clone();
        bloodPressureDaoConfig.initIdentityScope(type);

        ecgCacheDaoConfig = daoConfigMap.get(EcgCacheDao.class).clone();
        ecgCacheDaoConfig.initIdentityScope(type);

        fakeEcgDaoConfig = daoConfigMap.get(FakeEcgDao.class).clone();
        fakeEcgDaoConfig.initIdentityScope(type);

        fatigueDaoConfig = daoConfigMap.get(FatigueDao.class).clone();
        fatigueDaoConfig.initIdentityScope(type);

        heartRateDaoConfig = daoConfigMap.get(HeartRateDao.class).clone();
        heartRateDaoConfig.initIdentityScope(type);

        plateBeanDaoConfig = daoConfigMap.get(PlateBeanDao.class).clone();
        plateBeanDaoConfig.initIdentityScope(type);

        pushSoftwareDaoConfig = daoConfigMap.get(PushSoftwareDao.class).clone();
        pushSoftwareDaoConfig.initIdentityScope(type);

        realRateDaoConfig = daoConfigMap.get(RealRateDao.class).clone();
        realRateDaoConfig.initIdentityScope(type);

        runDisplayDaoConfig = daoConfigMap.get(RunDisplayDao.class).clone();
        runDisplayDaoConfig.initIdentityScope(type);

        runLocationDaoConfig = daoConfigMap.get(RunLocationDao.class).clone();
        runLocationDaoConfig.initIdentityScope(type);

        scheduleCacheDaoConfig = daoConfigMap.get(ScheduleCacheDao.class).clone();
        scheduleCacheDaoConfig.initIdentityScope(type);

        sleepDetailsDaoConfig = daoConfigMap.get(SleepDetailsDao.class).clone();
        sleepDetailsDaoConfig.initIdentityScope(type);

        sportLocationDaoConfig = daoConfigMap.get(SportLocationDao.class).clone();
        sportLocationDaoConfig.initIdentityScope(type);

        sportPlusCacheDaoConfig = daoConfigMap.get(SportPlusCacheDao.class).clone();
        sportPlusCacheDaoConfig.initIdentityScope(type);

        stepDetailsDaoConfig = daoConfigMap.get(StepDetailsDao.class).clone();
        stepDetailsDaoConfig.initIdentityScope(type);

        stepTotalDaoConfig = daoConfigMap.get(StepTotalDao.class).clone();
        stepTotalDaoConfig.initIdentityScope(type);

        temperatureBeanDaoConfig = daoConfigMap.get(TemperatureBeanDao.class).clone();
        temperatureBeanDaoConfig.initIdentityScope(type);

        temperaturePointBeanDaoConfig = daoConfigMap.get(TemperaturePointBeanDao.class).clone();
        temperaturePointBeanDaoConfig.initIdentityScope(type);

        timingHeartRateDaoConfig = daoConfigMap.get(TimingHeartRateDao.class).clone();
        timingHeartRateDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs are ready, and each receives this session so it
        // can reach the session's other DAOs and shared state.
        auntLocalDao = new AuntLocalDao(auntLocalDaoConfig, this);
        bloodOxygenDao = new BloodOxygenDao(bloodOxygenDaoConfig, this);
        bloodPressureDao = new BloodPressureDao(bloodPressureDaoConfig, this);
        ecgCacheDao = new EcgCacheDao(ecgCacheDaoConfig, this);
        fakeEcgDao = new FakeEcgDao(fakeEcgDaoConfig, this);
        fatigueDao = new FatigueDao(fatigueDaoConfig, this);
        heartRateDao = new HeartRateDao(heartRateDaoConfig, this);
        plateBeanDao = new PlateBeanDao(plateBeanDaoConfig, this);
        pushSoftwareDao = new PushSoftwareDao(pushSoftwareDaoConfig, this);
        realRateDao = new RealRateDao(realRateDaoConfig, this);
        runDisplayDao = new RunDisplayDao(runDisplayDaoConfig, this);
        runLocationDao = new RunLocationDao(runLocationDaoConfig, this);
        scheduleCacheDao = new ScheduleCacheDao(scheduleCacheDaoConfig, this);
        sleepDetailsDao = new SleepDetailsDao(sleepDetailsDaoConfig, this);
        sportLocationDao = new SportLocationDao(sportLocationDaoConfig, this);
        sportPlusCacheDao = new SportPlusCacheDao(sportPlusCacheDaoConfig, this);
        stepDetailsDao = new StepDetailsDao(stepDetailsDaoConfig, this);
        stepTotalDao = new StepTotalDao(stepTotalDaoConfig, this);
        temperatureBeanDao = new TemperatureBeanDao(temperatureBeanDaoConfig, this);
        temperaturePointBeanDao = new TemperaturePointBeanDao(temperaturePointBeanDaoConfig, this);
        timingHeartRateDao = new TimingHeartRateDao(timingHeartRateDaoConfig, this);

        // Maps each entity class to its DAO, so generic calls such as insert or delete on an
        // entity object find the right DAO; an entity class left out here would fail in those
        // calls even though its getter still works.
        registerDao(AuntLocal.class, auntLocalDao);
        registerDao(BloodOxygen.class, bloodOxygenDao);
        registerDao(BloodPressure.class, bloodPressureDao);
        registerDao(EcgCache.class, ecgCacheDao);
        registerDao(FakeEcg.class, fakeEcgDao);
        registerDao(Fatigue.class, fatigueDao);
        registerDao(HeartRate.class, heartRateDao);
        registerDao(PlateBean.class, plateBeanDao);
        registerDao(PushSoftware.class, pushSoftwareDao);
        registerDao(RealRate.class, realRateDao);
        registerDao(RunDisplay.class, runDisplayDao);
        registerDao(RunLocation.class, runLocationDao);
        registerDao(ScheduleCache.class, scheduleCacheDao);
        registerDao(SleepDetails.class, sleepDetailsDao);
        registerDao(SportLocation.class, sportLocationDao);
        registerDao(SportPlusCache.class, sportPlusCacheDao);
        registerDao(StepDetails.class, stepDetailsDao);
        registerDao(StepTotal.class, stepTotalDao);
        registerDao(TemperatureBean.class, temperatureBeanDao);
        registerDao(TemperaturePointBean.class, temperaturePointBeanDao);
        registerDao(TimingHeartRate.class, timingHeartRateDao);
    }

    /**
     * Drops every object held in the identity scopes, one table at a time; rows are untouched.
     * After this, loading a row returns a new object, so objects held from before are no longer
     * the same instance as newly loaded ones and their edits are not seen by later loads. With no
     * scope configured, the call has nothing to empty.
     */
    public void clear() {
        auntLocalDaoConfig.clearIdentityScope();
        bloodOxygenDaoConfig.clearIdentityScope();
        bloodPressureDaoConfig.clearIdentityScope();
        ecgCacheDaoConfig.clearIdentityScope();
        fakeEcgDaoConfig.clearIdentityScope();
        fatigueDaoConfig.clearIdentityScope();
        heartRateDaoConfig.clearIdentityScope();
        plateBeanDaoConfig.clearIdentityScope();
        pushSoftwareDaoConfig.clearIdentityScope();
        realRateDaoConfig.clearIdentityScope();
        runDisplayDaoConfig.clearIdentityScope();
        runLocationDaoConfig.clearIdentityScope();
        scheduleCacheDaoConfig.clearIdentityScope();
        sleepDetailsDaoConfig.clearIdentityScope();
        sportLocationDaoConfig.clearIdentityScope();
        sportPlusCacheDaoConfig.clearIdentityScope();
        stepDetailsDaoConfig.clearIdentityScope();
        stepTotalDaoConfig.clearIdentityScope();
        temperatureBeanDaoConfig.clearIdentityScope();
        temperaturePointBeanDaoConfig.clearIdentityScope();
        timingHeartRateDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance created in the constructor; it is never null once the constructor has
     * returned.
     */
    public AuntLocalDao getAuntLocalDao() {
        return auntLocalDao;
    }

    /**
     * Like every getter here, this does no work and does not copy, so callers share one DAO and
     * its cache.
     */
    public BloodOxygenDao getBloodOxygenDao() {
        return bloodOxygenDao;
    }

    /**
     * Calls made through this DAO go to the database passed to the constructor.
     */
    public BloodPressureDao getBloodPressureDao() {
        return bloodPressureDao;
    }

    /**
     * Entities loaded through this DAO are cached in its own config's scope until clear() runs.
     */
    public EcgCacheDao getEcgCacheDao() {
        return ecgCacheDao;
    }

    public FakeEcgDao getFakeEcgDao() {
        return fakeEcgDao;
    }

    public FatigueDao getFatigueDao() {
        return fatigueDao;
    }

    /**
     * Shares the session's database with all other DAOs here, so writes through one are visible to
     * reads through another on the same connection.
     */
    public HeartRateDao getHeartRateDao() {
        return heartRateDao;
    }

    public PlateBeanDao getPlateBeanDao() {
        return plateBeanDao;
    }

    public PushSoftwareDao getPushSoftwareDao() {
        return pushSoftwareDao;
    }

    public RealRateDao getRealRateDao() {
        return realRateDao;
    }

    public RunDisplayDao getRunDisplayDao() {
        return runDisplayDao;
    }

    /**
     * The same DAO object is returned on every call, so holding the reference is equivalent to
     * calling the getter again.
     */
    public RunLocationDao getRunLocationDao() {
        return runLocationDao;
    }

    public ScheduleCacheDao getScheduleCacheDao() {
        return scheduleCacheDao;
    }

    public SleepDetailsDao getSleepDetailsDao() {
        return sleepDetailsDao;
    }

    public SportLocationDao getSportLocationDao() {
        return sportLocationDao;
    }

    public SportPlusCacheDao getSportPlusCacheDao() {
        return sportPlusCacheDao;
    }

    /**
     * Uses the identity scope type passed to the constructor, like every other table in this
     * session.
     */
    public StepDetailsDao getStepDetailsDao() {
        return stepDetailsDao;
    }

    public StepTotalDao getStepTotalDao() {
        return stepTotalDao;
    }

    public TemperatureBeanDao getTemperatureBeanDao() {
        return temperatureBeanDao;
    }

    public TemperaturePointBeanDao getTemperaturePointBeanDao() {
        return temperaturePointBeanDao;
    }

    /**
     * Last of the getters; each table set up in the constructor has one matching getter in this
     * class.
     */
    public TimingHeartRateDao getTimingHeartRateDao() {
        return timingHeartRateDao;
    }

}
