/*
 * Implements Bugly's UILifecycleListener by writing one debug log line per callback, tagged with
 * the application's TAG. The context, view and extra argument passed to each callback are ignored.
 */
package app.calendar;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.tencent.bugly.beta.ui.UILifecycleListener;
import com.lorvolix.calendar.calendarApplication;

public class BuglyLifecycleLogger implements UILifecycleListener {

    /**
     * Kept only to read TAG when logging.
     */
    public final calendarApplication application;

    public BuglyLifecycleLogger(calendarApplication application) {
        this.application = application;
    }

    @Override
    public void onCreate(Context context, View view, Object o) {
        Log.d(application.TAG, "onCreate");
    }

    @Override
    public void onStart(Context context, View view, Object o) {
        Log.d(application.TAG, "onStart");
    }

    @Override
    public void onResume(Context context, View view, Object o) {
        Log.d(application.TAG, "onResume");
    }

    @Override
    public void onPause(Context context, View view, Object o) {
        Log.d(application.TAG, "onPause");
    }

    @Override
    public void onStop(Context context, View view, Object o) {
        Log.d(application.TAG, "onStop");
    }

    @Override
    public void onDestroy(Context context, View view, Object o) {
        // The text logged here is "onDestory", so a log search for this callback must match that
        // spelling.
        Log.d(application.TAG, "onDestory");
    }
}
