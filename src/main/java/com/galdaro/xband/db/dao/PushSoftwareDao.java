/*
 * Maps PushSoftware objects to the PUSH_SOFTWARE SQLite table through greenDAO's AbstractDao,
 * keyed by a Long held in the autoincrementing _id column. createTable and dropTable manage the
 * schema. bindValues writes an entity's id, package name and app name into a statement, and the
 * readEntity overloads rebuild an entity from a cursor row in the same column order. After an
 * insert, updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.galdaro.xband.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galdaro.xband.db.bean.PushSoftware;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PushSoftwareDao extends AbstractDao<PushSoftware, Long> {

    public static final String TABLENAME = "PUSH_SOFTWARE";

    /**
     * Each Property ordinal equals its column position in CREATE TABLE and its cursor offset in
     * readEntity. Bind indexes are that ordinal plus one, because SQLite statement parameters
     * start at 1.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property AppName = new Property(2, String.class, "appName", false, "APP_NAME");
    }

    public PushSoftwareDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, an existing table is left as it is instead of making execSQL fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_SOFTWARE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"PACKAGE_NAME\" TEXT ," +
                "\"APP_NAME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_SOFTWARE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PushSoftware entity) {
        // Clearing comes first because null fields are skipped rather than bound, so an unset
        // parameter stays NULL. A reused statement therefore never carries an earlier entity's
        // value, and a null id inserts NULL into _id so SQLite assigns a new key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PushSoftware entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PushSoftware readEntity(Cursor cursor, int offset) {
        PushSoftware entity = new PushSoftware();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PushSoftware entity, int offset) {
        // A NULL column yields a null field rather than 0 or an empty string, which mirrors how
        // bindValues leaves null fields unbound.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(PushSoftware entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PushSoftware entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PushSoftware entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
