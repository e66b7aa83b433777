/*
 * Handles HeartRate objects for greenDAO, storing each one as a HEART_RATE row with an
 * auto-incremented id, a long TIME and an int VALUE. Fields go into statements through bindValues
 * and come back from cursor rows through readEntity. An insert's row id reaches the entity through
 * updateKeyAfterInsert, and all of these rely on one shared column order.
 */
package com.galdaro.xband.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galdaro.xband.db.bean.HeartRate;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class HeartRateDao extends AbstractDao<HeartRate, Long> {

    public static final String TABLENAME = "HEART_RATE";

    /**
     * Ordinals are column positions: VALUE, at ordinal 2, is read at offset+2 and bound as
     * parameter 3.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property Value = new Property(2, int.class, "value", false, "VALUE");
    }

    public HeartRateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The _id column is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite hands out ids that increase
     * and are not reused.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEART_RATE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TIME\" INTEGER NOT NULL ," +
                "\"VALUE\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEART_RATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeartRate entity) {
        // A cleared statement leaves parameter 1 NULL when the id is null, so no stale id from an
        // earlier bind reaches the insert.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getValue());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HeartRate entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HeartRate readEntity(Cursor cursor, int offset) {
        HeartRate entity = new HeartRate();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HeartRate entity, int offset) {
        // Only _id may be NULL; TIME and VALUE are read as plain numbers.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setValue(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(HeartRate entity, long rowId) {
        // Copies the row id into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HeartRate entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HeartRate entity) {
        // getKey accepts a null entity, but this method does not.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
