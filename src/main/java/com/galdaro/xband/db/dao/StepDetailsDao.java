/*
 * Maps StepDetails objects to the STEP_DETAILS table through greenDAO's AbstractDao. Each row
 * holds a date string, an hour and a step count, keyed by an autoincrementing _id. bindValues
 * writes these in Properties order, readEntity restores them from the matching cursor offsets, and
 * updateKeyAfterInsert places the inserted row id in the entity. Hour and steps are NOT NULL and
 * always bound, while the date may be NULL.
 */
package com.galdaro.xband.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galdaro.xband.db.bean.StepDetails;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class StepDetailsDao extends AbstractDao<StepDetails, Long> {

    public static final String TABLENAME = "STEP_DETAILS";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The date is kept as TEXT exactly as the entity supplies it, so comparisons on this
         * column are string comparisons.
         */
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property Hour = new Property(2, int.class, "hour", false, "HOUR");
        public final static Property Steps = new Property(3, int.class, "steps", false, "STEPS");
    }

    public StepDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_DETAILS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"DATE\" TEXT ," +
                "\"HOUR\" INTEGER NOT NULL ," +
                "\"STEPS\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_DETAILS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepDetails entity) {
        // Clearing leaves the id and date NULL when they are null. A null id lets SQLite assign
        // the key, and a null date is stored as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
        // Both ints are always bound. For example, hour 14 with 350 steps binds 14 at index 3 and
        // 350 at index 4.
        stmt.bindLong(3, entity.getHour());
        stmt.bindLong(4, entity.getSteps());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepDetails entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StepDetails readEntity(Cursor cursor, int offset) {
        StepDetails entity = new StepDetails();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StepDetails entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A NULL date reads back as null, not as an empty string.
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // No null check is made, since NOT NULL guarantees these columns hold numbers.
        entity.setHour(cursor.getInt(offset + 2));
        entity.setSteps(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(StepDetails entity, long rowId) {
        // The entity keeps the key of its new row, so it can be updated or deleted without
        // reloading.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StepDetails entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(StepDetails entity) {
        // Throws NullPointerException for a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
