/*
 * Defines schema version 1 for the database and ties the table-level DAOs together: static helpers
 * create or drop every table, the constructor registers each DAO class so its configuration lands
 * in daoConfigMap, and newSession builds a DaoSession over that map. OpenHelper creates all tables
 * when the database is first created. DevOpenHelper handles a version change by dropping every
 * table and creating them again, which discards stored data. A new table has to be added to
 * createAllTables, dropAllTables and the constructor alike.
 */
package com.galdaro.xband.db.dao;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helpers; raising it makes the helper run onUpgrade on
     * an existing database.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * ifNotExists true lets this run on a database that already has some of the tables; each table
     * is created on its own, with no transaction here.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AuntLocalDao.createTable(db, ifNotExists);
        BloodOxygenDao.createTable(db, ifNotExists);
        BloodPressureDao.createTable(db, ifNotExists);
        EcgCacheDao.createTable(db, ifNotExists);
        FakeEcgDao.createTable(db, ifNotExists);
        FatigueDao.createTable(db, ifNotExists);
        HeartRateDao.createTable(db, ifNotExists);
        PlateBeanDao.createTable(db, ifNotExists);
        PushSoftwareDao.createTable(db, ifNotExists);
        RealRateDao.createTable(db, ifNotExists);
        RunDisplayDao.createTable(db, ifNotExists);
        RunLocationDao.createTable(db, ifNotExists);
        ScheduleCacheDao.createTable(db, ifNotExists);
        SleepDetailsDao.createTable(db, ifNotExists);
        SportLocationDao.createTable(db, ifNotExists);
        SportPlusCacheDao.createTable(db, ifNotExists);
        StepDetailsDao.createTable(db, ifNotExists);
        StepTotalDao.createTable(db, ifNotExists);
        TemperatureBeanDao.createTable(db, ifNotExists);
        TemperaturePointBeanDao.createTable(db, ifNotExists);
        TimingHeartRateDao.createTable(db, ifNotExists);
    }

    /**
     * ifExists true avoids an error for tables that were never created.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        AuntLocalDao.dropTable(db, ifExists);
        BloodOxygenDao.dropTable(db, ifExists);
        BloodPressureDao.dropTable(db, ifExists);
        EcgCacheDao.dropTable(db, ifExists);
        FakeEcgDao.dropTable(db, ifExists);
        FatigueDao.dropTable(db, ifExists);
        HeartRateDao.dropTable(db, ifExists);
        PlateBeanDao.dropTable(db, ifExists);
        PushSoftwareDao.dropTable(db, ifExists);
        RealRateDao.dropTable(db, ifExists);
        RunDisplayDao.dropTable(db, ifExists);
        RunLocationDao.dropTable(db, ifExists);
        ScheduleCacheDao.dropTable(db, ifExists);
        SleepDetailsDao.dropTable(db, ifExists);
        SportLocationDao.dropTable(db, ifExists);
        SportPlusCacheDao.dropTable(db, ifExists);
        StepDetailsDao.dropTable(db, ifExists);
        StepTotalDao.dropTable(db, ifExists);
        TemperatureBeanDao.dropTable(db, ifExists);
        TemperaturePointBeanDao.dropTable(db, ifExists);
        TimingHeartRateDao.dropTable(db, ifExists);
    }

    /**
     * Registration builds each DAO's configuration in daoConfigMap, which newSession passes to
     * DaoSession.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AuntLocalDao.class);
        registerDaoClass(BloodOxygenDao.class);
        registerDaoClass(BloodPressureDao.class);
        registerDaoClass(EcgCacheDao.class);
        registerDaoClass(FakeEcgDao.class);
        registerDaoClass(FatigueDao.class);
        registerDaoClass(HeartRateDao.class);
        registerDaoClass(PlateBeanDao.class);
        registerDaoClass(PushSoftwareDao.class);
        registerDaoClass(RealRateDao.class);
        registerDaoClass(RunDisplayDao.class);
        registerDaoClass(RunLocationDao.class);
        registerDaoClass(ScheduleCacheDao.class);
        registerDaoClass(SleepDetailsDao.class);
        registerDaoClass(SportLocationDao.class);
        registerDaoClass(SportPlusCacheDao.class);
        registerDaoClass(StepDetailsDao.class);
        registerDaoClass(StepTotalDao.class);
        registerDaoClass(TemperatureBeanDao.class);
        registerDaoClass(TemperaturePointBeanDao.class);
        registerDaoClass(TimingHeartRateDao.class);
    }

    public DaoSession newSession() {
        // Session scope lets the session hold loaded entities by key, so loading the same row
        // again can return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
