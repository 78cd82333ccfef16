package com.lorvolix.calendar;

import android.view.View;
import android.widget.TextView;

import com.jalteza.greendaodemo.db.EventInfoDao;
import com.lorvolix.calendar.base.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.calendar.TipDetailEmptyCallback;
import app.calendar.TipDetailSaveCallback;
import app.calendar.reminder.CalendarSync;
import app.calendar.reminder.DialogHelper;
import app.calendar.reminder.EventRecord;
import app.calendar.reminder.EventStore;
import app.common.Festivals;

/**
 * One note, named by the titleName extra: its name, date and day count, with delete and edit.
 */
public class TipdetailActivity extends BaseActivity {

    public TextView nameView;
    public TextView dateView;
    public TextView daysView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tipdetail;
    }

    @Override
    public void initView() {
        nameView = findViewById(R.id.detail_name);
        dateView = findViewById(R.id.detail_date);
        daysView = findViewById(R.id.detail_days);
        findViewById(R.id.detail_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showCustomDialog(TipdetailActivity.this, "确定", "取消", true,
                        new TipDetailSaveCallback(TipdetailActivity.this), R.layout.dialog_custom, null,
                        "确定删除这条记事吗？");
            }
        });
        findViewById(R.id.detail_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving in the dialog replaces the record named by lookupTitle.
                EventRecord event = getEventInfo();
                CalendarSync.reset();
                CalendarSync.title = event.title;
                CalendarSync.lookupTitle = event.title;
                CalendarSync.startTime = new Date(event.remindTime);
                CalendarSync.remindBefore = event.repeatType;
                DialogHelper.showEventDialog(TipdetailActivity.this, true,
                        new TipDetailEmptyCallback(TipdetailActivity.this), true, "编辑记事");
            }
        });
    }

    @Override
    public void initData() {
        EventRecord event = getEventInfo();
        nameView.setText(event.title);
        dateView.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(event.remindTime)));
        daysView.setText(Festivals.daysText(event.remindTime, new Date()));
    }

    /**
     * The first stored event whose text is the titleName extra, or null if there is none.
     */
    public EventRecord getEventInfo() {
        List<EventRecord> events = EventStore.InstanceHolder.instance.daoSession.eventInfoDao.queryBuilder()
                .where(EventInfoDao.Properties.Msg.eq(getIntent().getStringExtra("titleName"))).list();
        return events.isEmpty() ? null : events.get(0);
    }
}
