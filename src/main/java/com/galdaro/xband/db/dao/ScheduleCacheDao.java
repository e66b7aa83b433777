/*
 * Maps ScheduleCache objects to the SCHEDULE_CACHE table through greenDAO's AbstractDao. Each row
 * holds an optional title, start and end hour and minute, a repeat flag and an int week mask,
 * keyed by an autoincrementing _id. bindValues writes these fields in Properties order, readEntity
 * reads them back at the same offsets, and updateKeyAfterInsert copies the inserted row id into
 * the entity. Only the id and title can be null; the other columns are NOT NULL and are always
 * bound.
 */
package com.galdaro.xband.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galdaro.xband.db.bean.ScheduleCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ScheduleCacheDao extends AbstractDao<ScheduleCache, Long> {

    public static final String TABLENAME = "SCHEDULE_CACHE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property StartHour = new Property(2, int.class, "startHour", false, "START_HOUR");
        public final static Property StartMinute = new Property(3, int.class, "startMinute", false, "START_MINUTE");
        public final static Property EndHour = new Property(4, int.class, "endHour", false, "END_HOUR");
        public final static Property EndMinute = new Property(5, int.class, "endMinute", false, "END_MINUTE");
        /**
         * Stored in an INTEGER column as 1 or 0, since SQLite has no separate boolean type.
         */
        public final static Property Repeat = new Property(6, boolean.class, "repeat", false, "REPEAT");
        public final static Property WeekMask = new Property(7, int.class, "weekMask", false, "WEEK_MASK");
    }

    public ScheduleCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The six NOT NULL columns correspond to primitive fields, which bindValues always binds,
        // so inserts through this class satisfy those constraints.
        db.execSQL("CREATE TABLE " + constraint + "\"SCHEDULE_CACHE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TITLE\" TEXT ," +
                "\"START_HOUR\" INTEGER NOT NULL ," +
                "\"START_MINUTE\" INTEGER NOT NULL ," +
                "\"END_HOUR\" INTEGER NOT NULL ," +
                "\"END_MINUTE\" INTEGER NOT NULL ," +
                "\"REPEAT\" INTEGER NOT NULL ," +
                "\"WEEK_MASK\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCHEDULE_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScheduleCache entity) {
        // Only the id and title can be skipped, and clearing leaves them NULL. A null title
        // becomes a NULL TEXT value, and a null id lets SQLite assign the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        // Each int is widened to long for bindLong. For example, a start at 9:30 binds 9 at index
        // 3 and 30 at index 4.
        stmt.bindLong(3, entity.getStartHour());
        stmt.bindLong(4, entity.getStartMinute());
        stmt.bindLong(5, entity.getEndHour());
        stmt.bindLong(6, entity.getEndMinute());
        // true is written as 1 and false as 0.
        stmt.bindLong(7, entity.getRepeat() ? 1L : 0L);
        stmt.bindLong(8, entity.getWeekMask());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScheduleCache entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ScheduleCache readEntity(Cursor cursor, int offset) {
        ScheduleCache entity = new ScheduleCache();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ScheduleCache entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // No isNull check is made for these columns, because NOT NULL guarantees a number is
        // present.
        entity.setStartHour(cursor.getInt(offset + 2));
        entity.setStartMinute(cursor.getInt(offset + 3));
        entity.setEndHour(cursor.getInt(offset + 4));
        entity.setEndMinute(cursor.getInt(offset + 5));
        // Any nonzero stored value reads back as true, so a stored 1 gives true and 0 gives false.
        entity.setRepeat(cursor.getShort(offset + 6) != 0);
        // The week mask round-trips as a plain int, with whatever bits bindValues stored.
        entity.setWeekMask(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(ScheduleCache entity, long rowId) {
        // Storing the new row id lets the same object be updated or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ScheduleCache entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ScheduleCache entity) {
        // Dereferences entity, so a null argument throws NullPointerException, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
