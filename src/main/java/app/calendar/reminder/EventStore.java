package app.calendar.reminder;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.jalteza.greendaodemo.db.EventInfoDao;
import com.jalteza.greendaodemo.db.RemindInfoDao;
import com.lorvolix.calendar.calendarApplication;

import app.db.DaoSession;
import app.db.DbOpenHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Holds the session for info_tip.db. Code here reaches the DAOs through InstanceHolder.instance,
 * so normally only that one store exists.
 */
public class EventStore {

    public DaoSession daoSession;

    /**
     * Opens a writable database at construction. Each new EventStore opens its own helper instead
     * of reusing the shared one.
     */
    public EventStore() {
        DbOpenHelper devOpenHelper = new DbOpenHelper(calendarApplication.appContext, "info_tip.db");
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        g.a.b.f.f_2 database = new g.a.b.f.f_2(db);
        HashMap daoConfigMap = new HashMap<>();
        daoConfigMap.put(EventInfoDao.class, new g.a.b.h.a(database, EventInfoDao.class));
        daoConfigMap.put(RemindInfoDao.class, new g.a.b.h.a(database, RemindInfoDao.class));
        daoSession = new DaoSession(database, g.a.b.g.d_2.Session, daoConfigMap);
    }

    /**
     * 实例持有者
     */
    public static class InstanceHolder {
        /**
         * The holder class is initialised only on first access to instance, and the JVM runs that
         * initialisation once even under concurrent access.
         */
        public static final EventStore instance = new EventStore();
    }

    /**
     * Sets enable on every record whose msg equals msg. If none match, nothing is written.
     */
    public void updateByMsg(String msg, boolean enable) {
        Log.d("Constraints", "update EventInfo===>" + msg + enable);
        EventInfoDao eventInfoDao = EventStore.InstanceHolder.instance.daoSession.eventInfoDao;
        g.a.b.i.f_2 queryBuilder = new g.a.b.i.f_2<>(eventInfoDao);
        queryBuilder.c(EventInfoDao.Properties.Msg.a(msg));
        List<EventRecord> eventRecordList = queryBuilder.b();

        for (EventRecord eventRecord : eventRecordList) {
            eventRecord.enable = enable;
            Log.d("Constraints", "update EventInfo===>" + eventRecord);
            g.a.b.a dao = daoSession.eventInfoDao;
            dao.a();
            // Build and cache the table's UPDATE statement on first use
            g.a.b.h.e_2 statements = dao.f;
            // The statement is compiled outside the lock. If another thread installs one first,
            // the loser closes its own copy below, so exactly one cached statement survives.
            if (statements.f == null) {
                String tableName = statements.b;
                String[] allColumns = statements.c;
                String[] pkColumns = statements.d;
                String quotedTable = "\"" + tableName + "\"";
                StringBuilder builder = new StringBuilder("UPDATE ");
                builder.append(quotedTable);
                builder.append(" SET ");
                // Column names are quoted and joined without a trailing comma, e.g. columns a,b
                // give SET "a"=?,"b"=?.
                for (int i = 0; i < allColumns.length; i++) {
                    String column = allColumns[i];
                    builder.append('"');
                    builder.append(column);
                    builder.append('"');
                    builder.append("=?");
                    if (i < allColumns.length - 1) {
                        builder.append(',');
                    }
                }
                builder.append(" WHERE ");
                g.a.b.h.d_2.a(builder, quotedTable, pkColumns);
                String sql = builder.toString();
                g.a.b.f.c_2 newStatement = statements.a.g(sql);
                synchronized (statements) {
                    if (statements.f == null) {
                        statements.f = newStatement;
                    }
                }
                if (statements.f != newStatement) {
                    newStatement.close();
                }
            }
            g.a.b.f.c_2 updateStatement = statements.f;
            // Already inside a transaction: bind and execute directly
            if (dao.b.a()) {
                // The cached statement is shared, so binding and executing hold its lock to keep
                // other threads' bindings from interleaving.
                synchronized (updateStatement) {
                    if (dao.c) {
                        dao.q(eventRecord, (SQLiteStatement) updateStatement.d(), true);
                    } else {
                        dao.r(eventRecord, updateStatement, true);
                    }
                }
                continue;
            }
            // Outside an existing transaction, the single update gets its own. The finally block
            // runs even if binding or executing throws.
            dao.b.c();
            try {
                synchronized (updateStatement) {
                    dao.r(eventRecord, updateStatement, true);
                }
                dao.b.e();
            } finally {
                dao.b.b();
            }
        }

    }
}
