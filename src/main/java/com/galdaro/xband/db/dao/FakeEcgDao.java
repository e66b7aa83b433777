/*
 * Stores FakeEcg objects in the FAKE_ECG table through greenDAO: an auto-incremented id, a long
 * TIME, and int RESULT and RATE columns. bindValues copies fields into a statement by parameter
 * position, readEntity copies them back from a cursor starting at an offset, and
 * updateKeyAfterInsert gives an inserted entity its row id.
 */
package com.galdaro.xband.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galdaro.xband.db.bean.FakeEcg;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FakeEcgDao extends AbstractDao<FakeEcg, Long> {

    public static final String TABLENAME = "FAKE_ECG";

    /**
     * Ordinal n is cursor column offset+n and statement parameter n+1, so RESULT, at ordinal 2,
     * binds as parameter 3.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property Result = new Property(2, int.class, "result", false, "RESULT");
        public final static Property Rate = new Property(3, int.class, "rate", false, "RATE");
    }

    public FakeEcgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Columns are created in ordinal order; TIME, RESULT and RATE are NOT NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAKE_ECG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TIME\" INTEGER NOT NULL ," +
                "\"RESULT\" INTEGER NOT NULL ," +
                "\"RATE\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAKE_ECG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FakeEcg entity) {
        // Without clearing, a reused statement would keep a previously bound id when the next
        // entity's id is null. Left unbound, parameter 1 is NULL and SQLite assigns a new key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTime());
        stmt.bindLong(3, entity.getResult());
        stmt.bindLong(4, entity.getRate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FakeEcg entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FakeEcg readEntity(Cursor cursor, int offset) {
        FakeEcg entity = new FakeEcg();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FakeEcg entity, int offset) {
        // Only _id is NULL-checked, since the other columns are NOT NULL; a NULL id reads back as
        // null, not 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setResult(cursor.getInt(offset + 2));
        entity.setRate(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(FakeEcg entity, long rowId) {
        // Sets the entity's id to the row SQLite created, making the entity keyed for later
        // updates.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FakeEcg entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FakeEcg entity) {
        // Needs a non-null entity, whereas getKey returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
