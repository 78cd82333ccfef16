package app.db;

import com.jalteza.greendaodemo.db.EventInfoDao;
import com.jalteza.greendaodemo.db.RemindInfoDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import app.calendar.reminder.EventRecord;
import app.calendar.reminder.ReminderRecord;

/**
 * The session over info_tip.db: one DAO per table, each built from a copy of the config EventStore
 * passes in, with its own identity scope of the given type.
 */
public class DaoSession extends AbstractDaoSession {

    public final EventInfoDao eventInfoDao;
    public final RemindInfoDao remindInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        DaoConfig eventInfoDaoConfig = daoConfigMap.get(EventInfoDao.class).clone();
        eventInfoDaoConfig.initIdentityScope(type);
        DaoConfig remindInfoDaoConfig = daoConfigMap.get(RemindInfoDao.class).clone();
        remindInfoDaoConfig.initIdentityScope(type);
        eventInfoDao = new EventInfoDao(eventInfoDaoConfig, this);
        remindInfoDao = new RemindInfoDao(remindInfoDaoConfig, this);
        registerDao(EventRecord.class, eventInfoDao);
        registerDao(ReminderRecord.class, remindInfoDao);
    }
}
