package app.calendar;

import com.lorvolix.calendar.CountdowndetailActivity;

import org.greenrobot.eventbus.EventBus;

import app.calendar.reminder.DialogHelper;
import app.calendar.reminder.EventRecord;
import app.calendar.reminder.EventStore;
import app.calendar.reminder.NameHolder;

public class CountdownDetailSaveCallback implements DialogHelper.ActionCallback {

    public final CountdowndetailActivity activity;

    public CountdownDetailSaveCallback(CountdowndetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Hands the activity's event to eventInfoDao.delete, then posts NameHolder so DaysMatterFragment
     * rebuilds its list. The activity is finished only after the post.
     */
    @Override
    public void onConfirm() {
        activity.getIntent().getStringExtra("titleName");
        EventRecord event = this.activity.findEvent();
        EventStore.InstanceHolder.instance.daoSession.eventInfoDao.delete(event);
        EventBus.getDefault().post(new NameHolder(""));
        activity.finish();
    }

    @Override
    public void onCancel() {
        // nothing
    }
}
