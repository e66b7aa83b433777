/*
 * Maps StepTotal objects to rows of the STEP_TOTAL SQLite table for greenDAO's AbstractDao, which
 * calls these methods during inserts, loads and updates. Each field's Properties ordinal is its
 * cursor column offset and, plus one, its statement slot, and createTable lays out the columns in
 * that same order. bindValues, readEntity and the schema therefore agree only while the three keep
 * one sequence. Inserts leave the key to SQLite and copy the generated row id back into the
 * entity.
 */
package com.galdaro.xband.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galdaro.xband.db.bean.StepTotal;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class StepTotalDao extends AbstractDao<StepTotal, Long> {

    public static final String TABLENAME = "STEP_TOTAL";

    public static class Properties {
        /**
         * Id is the one primary-key property; it maps to the _id column and is a boxed Long so an
         * unsaved entity can carry null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property Steps = new Property(2, int.class, "steps", false, "STEPS");
        public final static Property Distance = new Property(3, int.class, "distance", false, "DISTANCE");
        public final static Property Calories = new Property(4, int.class, "calories", false, "CALORIES");
        public final static Property Minutes = new Property(5, int.class, "minutes", false, "MINUTES");
        /**
         * Among the value columns, SyncTime alone is long, so it is read back with getLong while
         * the int fields use getInt.
         */
        public final static Property SyncTime = new Property(6, long.class, "syncTime", false, "SYNC_TIME");
    }

    public StepTotalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, calling this on a database that already has the table does nothing
     * instead of failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DATE is the only nullable value column; the int and long fields are NOT NULL because
        // their Java types cannot hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_TOTAL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"DATE\" TEXT ," +
                "\"STEPS\" INTEGER NOT NULL ," +
                "\"DISTANCE\" INTEGER NOT NULL ," +
                "\"CALORIES\" INTEGER NOT NULL ," +
                "\"MINUTES\" INTEGER NOT NULL ," +
                "\"SYNC_TIME\" INTEGER NOT NULL);");
    }

    /**
     * With ifExists false, dropping a missing table fails rather than being skipped.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_TOTAL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepTotal entity) {
        // The statement is reused, so clearing first makes a skipped slot bind as NULL instead of
        // keeping the previous entity's value. With a null id, slot 1 stays NULL and SQLite
        // assigns the next AUTOINCREMENT key, and a null date likewise stores NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
        // Slots follow Properties ordinals plus one, e.g. Steps at ordinal 2 goes to slot 3 and
        // SyncTime at ordinal 6 to slot 7; the int values widen to long for bindLong.
        stmt.bindLong(3, entity.getSteps());
        stmt.bindLong(4, entity.getDistance());
        stmt.bindLong(5, entity.getCalories());
        stmt.bindLong(6, entity.getMinutes());
        stmt.bindLong(7, entity.getSyncTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepTotal entity) {
        // Wraps the platform statement so the single binding routine above serves both statement
        // types.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is read from
        // column offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public StepTotal readEntity(Cursor cursor, int offset) {
        StepTotal entity = new StepTotal();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StepTotal entity, int offset) {
        // Each column is offset plus the Properties ordinal: with offset 0, DATE is column 1 and
        // SYNC_TIME column 6. Only Id and Date are checked for NULL, because the rest are NOT NULL
        // in the schema.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSteps(cursor.getInt(offset + 2));
        entity.setDistance(cursor.getInt(offset + 3));
        entity.setCalories(cursor.getInt(offset + 4));
        entity.setMinutes(cursor.getInt(offset + 5));
        entity.setSyncTime(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(StepTotal entity, long rowId) {
        // Stores the row id SQLite returned from the insert; because _id is an INTEGER PRIMARY
        // KEY, the row id and the key are the same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StepTotal entity) {
        // Returns null for a null entity, whereas hasKey below dereferences its argument and so
        // needs a non-null entity.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(StepTotal entity) {
        // A null id means the entity was never inserted or was never given a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
