/*
 * A clickable text span that opens webActivity with the "隐私政策" titleName extra, as MineFragment's
 * privacy row does, and turns off the transition animation. It keeps the activity it was built
 * with so it can start from it.
 */
package app.calendar;

import android.app.Activity;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lorvolix.calendar.webActivity;

public final class PrivacyClickableSpan extends ClickableSpan {

    public final Activity activity;

    public PrivacyClickableSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(this.activity, webActivity.class);
        intent.putExtra("titleName", "隐私政策");
        this.activity.startActivity(intent);
        activity.overridePendingTransition(0,0);
    }
}
