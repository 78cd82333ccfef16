/*
 * Maps EventRecord objects to and from rows of the EVENT_INFO table for greenDAO. The readEntity
 * methods turn a cursor row, starting at a given column offset, into an entity. The bindValues
 * methods fill an insert or update statement's parameters from one. The key methods expose the
 * nullable Long id, which greenDAO fills in after an insert. The DaoSession given to the
 * constructor is kept and handed to entities in attachEntity.
 */
package com.jalteza.greendaodemo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.db.DaoSession;
import app.calendar.reminder.EventRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class EventInfoDao extends AbstractDao<EventRecord, Long> {
    public static final String TABLENAME = "EVENT_INFO";
    /**
     * Captured in the constructor so attachEntity can give it to each entity.
     */
    public DaoSession session;

    /**
     * Ordinals are the column offsets both readEntity() read and one less than the bind indices in
     * both bindValues(); changing one order means changing all four.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Msg = new Property(1, String.class, "msg", false, "MSG");
        public static final Property Start_time = new Property(2, long.class, "start_time", false, "START_TIME");
        public static final Property End_time = new Property(3, long.class, "end_time", false, "END_TIME");
        public static final Property Event_type = new Property(4, int.class, "Event_type", false, "EVENT_TYPE");
        public static final Property BCheckBox = new Property(5, boolean.class, "bCheckBox", false, "B_CHECK_BOX");
    }

    @Override
    public Long updateKeyAfterInsert(EventRecord o, long key) {
        // Writes the generated row id back into the entity, so a later hasKey on it returns true;
        // an insert yielding row 42 sets id to 42.
        o.id = Long.valueOf(key);
        return Long.valueOf(key);
    }

    public EventInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        session = daoSession;
    }


    @Override
    public Long readKey(Cursor cursor, int i) {
        // A NULL _id gives null rather than a number, matching the nullable id field.
        return cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0));
    }

    @Override
    public EventRecord readEntity(Cursor cursor, int n) {
        // Offset n lets this read a row whose columns start mid-cursor; with n = 3, _id comes from
        // column 3 and B_CHECK_BOX from column 8. Only the id and MSG columns are null-checked,
        // since the others feed primitives. The flag column is read as a number where any nonzero
        // value means true.
        return new EventRecord(
                cursor.isNull(n) ? null : cursor.getLong(n), cursor.isNull(n + 1) ? null : cursor.getString(n + 1), cursor.getLong(n + 2), cursor.getLong(n + 3), cursor.getInt(n + 4), cursor.getShort(n + 5) != 0
        );
    }

    @Override
    public void readEntity(Cursor cursor, EventRecord eventRecord, int n) {
        eventRecord.id = cursor.isNull(n) ? null : cursor.getLong(n);
        eventRecord.title = cursor.isNull(n + 1) ? null : cursor.getString(n + 1);
        eventRecord.startTime = cursor.getLong(n + 2);
        eventRecord.endTime = cursor.getLong(n + 3);
        eventRecord.eventType = cursor.getInt(n + 4);
        eventRecord.checked = cursor.getShort(n + 5) != 0;
    }

    @Override
    public boolean hasKey(EventRecord o) {
        // A null id marks an entity that has not been stored yet.
        return o.id != null;
    }

    @Override
    public boolean isEntityUpdateable() {
        // Returning true lets greenDAO rewrite an entity's fields in place through the
        // three-argument readEntity.
        return true;
    }

    @Override
    public Long getKey(EventRecord o) {
        // Null-safe, so a null entity yields a null key instead of throwing.
        if (o != null) {
            return o.id;
        }
        return null;
    }

    @Override
    public void bindValues(SQLiteStatement statement, EventRecord eventRecord) {
        // Clearing first means an index skipped below is NULL rather than holding the previous
        // entity's value; a null id or title leaves index 1 or 2 unbound.
        statement.clearBindings();
        Long id = eventRecord.id;
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }
        // The title field is stored in the MSG column.
        String str = eventRecord.title; //msg
        if (str != null) {
            statement.bindString(2, str);
        }
        statement.bindLong(3, eventRecord.startTime);
        statement.bindLong(4, eventRecord.endTime);
        statement.bindLong(5, eventRecord.eventType);
        // Stores the flag as 1 or 0, which readEntity turns back into a boolean by testing for
        // nonzero.
        statement.bindLong(6, eventRecord.checked ? 1 : 0);
    }

    @Override
    public void attachEntity(EventRecord obj) {
        // Links the entity to the session this DAO was built with.
        obj.daoSession = session;
    }

    /**
     * Must bind the same indices and values as bindValues(SQLiteStatement, ...), so change both
     * together.
     */
    @Override
    public void bindValues(DatabaseStatement statement, EventRecord eventInfo) {
        statement.clearBindings();
        Long id = eventInfo.id;
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }
        String str = eventInfo.title;
        if (str != null) {
            statement.bindString(2, str);
        }
        statement.bindLong(3, eventInfo.startTime);
        statement.bindLong(4, eventInfo.endTime);
        statement.bindLong(5, eventInfo.eventType);
        statement.bindLong(6, eventInfo.checked ? 1 : 0);
    }
}
