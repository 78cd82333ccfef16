package app.calendar;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Item clicks of the day list do nothing here: EventAdapter already opens the screens.
 */
public class ItemClickListener implements OnItemClickListener {

    public ItemClickListener(CalendarFragment fragment) {
        // nothing
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // nothing
    }
}
