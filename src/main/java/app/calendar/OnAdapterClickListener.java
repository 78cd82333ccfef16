package app.calendar;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Child clicks of the day list do nothing here: EventAdapter already opens the screens.
 */
public class OnAdapterClickListener implements OnItemChildClickListener {

    public OnAdapterClickListener(CalendarFragment fragment) {
        // nothing
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // nothing
    }
}
