package com.lorvolix.calendar;

import android.app.Application;
import android.content.Context;

import com.tencent.bugly.beta.Beta;

import app.calendar.BuglyLifecycleLogger;

/**
 * The application. appContext is set in onCreate, before any activity runs, since the stores read
 * it when they are first opened.
 */
public class calendarApplication extends Application {

    public static final String TAG = "calendarApplication";
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Beta.upgradeDialogLifecycleListener = new BuglyLifecycleLogger(this);
    }
}
