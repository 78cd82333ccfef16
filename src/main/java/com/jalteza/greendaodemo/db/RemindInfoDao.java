package com.jalteza.greendaodemo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.data.dao.session.DaoSession;
import app.calendar.reminder.ReminderRecord;

import g.a.b.a;
import g.a.b.f.c_2;
import g.a.b.i.e_2;

public class RemindInfoDao extends a {
    public static final String TABLENAME = "REMIND_INFO";

    public e_2<ReminderRecord> propertyRef;

    /**
     * Ordinals are declared out of order: REMIND_TIME is offset 1 and PARENT_ID offset 2, which is
     * the order o() reads and d() and e() bind at indices 2 and 3.
     */
    public static class Properties {
        public static final g.a.b.e_2 Id = new g.a.b.e_2(0, Long.class, "id", true, "_id");
        public static final g.a.b.e_2 ParentId = new g.a.b.e_2(2, Long.class, "parentId", false, "PARENT_ID");
        public static final g.a.b.e_2 Remind_time = new g.a.b.e_2(1, Long.TYPE, "remind_time", false, "REMIND_TIME");
    }

    @Override
    public Object s(Object obj, long key) {
        ((ReminderRecord) obj).id = Long.valueOf(key);
        return Long.valueOf(key);
    }

    public RemindInfoDao(g.a.b.h.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Object p(Cursor cursor, int i) {
        return cursor.isNull(i + 0) ? null : Long.valueOf(cursor.getLong(i + 0));
    }

    @Override
    public Object o(Cursor cursor, int n) {
        // Only the time column is read as a primitive; id and parent id become null when their
        // columns are NULL.
        return new ReminderRecord(
                cursor.isNull(n + 0) ? null : Long.valueOf(cursor.getLong(n + 0)),
                cursor.getLong(n + 1),
                cursor.isNull(n + 2) ? null : Long.valueOf(cursor.getLong(n + 2)));
    }

    @Override
    public Object i(Object o) {
        if (o != null) {
            return ((ReminderRecord) o).id;
        }
        return null;
    }

    @Override
    public void d(SQLiteStatement statement, Object obj) {
        ReminderRecord remindInfo = (ReminderRecord) obj;
        // Clearing first means a null id or eventId binds as NULL rather than a value left from an
        // earlier use.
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
     * Must mirror d(), with the same indices and the same null skips.
     */
    @Override
    public void e(c_2 statement, Object obj) {
        ReminderRecord remindInfo = (ReminderRecord) obj;
        statement.c();
        Long id = remindInfo.id;
        if (id != null) {
            statement.b(1, id.longValue());
        }
        statement.b(2, remindInfo.time);
        Long parentId = remindInfo.eventId;
        if (parentId != null) {
            statement.b(3, parentId.longValue());
        }
    }

}
