/*
 * Maps HistoryModel entities to the HISTORY_MODEL table for greenDAO. createTable and dropTable
 * manage the schema, the two bindValues write an entity into a prepared statement, and
 * readKey/readEntity rebuild one from a cursor row. The column order ID, HISTORY, USER_CODE is
 * shared by the table, the Properties ordinals, the bind indexes (ordinal plus one) and the cursor
 * offsets, so all four must change together. The id is a nullable Long: null means the entity is
 * not yet inserted, and updateKeyAfterInsert copies the new row id into the entity.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talvirio.pdk.model.HistoryModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_MODEL": the search history, one row per keyword and user code.
 */
public class HistoryModelDao extends AbstractDao<HistoryModel, Long> {

    public static final String TABLENAME = "HISTORY_MODEL";

    /**
     * Properties of entity HistoryModel. Can be used for QueryBuilder and for referencing column
     * names. The key column is named "ID", as the raw query in DaoManager names it.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key; the ordinal is the column's position in the cursor and
         * the statement.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "ID");
        public static final Property History = new Property(1, String.class, "history", false, "HISTORY");
        public static final Property UserCode = new Property(2, String.class, "userCode", false, "USER_CODE");
    }

    public HistoryModelDao(DaoConfig config) {
        super(config);
    }

    public HistoryModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY makes SQLite never reuse the id of a deleted
        // row.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_MODEL\" ("
                + "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"HISTORY\" TEXT,"
                + "\"USER_CODE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryModel entity) {
        // Clearing first leaves any skipped null field bound as SQL NULL instead of keeping the
        // previous entity's value on the reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based: id 1, history 2, user code 3.
            stmt.bindLong(1, id);
        }
        String history = entity.getHistory();
        if (history != null) {
            stmt.bindString(2, history);
        }
        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(3, userCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryModel entity) {
        // Same binding as above, for the plain SQLiteStatement path.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String history = entity.getHistory();
        if (history != null) {
            stmt.bindString(2, history);
        }
        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(3, userCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public HistoryModel readEntity(Cursor cursor, int offset) {
        HistoryModel entity = new HistoryModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoryModel entity, int offset) {
        // Columns are read at offset, offset + 1 and offset + 2; with offset 3 the id comes from
        // column 3, history from 4 and user code from 5.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setHistory(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(HistoryModel entity, long rowId) {
        // Called after an insert with SQLite's new row id, so the entity can then be updated or
        // deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryModel entity) {
        // A null entity has no key, so this returns null instead of failing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HistoryModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements keyed on ID for this entity.
        return true;
    }
}
