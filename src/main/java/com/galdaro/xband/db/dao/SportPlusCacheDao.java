/*
 * Maps SportPlusCache objects to the SPORT_PLUS_CACHE table through greenDAO's AbstractDao. A row
 * holds a long start time, int sport type, duration, steps, distance and calories, and optional
 * rate value and device id strings, keyed by an autoincrementing _id. bindValues writes the fields
 * in Properties order, readEntity reads them at the same offsets, and updateKeyAfterInsert stores
 * the inserted row id in the entity. The six numeric columns are NOT NULL and are always bound;
 * only the id and the two strings can be left NULL.
 */
package com.galdaro.xband.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galdaro.xband.db.bean.SportPlusCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SportPlusCacheDao extends AbstractDao<SportPlusCache, Long> {

    public static final String TABLENAME = "SPORT_PLUS_CACHE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The only long data field. It is bound and read as a 64-bit value, while the other
         * numbers are ints.
         */
        public final static Property StartTime = new Property(1, long.class, "startTime", false, "START_TIME");
        public final static Property SportType = new Property(2, int.class, "sportType", false, "SPORT_TYPE");
        public final static Property Duration = new Property(3, int.class, "duration", false, "DURATION");
        public final static Property Steps = new Property(4, int.class, "steps", false, "STEPS");
        public final static Property Distance = new Property(5, int.class, "distance", false, "DISTANCE");
        public final static Property Calories = new Property(6, int.class, "calories", false, "CALORIES");
        public final static Property RateValue = new Property(7, String.class, "rateValue", false, "RATE_VALUE");
        public final static Property DeviceId = new Property(8, String.class, "deviceId", false, "DEVICE_ID");
    }

    public SportPlusCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Property ordinals, because bindValues and readEntity
        // address columns by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_PLUS_CACHE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"START_TIME\" INTEGER NOT NULL ," +
                "\"SPORT_TYPE\" INTEGER NOT NULL ," +
                "\"DURATION\" INTEGER NOT NULL ," +
                "\"STEPS\" INTEGER NOT NULL ," +
                "\"DISTANCE\" INTEGER NOT NULL ," +
                "\"CALORIES\" INTEGER NOT NULL ," +
                "\"RATE_VALUE\" TEXT ," +
                "\"DEVICE_ID\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_PLUS_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportPlusCache entity) {
        // Clearing matters for the id and the two strings, which are skipped when null. Any
        // parameter left unset is NULL, so values from an earlier entity cannot leak in.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // startTime is bound as a full long, and the five int fields are widened to long. For
        // example, steps 1200 binds 1200 at index 5.
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getSportType());
        stmt.bindLong(4, entity.getDuration());
        stmt.bindLong(5, entity.getSteps());
        stmt.bindLong(6, entity.getDistance());
        stmt.bindLong(7, entity.getCalories());
        // rateValue and deviceId are the only nullable data columns. When null they stay unbound
        // and are stored as NULL.
        String rateValue = entity.getRateValue();
        if (rateValue != null) {
            stmt.bindString(8, rateValue);
        }
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(9, deviceId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SportPlusCache entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SportPlusCache readEntity(Cursor cursor, int offset) {
        SportPlusCache entity = new SportPlusCache();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SportPlusCache entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // getLong keeps the whole 64-bit start time, while the int columns use getInt.
        entity.setStartTime(cursor.getLong(offset + 1));
        entity.setSportType(cursor.getInt(offset + 2));
        entity.setDuration(cursor.getInt(offset + 3));
        entity.setSteps(cursor.getInt(offset + 4));
        entity.setDistance(cursor.getInt(offset + 5));
        entity.setCalories(cursor.getInt(offset + 6));
        // NULL strings come back as null, matching how bindValues stored them.
        entity.setRateValue(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDeviceId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(SportPlusCache entity, long rowId) {
        // Storing the row id links this object to its new row for later updates or deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SportPlusCache entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SportPlusCache entity) {
        // Dereferences entity, so a null argument throws NullPointerException, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
