package app.calendar;

import com.lorvolix.calendar.TipdetailActivity;

import org.greenrobot.eventbus.EventBus;

import app.calendar.reminder.DialogHelper;
import app.calendar.reminder.EventRecord;
import app.calendar.reminder.EventStore;
import app.calendar.reminder.NameHolder;

public class TipDetailSaveCallback implements DialogHelper.ActionCallback {

    public final TipdetailActivity activity;

    public TipDetailSaveCallback(TipdetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes getEventInfo() to eventInfoDao.delete, then posts NameHolder so DaysMatterFragment rebuilds
     * its list. The activity is finished only after that.
     */
    @Override
    public void onConfirm() {
        activity.getIntent().getStringExtra("titleName");
        EventRecord event = this.activity.getEventInfo();
        EventStore.InstanceHolder.instance.daoSession.eventInfoDao.delete(event);
        EventBus.getDefault().post(new NameHolder(""));
        activity.finish();
    }

    @Override
    public void onCancel() {
        // nothing
    }
}
