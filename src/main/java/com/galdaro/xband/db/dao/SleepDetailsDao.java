/*
 * Maps SleepDetails objects to the SLEEP_DETAILS table through greenDAO's AbstractDao. The table
 * contains only the autoincrementing _id column. bindValues writes the entity's id if it has one,
 * readEntity copies the id out of a cursor row, and updateKeyAfterInsert records the row id an
 * insert produced in the entity.
 */
package com.galdaro.xband.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galdaro.xband.db.bean.SleepDetails;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SleepDetailsDao extends AbstractDao<SleepDetails, Long> {

    public static final String TABLENAME = "SLEEP_DETAILS";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public SleepDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_DETAILS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_DETAILS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepDetails entity) {
        // After clearing, an unbound parameter is NULL. Inserting an entity whose id is null lets
        // SQLite choose the _id, and one with an id stores that exact value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepDetails entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads column offset + 0 and maps NULL to null, so an entity without a key is not
        // reported as key 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SleepDetails readEntity(Cursor cursor, int offset) {
        SleepDetails entity = new SleepDetails();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SleepDetails entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(SleepDetails entity, long rowId) {
        // The entity adopts the key of its inserted row, so later update or delete calls address
        // that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SleepDetails entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SleepDetails entity) {
        // Throws NullPointerException for a null entity, while getKey returns null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
