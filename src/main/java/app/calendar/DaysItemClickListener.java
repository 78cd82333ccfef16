/*
 * An item-click listener for the days list that ignores every click. The fragment passed to the
 * constructor is not stored, so tapping an entry has no effect.
 */
package app.calendar;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class DaysItemClickListener implements OnItemClickListener {

    public DaysItemClickListener(DaysMatterFragment fragment) {
        // nothing
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // nothing
    }
}
