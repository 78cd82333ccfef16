package com.lorvolix.calendar;

import android.view.View;
import android.widget.TextView;

import com.jalteza.greendaodemo.db.EventInfoDao;
import com.lorvolix.calendar.base.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.calendar.CountdownDetailEmptyCallback;
import app.calendar.CountdownDetailSaveCallback;
import app.calendar.reminder.CalendarSync;
import app.calendar.reminder.DialogHelper;
import app.calendar.reminder.EventRecord;
import app.calendar.reminder.EventStore;
import app.common.Festivals;

/**
 * One countdown, named by the titleName extra: its name, date and day count, with delete and edit.
 * TipdetailActivity shows a note the same way.
 */
public class CountdowndetailActivity extends BaseActivity {

    public TextView nameView;
    public TextView dateView;
    public TextView daysView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void initView() {
        nameView = findViewById(R.id.detail_name);
        dateView = findViewById(R.id.detail_date);
        daysView = findViewById(R.id.detail_days);
        findViewById(R.id.detail_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showCustomDialog(CountdowndetailActivity.this, "确定", "取消", true, deleteCallback(),
                        R.layout.dialog_custom, null, "确定删除吗？");
            }
        });
        findViewById(R.id.detail_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving in the dialog replaces the record named by lookupTitle.
                EventRecord event = findEvent();
                CalendarSync.reset();
                CalendarSync.title = event.title;
                CalendarSync.lookupTitle = event.title;
                CalendarSync.startTime = new Date(event.startTime);
                CalendarSync.eventType = event.eventType;
                DialogHelper.showEventDialog(CountdowndetailActivity.this, true, editCallback(), true, "编辑");
            }
        });
    }

    /**
     * The delete dialog's callback; the note screen hands its own.
     */
    public DialogHelper.ActionCallback deleteCallback() {
        return new CountdownDetailSaveCallback(this);
    }

    public DialogHelper.ActionCallback editCallback() {
        return new CountdownDetailEmptyCallback(this);
    }

    @Override
    public void initData() {
        EventRecord event = findEvent();
        nameView.setText(event.title);
        dateView.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(event.startTime)));
        daysView.setText(Festivals.daysText(event.startTime, new Date()));
    }

    /**
     * The first stored event whose text is the titleName extra, or null if there is none.
     */
    public EventRecord findEvent() {
        List<EventRecord> events = EventStore.InstanceHolder.instance.daoSession.eventInfoDao.queryBuilder()
                .where(EventInfoDao.Properties.Msg.eq(getIntent().getStringExtra("titleName"))).list();
        return events.isEmpty() ? null : events.get(0);
    }
}
