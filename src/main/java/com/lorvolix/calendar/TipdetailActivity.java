package com.lorvolix.calendar;

import app.calendar.TipDetailEmptyCallback;
import app.calendar.TipDetailSaveCallback;
import app.calendar.reminder.DialogHelper;
import app.calendar.reminder.EventRecord;

/**
 * One note, named by the titleName extra: the countdown screen with the note's own callbacks.
 */
public class TipdetailActivity extends CountdowndetailActivity {

    public EventRecord getEventInfo() {
        return findEvent();
    }

    @Override
    public DialogHelper.ActionCallback deleteCallback() {
        return new TipDetailSaveCallback(this);
    }

    @Override
    public DialogHelper.ActionCallback editCallback() {
        return new TipDetailEmptyCallback(this);
    }
}
