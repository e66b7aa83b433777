/*
 * Persists BloodPressure objects in the BLOOD_PRESSURE table via greenDAO: an auto-incremented id
 * plus a long TIME and two int readings, SYSTOLIC and DIASTOLIC. Writes go through bindValues,
 * reads go through readEntity at a given cursor offset, and after an insert updateKeyAfterInsert
 * gives the entity its new id. Adding a column means changing Properties, createTable, bindValues
 * and readEntity together, since all four rely on the same column order.
 */
package com.galdaro.xband.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galdaro.xband.db.bean.BloodPressure;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BloodPressureDao extends AbstractDao<BloodPressure, Long> {

    public static final String TABLENAME = "BLOOD_PRESSURE";

    /**
     * Property ordinals match cursor offsets and statement parameters are one higher, so DIASTOLIC
     * at ordinal 3 binds as parameter 4.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property Systolic = new Property(2, int.class, "systolic", false, "SYSTOLIC");
        public final static Property Diastolic = new Property(3, int.class, "diastolic", false, "DIASTOLIC");
    }

    public BloodPressureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All three data columns are NOT NULL, so each stored row has a time and both readings.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_PRESSURE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TIME\" INTEGER NOT NULL ," +
                "\"SYSTOLIC\" INTEGER NOT NULL ," +
                "\"DIASTOLIC\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_PRESSURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodPressure entity) {
        // Clearing keeps an old id from being reused; a null id stays unbound, which SQLite turns
        // into the next AUTOINCREMENT value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getSystolic());
        stmt.bindLong(4, entity.getDiastolic());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodPressure entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id becomes a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BloodPressure readEntity(Cursor cursor, int offset) {
        BloodPressure entity = new BloodPressure();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BloodPressure entity, int offset) {
        // Fields are read at offset plus their ordinal, so the same mapping works when these
        // columns do not start at position 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setSystolic(cursor.getInt(offset + 2));
        entity.setDiastolic(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(BloodPressure entity, long rowId) {
        // After this the entity carries its row id, so hasKey returns true for it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BloodPressure entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(BloodPressure entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
