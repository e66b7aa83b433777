/*
 * Maps AuntLocal objects to rows of the AUNT_LOCAL table for greenDAO, with a nullable
 * auto-incremented id and nine NOT NULL columns of flags, counts, a date value and an alert time.
 * The library writes an entity by calling bindValues on a prepared statement, reads one back by
 * calling readEntity on a cursor row, and after an insert passes the new row id to
 * updateKeyAfterInsert. Properties, createTable, bindValues and readEntity must keep the same
 * column order, because each of them addresses columns by position.
 */
package com.galdaro.xband.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galdaro.xband.db.bean.AuntLocal;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AuntLocalDao extends AbstractDao<AuntLocal, Long> {

    public static final String TABLENAME = "AUNT_LOCAL";

    /**
     * Each ordinal is the column's position in the row: readEntity reads it at offset plus ordinal
     * and bindValues binds it at ordinal plus one, so LastDate at ordinal 4 is bound as parameter
     * 5.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Enable = new Property(1, boolean.class, "enable", false, "ENABLE");
        public final static Property Cycle = new Property(2, int.class, "cycle", false, "CYCLE");
        public final static Property Period = new Property(3, int.class, "period", false, "PERIOD");
        public final static Property LastDate = new Property(4, long.class, "lastDate", false, "LAST_DATE");
        public final static Property WatchAlert = new Property(5, boolean.class, "watchAlert", false, "WATCH_ALERT");
        public final static Property PeriodAlert = new Property(6, int.class, "periodAlert", false, "PERIOD_ALERT");
        public final static Property OvulationAlert = new Property(7, int.class, "ovulationAlert", false, "OVULATION_ALERT");
        public final static Property AlertHour = new Property(8, int.class, "alertHour", false, "ALERT_HOUR");
        public final static Property AlertMinute = new Property(9, int.class, "alertMinute", false, "ALERT_MINUTE");
    }

    public AuntLocalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false the CREATE fails if the table already exists; the two boolean fields
     * are stored as INTEGER.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUNT_LOCAL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ENABLE\" INTEGER NOT NULL ," +
                "\"CYCLE\" INTEGER NOT NULL ," +
                "\"PERIOD\" INTEGER NOT NULL ," +
                "\"LAST_DATE\" INTEGER NOT NULL ," +
                "\"WATCH_ALERT\" INTEGER NOT NULL ," +
                "\"PERIOD_ALERT\" INTEGER NOT NULL ," +
                "\"OVULATION_ALERT\" INTEGER NOT NULL ," +
                "\"ALERT_HOUR\" INTEGER NOT NULL ," +
                "\"ALERT_MINUTE\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUNT_LOCAL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AuntLocal entity) {
        // Clearing matters because the statement is reused. With a null id, parameter 1 stays
        // unbound, so SQLite stores NULL and the AUTOINCREMENT key picks the next id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Booleans are written as 1 or 0, so an enabled entry is stored as 1.
        stmt.bindLong(2, entity.getEnable() ? 1L : 0L);
        stmt.bindLong(3, entity.getCycle());
        stmt.bindLong(4, entity.getPeriod());
        stmt.bindLong(5, entity.getLastDate());
        stmt.bindLong(6, entity.getWatchAlert() ? 1L : 0L);
        stmt.bindLong(7, entity.getPeriodAlert());
        stmt.bindLong(8, entity.getOvulationAlert());
        stmt.bindLong(9, entity.getAlertHour());
        stmt.bindLong(10, entity.getAlertMinute());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AuntLocal entity) {
        // Wraps the raw Android statement so both bind paths share one field mapping.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 holds _id; a NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AuntLocal readEntity(Cursor cursor, int offset) {
        AuntLocal entity = new AuntLocal();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AuntLocal entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Any non-zero stored value reads back as true, matching the 1 or 0 written by bindValues.
        entity.setEnable(cursor.getShort(offset + 1) != 0);
        entity.setCycle(cursor.getInt(offset + 2));
        entity.setPeriod(cursor.getInt(offset + 3));
        entity.setLastDate(cursor.getLong(offset + 4));
        entity.setWatchAlert(cursor.getShort(offset + 5) != 0);
        entity.setPeriodAlert(cursor.getInt(offset + 6));
        entity.setOvulationAlert(cursor.getInt(offset + 7));
        entity.setAlertHour(cursor.getInt(offset + 8));
        entity.setAlertMinute(cursor.getInt(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(AuntLocal entity, long rowId) {
        // Copies the id SQLite assigned into the entity, so a later update or delete of the same
        // object targets its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AuntLocal entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AuntLocal entity) {
        // Unlike getKey, this needs a non-null entity; a null id marks an object that has no row
        // yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the library update existing rows by key.
        return true;
    }
}
