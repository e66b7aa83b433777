/*
 * Maps SportLocation objects to the SPORT_LOCATION table through greenDAO's AbstractDao. The
 * single _id column autoincrements, so a row stores only its key. bindValues and the readEntity
 * overloads move that key between entity and database in column order, and updateKeyAfterInsert
 * writes the key an insert produced into the entity.
 */
package com.galdaro.xband.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galdaro.xband.db.bean.SportLocation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SportLocationDao extends AbstractDao<SportLocation, Long> {

    public static final String TABLENAME = "SPORT_LOCATION";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public SportLocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_LOCATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_LOCATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportLocation entity) {
        // Clearing makes parameter 1 NULL whenever the id is null, which lets SQLite assign the
        // key on insert. It also stops a reused statement from repeating the last entity's id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SportLocation entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL column gives null rather than 0, so an entity without a key is not treated as
        // having id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SportLocation readEntity(Cursor cursor, int offset) {
        SportLocation entity = new SportLocation();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SportLocation entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(SportLocation entity, long rowId) {
        // With the row id copied in, the entity can be passed straight to update or delete
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SportLocation entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SportLocation entity) {
        // Dereferences entity, so null throws NullPointerException where getKey would return null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
