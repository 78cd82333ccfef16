/*
 * Shows the items returned by Festivals in a RecyclerView with sticky headers, plus an add button.
 * onCreateView inflates and stores rootView. onViewCreated then finds the views in it, registers
 * the fragment on EventBus and fills the adapter, and onDestroy unregisters it. Every NameHolder
 * posted on the bus, such as the one sent after a detail screen deletes an event, rebuilds the
 * list. Page start and end are reported to Analytics on resume and pause.
 */
package app.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvolix.calendar.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.calendar.reminder.NameHolder;
import app.common.Festivals;
import app.sticky.CalendarItem;
import app.sticky.EventAdapter;
import app.sticky.StickyHeaderDecoration;

public class DaysMatterFragment extends Fragment {

    public static final int DEFAULT_ID = 0;
    public View rootView;
    public RecyclerView recyclerView;
    public EventAdapter adapter;
    public TextView addButton;

    /**
     * Asks Festivals for the items of kind 2 as of now and gives the first one itemType 1. The
     * cast needs getItems to return an ArrayList.
     */
    public final List<CalendarItem> getDays() {
        ArrayList<CalendarItem> days = (ArrayList<CalendarItem>) Festivals.getItems(2, new Date());
        // The size check lets an empty result be returned unchanged without an index error.
        if (days.size() > 0) {
            CalendarItem todayItem = days.get(0);
            todayItem.itemType = 1;
        }
        return days;
    }

    @Override
    public void onResume() {
        // Paired with endPage in onPause under the same page name, so each visible period is
        // reported once.
        super.onResume();
        Analytics.InstanceHolder.INSTANCE.startPage("DAYS_MATTER_PAGE");
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.InstanceHolder.INSTANCE.endPage("DAYS_MATTER_PAGE");
    }

    @Override
    public void onViewCreated(View itemView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        // rootView was set in onCreateView, which runs before this method, so it is the same view
        // as itemView.
        recyclerView = rootView.findViewById(R.id.days_item_view);
        addButton = rootView.findViewById(R.id.new_day);
        addButton.setOnClickListener(new NewMatterClickListener(this));
        // Registration must happen before events can reach Event; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new StickyHeaderDecoration());

        adapter = new EventAdapter(getDays());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DaysItemClickListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NameHolder holder) {
        adapter.setList(getDays());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_days, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
