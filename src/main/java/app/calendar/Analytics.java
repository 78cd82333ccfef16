/*
 * Forwards MobclickAgent event and page calls only while the enabled flag is set. The constructor
 * computes that flag once, and the nested holder builds a single shared instance the first time
 * INSTANCE is read.
 */
package app.calendar;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import app.calendar.reminder.CalendarDbHelper;

public class Analytics {
    public boolean enabled;

    private Analytics() {
        f.a.a.b.a dbHelper = CalendarDbHelper.InstanceHolder.instance;
        boolean isAgreed = dbHelper.getBoolean("PRIVATE_PREFERENCE", false);
        // Both keys default to false, so nothing is sent until both "PRIVATE_PREFERENCE" and
        // "PERMISSION_NEVER" have been stored as true.
        this.enabled = isAgreed && dbHelper.getBoolean("PERMISSION_NEVER", false);
    }

    public void recordEvent(Context context, String id) {
        if (this.enabled) {
            MobclickAgent.onEvent(context, id);
        }
    }

    public void endPage(String page) {
        if (this.enabled) {
            MobclickAgent.onPageEnd(page);
        }
    }

    public void startPage(String page) {
        if (this.enabled) {
            MobclickAgent.onPageStart(page);
        }
    }

    public static class InstanceHolder {
        public static final Analytics INSTANCE = new Analytics();
    }
}
