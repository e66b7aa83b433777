/*
 * Maps RealRate objects to the REAL_RATE table through greenDAO's AbstractDao. The table holds
 * only the autoincrementing _id column, so each row records nothing but its key. bindValues and
 * readEntity move that single value between entity and database, and updateKeyAfterInsert stores
 * the row id SQLite assigns on insert back into the entity.
 */
package com.galdaro.xband.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galdaro.xband.db.bean.RealRate;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RealRateDao extends AbstractDao<RealRate, Long> {

    public static final String TABLENAME = "REAL_RATE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public RealRateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"REAL_RATE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REAL_RATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RealRate entity) {
        // When the id is null nothing is bound, so parameter 1 stays NULL after clearing. On
        // insert, SQLite then picks an _id larger than any used before in this table.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RealRate entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column offset + 0. The offset lets the same reader work when this
        // table's columns start later in a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RealRate readEntity(Cursor cursor, int offset) {
        RealRate entity = new RealRate();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RealRate entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(RealRate entity, long rowId) {
        // rowId is the key SQLite produced for the insert. Storing it in the entity lets later
        // updates and deletes address the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RealRate entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RealRate entity) {
        // Throws NullPointerException for a null entity, whereas getKey returns null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
