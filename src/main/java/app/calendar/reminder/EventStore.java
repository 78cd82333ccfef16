/*
 * Owns a single greenDAO session over the local database file info_tip.db, giving access to the
 * event and reminder DAOs used by the reminder code. The session is created once, lazily, through
 * the nested holder class, and updateByMsg uses it to set the checked flag on stored events.
 */
package app.calendar.reminder;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalteza.greendaodemo.db.EventInfoDao;
import com.jalteza.greendaodemo.db.RemindInfoDao;
import com.lorvolix.calendar.calendarApplication;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.QueryBuilder;

import app.db.DaoSession;
import app.db.DbOpenHelper;

import java.util.HashMap;
import java.util.List;

public class EventStore {

    public DaoSession daoSession;

    /**
     * Opens the database for writing and registers a DaoConfig for each DAO under session identity
     * scope, so entities loaded through this session are cached and reused by key.
     */
    public EventStore() {
        DbOpenHelper devOpenHelper = new DbOpenHelper(calendarApplication.appContext, "info_tip.db");
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        StandardDatabase database = new StandardDatabase(db);
        HashMap daoConfigMap = new HashMap<>();
        daoConfigMap.put(EventInfoDao.class, new DaoConfig(database, EventInfoDao.class));
        daoConfigMap.put(RemindInfoDao.class, new DaoConfig(database, RemindInfoDao.class));
        daoSession = new DaoSession(database, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * 实例持有者
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first used; JVM class initialization runs it once, even
         * across threads.
         */
        public static final EventStore instance = new EventStore();
    }

    /**
     * Sets checked to enable on every record whose Msg column equals msg; when no record matches,
     * nothing changes.
     */
    public void updateByMsg(String msg, boolean enable) {
        Log.d("Constraints", "update EventInfo===>" + msg + enable);
        EventInfoDao eventInfoDao = EventStore.InstanceHolder.instance.daoSession.eventInfoDao;
        QueryBuilder<EventRecord> queryBuilder = eventInfoDao.queryBuilder();
        queryBuilder.where(EventInfoDao.Properties.Msg.eq(msg));
        List<EventRecord> eventRecordList = queryBuilder.list();

        for (EventRecord eventRecord : eventRecordList) {
            eventRecord.checked = enable;
            Log.d("Constraints", "update EventInfo===>" + eventRecord);
            daoSession.eventInfoDao.update(eventRecord);
        }

    }
}
