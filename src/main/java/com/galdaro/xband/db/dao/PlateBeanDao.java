/*
 * Maps PlateBean objects to the PLATE_BEAN table for greenDAO, with an auto-incremented id and
 * three TEXT columns that allow NULL. Because any of these columns may be NULL, bindValues binds
 * each string only when it is set, and readEntity turns each NULL back into null. greenDAO reads
 * rows through readEntity, writes through bindValues, and records an inserted row's id through
 * updateKeyAfterInsert.
 */
package com.galdaro.xband.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galdaro.xband.db.bean.PlateBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PlateBeanDao extends AbstractDao<PlateBean, Long> {

    public static final String TABLENAME = "PLATE_BEAN";

    /**
     * Ordinals set positions: M_PLATE_NAME, at ordinal 3, is read at offset+3 and bound as
     * parameter 4.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MPlateFile = new Property(1, String.class, "mPlateFile", false, "M_PLATE_FILE");
        public final static Property MPlateImage = new Property(2, String.class, "mPlateImage", false, "M_PLATE_IMAGE");
        public final static Property MPlateName = new Property(3, String.class, "mPlateName", false, "M_PLATE_NAME");
    }

    public PlateBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The TEXT columns have no NOT NULL constraint, so a PlateBean with missing strings still
     * inserts.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PLATE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"M_PLATE_FILE\" TEXT ," +
                "\"M_PLATE_IMAGE\" TEXT ," +
                "\"M_PLATE_NAME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLATE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlateBean entity) {
        // Clearing is needed because null fields are skipped; without it, a reused statement would
        // keep the previous entity's strings or id in those slots.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // A null string leaves its parameter unbound, which stores NULL; for example, a null
        // mPlateImage gives a row whose M_PLATE_IMAGE is NULL.
        String mPlateFile = entity.getMPlateFile();
        if (mPlateFile != null) {
            stmt.bindString(2, mPlateFile);
        }
        String mPlateImage = entity.getMPlateImage();
        if (mPlateImage != null) {
            stmt.bindString(3, mPlateImage);
        }
        String mPlateName = entity.getMPlateName();
        if (mPlateName != null) {
            stmt.bindString(4, mPlateName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlateBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PlateBean readEntity(Cursor cursor, int offset) {
        PlateBean entity = new PlateBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlateBean entity, int offset) {
        // Each column is NULL-checked, so a NULL column becomes a null field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMPlateFile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMPlateImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMPlateName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(PlateBean entity, long rowId) {
        // Gives the entity the row id SQLite assigned, so later updates target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlateBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PlateBean entity) {
        // Requires a non-null entity; getKey above returns null instead.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
