package app.calendar;

import android.view.View;

/**
 * Item clicks do nothing, and the fragment argument is not kept.
 */
public class DaysItemClickListener implements d.c.a.b.a.d.b_2 {

    public DaysItemClickListener(DaysMatterFragment fragment) {
        // nothing
    }

    @Override
    public void a(d.c.a.b.a.b_2<?, ?> adapter, View view, int position) {
        // nothing
    }
}
