package com.jalteza.greendaodemo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data.dao.session.DaoSession;
import app.calendar.reminder.EventRecord;

import g.a.b.a;
import g.a.b.e_2;

public class EventInfoDao extends a {
    public static final String TABLENAME = "EVENT_INFO";
    public DaoSession session;

    /**
     * Ordinals are the column offsets o() reads and one less than the bind indices in d() and e();
     * changing one order means changing all three.
     */
    public static class Properties {
        public static final e_2 Id = new e_2(0, Long.class, "id", true, "_id");
        public static final e_2 Msg = new e_2(1, String.class, "msg", false, "MSG");
        public static final e_2 Start_time = new e_2(2, long.class, "start_time", false, "START_TIME");
        public static final e_2 End_time = new e_2(3, long.class, "end_time", false, "END_TIME");
        public static final e_2 Event_type = new e_2(4, int.class, "Event_type", false, "EVENT_TYPE");
        public static final e_2 BCheckBox = new e_2(5, boolean.class, "bCheckBox", false, "B_CHECK_BOX");
    }

    /**
     * Stores the key from the insert as the record's id and returns that same value.
     */
    @Override
    public Object s(Object o, long key) {
        ((EventRecord) o).id = Long.valueOf(key);
        return Long.valueOf(key);
    }

    public EventInfoDao(g.a.b.h.a config, DaoSession daoSession) {
        super(config, daoSession);
        session = daoSession;
    }


    @Override
    public Object p(Cursor cursor, int i) {
        return cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0));
    }

    @Override
    public Object o(Cursor cursor, int n) {
        int n2 = n + 0;
        int n3 = n + 1;
        // Only id and msg may come back null; the checkbox reads true for any nonzero value,
        // matching the 1/0 written below.
        return new EventRecord(
                (Long)(cursor.isNull(n2) ? null : cursor.getLong(n2)), (String)(cursor.isNull(n3) ? null : cursor.getString(n3)), (long)cursor.getLong(n + 2), (long)cursor.getLong(n + 3), (int)cursor.getInt(n + 4), (boolean)(cursor.getShort(n + 5) != 0)
        );
    }

    @Override
    public Object i(Object o) {
        if (o != null) {
            return ((EventRecord) o).id;
        }
        return null;
    }

    @Override
    public void d(SQLiteStatement statement, Object object) {
        EventRecord eventRecord = (EventRecord) object;
        // Clearing first means a null id or title binds as NULL rather than a value left from an
        // earlier use of the statement.
        statement.clearBindings();
        Long id = eventRecord.id;
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }
        String str = eventRecord.title; //msg
        if (str != null) {
            statement.bindString(2, str);
        }
        statement.bindLong(3, eventRecord.remindTime); //start_time
        statement.bindLong(4, eventRecord.eventTime); //end_time
        statement.bindLong(5, eventRecord.repeatType); //eventType
        statement.bindLong(6, eventRecord.enabled ? 1 : 0);
    }

    @Override
    public void b(Object obj) {
        ((EventRecord) obj).listener = session;
    }

    /**
     * Must bind the same indices and values as d(), so change both together.
     */
    @Override
    public void e(g.a.b.f.c_2 statement, Object obj) {
        EventRecord eventInfo = (EventRecord) obj;
        statement.c();
        Long id = eventInfo.id;
        if (id != null) {
            statement.b(1, id.longValue());
        }
        String str = eventInfo.title;
        if (str != null) {
            statement.a(2, str);
        }
        statement.b(3, eventInfo.remindTime);
        statement.b(4, eventInfo.eventTime);
        statement.b(5, (long) eventInfo.repeatType);
        statement.b(6, eventInfo.enabled ? 1 : 0);
    }
}
