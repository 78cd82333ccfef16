/*
 * Maps ReminderRecord objects to rows of the REMIND_INFO table for greenDAO. Column 0 is the
 * nullable _id, column 1 the reminder time and column 2 the nullable PARENT_ID, held in the
 * eventId field. The readEntity methods read these from a cursor at a given offset, and the
 * bindValues methods bind them to indices 1 to 3. The key methods work on id, which greenDAO
 * writes back after an insert. Unlike EventInfoDao, no session is kept on the entities.
 */
package com.jalteza.greendaodemo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.DaoSession;
import app.calendar.reminder.ReminderRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;

public class RemindInfoDao extends AbstractDao<ReminderRecord, Long> {
    public static final String TABLENAME = "REMIND_INFO";

    public Query<ReminderRecord> propertyRef;

    /**
     * Ordinals are declared out of order: REMIND_TIME is offset 1 and PARENT_ID offset 2, which is
     * the order readEntity() reads and both bindValues() bind at indices 2 and 3.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property ParentId = new Property(2, Long.class, "parentId", false, "PARENT_ID");
        public static final Property Remind_time = new Property(1, Long.TYPE, "remind_time", false, "REMIND_TIME");
    }

    @Override
    public Long updateKeyAfterInsert(ReminderRecord obj, long key) {
        // Stores the new row id in the entity so hasKey then reports it as saved.
        obj.id = Long.valueOf(key);
        return Long.valueOf(key);
    }

    public RemindInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int i) {
        // Null for a NULL _id column, keeping unsaved rows distinct from id 0.
        return cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0));
    }

    @Override
    public ReminderRecord readEntity(Cursor cursor, int n) {
        // REMIND_TIME feeds a primitive, so it gets no null check. A NULL PARENT_ID becomes a null
        // eventId.
        return new ReminderRecord(
                cursor.isNull(n + 0) ? null : Long.valueOf(cursor.getLong(n + 0)),
                cursor.getLong(n + 1),
                cursor.isNull(n + 2) ? null : Long.valueOf(cursor.getLong(n + 2)));
    }

    @Override
    public void readEntity(Cursor cursor, ReminderRecord remindInfo, int n) {
        remindInfo.id = cursor.isNull(n) ? null : cursor.getLong(n);
        // REMIND_TIME goes into time and PARENT_ID into eventId, the same columns as the
        // constructor form.
        remindInfo.time = cursor.getLong(n + 1);
        remindInfo.eventId = cursor.isNull(n + 2) ? null : cursor.getLong(n + 2);
    }

    @Override
    public boolean hasKey(ReminderRecord obj) {
        // A null id marks a reminder not yet inserted.
        return obj.id != null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long getKey(ReminderRecord o) {
        // Null-safe: a null reminder gives a null key.
        if (o != null) {
            return o.id;
        }
        return null;
    }

    @Override
    public void bindValues(SQLiteStatement statement, ReminderRecord remindInfo) {
        // Without clearing, a reminder with a null eventId bound after one with eventId 7 would
        // still carry 7 at index 3; clearing leaves it NULL.
        statement.clearBindings();
        Long id = remindInfo.id;
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }
        statement.bindLong(2, remindInfo.time);
        Long parentId = remindInfo.eventId;
        if (parentId != null) {
            statement.bindLong(3, parentId.longValue());
        }
    }

    /**
     * Must mirror the SQLiteStatement bindValues, with the same indices and the same null skips.
     */
    @Override
    public void bindValues(DatabaseStatement statement, ReminderRecord remindInfo) {
        statement.clearBindings();
        Long id = remindInfo.id;
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }
        statement.bindLong(2, remindInfo.time);
        Long parentId = remindInfo.eventId;
        if (parentId != null) {
            statement.bindLong(3, parentId.longValue());
        }
    }

}
