/*
 * Keeps Fatigue objects in the FATIGUE table via greenDAO, one row per object with an
 * auto-incremented id, a long TIME and an int VALUE. The library calls bindValues when writing,
 * readEntity when reading a cursor row from a given offset, and updateKeyAfterInsert to put the
 * assigned row id into the entity.
 */
package com.galdaro.xband.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galdaro.xband.db.bean.Fatigue;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FatigueDao extends AbstractDao<Fatigue, Long> {

    public static final String TABLENAME = "FATIGUE";

    /**
     * The first Property argument is the ordinal, used as the cursor offset; bind parameters are
     * the ordinal plus one.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property Value = new Property(2, int.class, "value", false, "VALUE");
    }

    public FatigueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * TIME and VALUE are NOT NULL; the primitive getters always supply them.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FATIGUE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TIME\" INTEGER NOT NULL ," +
                "\"VALUE\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FATIGUE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Fatigue entity) {
        // Clearing drops any earlier bindings. With a null id, parameter 1 is NULL and SQLite's
        // AUTOINCREMENT supplies the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getValue());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Fatigue entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Fatigue readEntity(Cursor cursor, int offset) {
        Fatigue entity = new Fatigue();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Fatigue entity, int offset) {
        // Offsets follow ordinals: TIME is at offset+1 and VALUE at offset+2.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setValue(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Fatigue entity, long rowId) {
        // The entity takes the new row id, so later updates and deletes find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Fatigue entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Fatigue entity) {
        // The entity must be non-null; a null id means it was never inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
