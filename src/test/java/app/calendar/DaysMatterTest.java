/*
 * Tests countdown and note records end to end. setUp clears the event and reminder tables, resets
 * CalendarSync and inserts three records through the DAO before MainActivity starts, so the lists
 * are built from known data. Type 2 records (生日 in 5 days, 毕业 10 days ago) are countdowns shown in
 * days_item_view, while the type 0 record 买菜, dated tomorrow, is a note in the month list. The
 * tests tap rows, start the detail screen each row requests from the recorded intent, press
 * buttons on DialogHelper.dialog, and reread the DAO after detachAll.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalteza.greendaodemo.db.EventInfoDao;
import com.lorvolix.calendar.CountdowndetailActivity;
import com.lorvolix.calendar.MainActivity;
import com.lorvolix.calendar.R;
import com.lorvolix.calendar.TipdetailActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.calendar.reminder.CalendarDbHelper;
import app.calendar.reminder.CalendarSync;
import app.calendar.reminder.DialogHelper;
import app.calendar.reminder.EventRecord;
import app.calendar.reminder.EventStore;
import app.calendar.reminder.NameHolder;
import app.common.Festivals;
import app.sticky.CalendarItem;
import app.sticky.EventAdapter;

@RunWith(RobolectricTestRunner.class)
public class DaysMatterTest {

    private ActivityController<MainActivity> controller;
    private ActivityController<?> detail;
    private MainActivity activity;
    private EventInfoDao dao;

    @Before
    public void setUp() {
        CalendarDbHelper.InstanceHolder.instance.put("PRIVATE_PREFERENCE", true);
        dao = EventStore.InstanceHolder.instance.daoSession.eventInfoDao;
        dao.deleteAll();
        EventStore.InstanceHolder.instance.daoSession.remindInfoDao.deleteAll();
        CalendarSync.reset();
        // Each record spans one hour from noon of its day, and the 2 or 0 argument is the type
        // that the later Event_type queries and the getItems calls select by.
        dao.insert(new EventRecord(null, "生日", day(5), day(5) + 3600000, 2, false));
        dao.insert(new EventRecord(null, "毕业", day(-10), day(-10) + 3600000, 2, false));
        dao.insert(new EventRecord(null, "买菜", day(1), day(1) + 3600000, 0, false));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        // detail is set only when a test opened a second screen, so it is destroyed first, and
        // only if present.
        if (detail != null) {
            detail.destroy();
        }
        controller.destroy();
    }

    /** Noon, offset days from today. */
    private static long day(int offset) {
        Calendar calendar = Calendar.getInstance();
        // Fixing the time at noon before adding days keeps every offset a whole number of days
        // from today, so the app's day counts equal the offset; for example, day(5) shows as 还有5天.
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar.getTimeInMillis();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void click(int id) {
        // Dialog buttons are looked up on the static DialogHelper.dialog, and the queue is drained
        // afterwards so the button's effects land before the next assertion.
        DialogHelper.dialog.findViewById(id).performClick();
        idle();
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out the list here creates its row view holders; 5000 pixels of
        // height leaves room for every row these tests reach.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private RecyclerView days() {
        return activity.findViewById(R.id.days_item_view);
    }

    /** Adapter position of the 买菜 note in the month list. */
    private static int notePosition(EventAdapter adapter) {
        // Adapter positions start after the header views, so the walk begins at the header count
        // and reads the data at position minus that count. If 买菜 is absent, the lookup throws
        // IndexOutOfBoundsException.
        int position = adapter.getHeaderLayoutCount();
        while (!"买菜".equals(adapter.getData().get(position - adapter.getHeaderLayoutCount()).title)) {
            position++;
        }
        return position;
    }

    /** Taps a row and starts the screen it asks for. */
    private <T extends android.app.Activity> T open(View row, Class<T> screen, String title) {
        row.performClick();
        // The tap only requests the screen. Robolectric records the intent, which is checked and
        // then used to build the detail activity, kept in detail so tearDown destroys it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("titleName"));
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        detail = controller;
        idle();
        return controller.get();
    }

    private CountdowndetailActivity openDetail() {
        // Position 0 is the card, so position 1 is the first plain row, which is 生日 in this data.
        return open(row(days(), 1), CountdowndetailActivity.class, "生日");
    }

    @Test
    public void countdownsGiveCardThenRowsAndTypesStayApart() {
        // The two countdown records give two items, with the past 毕业 filling the card and 生日 the
        // next row; the note 买菜 is not included.
        assertEquals(2, ((EventAdapter) days().getAdapter()).getData().size());
        View card = row(days(), 0);
        assertEquals("毕业", text(card.findViewById(R.id.countdown_eventname)));
        assertEquals("已过", text(card.findViewById(R.id.reminder_countdown)));
        assertEquals("10", text(card.findViewById(R.id.reminder_disdays)));
        View next = row(days(), 1);
        assertEquals("生日", text(next.findViewById(R.id.note)));
        assertEquals("还有5天", text(next.findViewById(R.id.time)));

        List<CalendarItem> notes = Festivals.getItems(0, new Date());
        assertEquals(1, notes.size());
        assertEquals("买菜", notes.get(0).title);
        assertEquals(4, notes.get(0).itemType);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(day(1))), notes.get(0).date);
        List<CalendarItem> countdowns = Festivals.getItems(2, new Date(day(20)));
        assertEquals(3, countdowns.get(1).itemType);
        // Counting from 20 days ahead, 毕业 at -10 is 20 - (-10) = 30 days past and 生日 at +5 is 20 -
        // 5 = 15 days past. Earlier start times come first in the list.
        assertEquals("已过30天", countdowns.get(0).dateText);
        assertEquals("已过15天", countdowns.get(1).dateText);
    }

    @Test
    public void deleteCancelKeepsConfirmRemovesRecordAndRow() {
        CountdowndetailActivity screen = openDetail();
        assertEquals("生日", text(screen.findViewById(R.id.detail_name)));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(day(5))), text(screen.findViewById(R.id.detail_date)));
        assertEquals("还有5天", text(screen.findViewById(R.id.detail_days)));

        screen.findViewById(R.id.detail_delete).performClick();
        idle();
        // Cancel must leave the screen open and all three records stored. The confirm below then
        // finishes the screen, deletes 生日 and leaves only 毕业 in the countdown list.
        click(R.id.reminder_negbtn);
        assertFalse(screen.isFinishing());
        assertEquals(3, dao.count());

        screen.findViewById(R.id.detail_delete).performClick();
        idle();
        click(R.id.reminder_posbtn);
        assertTrue(screen.isFinishing());
        assertEquals(0, dao.queryBuilder().where(EventInfoDao.Properties.Msg.eq("生日")).count());
        List<CalendarItem> items = ((EventAdapter) days().getAdapter()).getData();
        assertEquals(1, items.size());
        assertEquals("毕业", items.get(0).title);
    }

    @Test
    public void editingNameLeavesOneRecordUnderNewName() {
        openDetail().findViewById(R.id.detail_edit).performClick();
        idle();
        EditText name = DialogHelper.dialog.findViewById(R.id.et_name);
        assertEquals("生日", name.getText().toString());
        name.setText("纪念日");
        click(R.id.reminder_posbtn);

        // detachAll drops the entities greenDAO has cached, so the query builds objects from the
        // stored rows instead of handing back instances the activity may have changed in memory.
        dao.detachAll();
        List<EventRecord> records = dao.queryBuilder().where(EventInfoDao.Properties.Event_type.eq(2))
                .orderAsc(EventInfoDao.Properties.Start_time).list();
        // The rename must update the record in place: there are still two countdowns, and the
        // renamed one keeps its start time and stays second in start order.
        assertEquals(2, records.size());
        assertEquals("纪念日", records.get(1).title);
        assertEquals(day(5), records.get(1).startTime);
        assertEquals("纪念日", ((EventAdapter) days().getAdapter()).getData().get(1).title);
    }

    @Test
    public void noteCheckBoxPersistsAcrossRebuild() {
        RecyclerView month = activity.findViewById(R.id.recyclerView);
        EventAdapter adapter = (EventAdapter) month.getAdapter();
        // Checking and then unchecking writes both states and checks that each survives a rebuild.
        for (boolean checked : new boolean[]{true, false}) {
            int position = notePosition(adapter);
            row(month, position).findViewById(R.id.checked).performClick();
            idle();
            dao.detachAll();
            assertEquals(checked, dao.queryBuilder().where(EventInfoDao.Properties.Msg.eq("买菜")).unique().checked);

            // Posting a NameHolder on the default EventBus makes the activity rebuild its lists,
            // so the row is read again from fresh views.
            EventBus.getDefault().post(new NameHolder(""));
            idle();
            View note = row(month, position);
            assertEquals(checked, ((CheckBox) note.findViewById(R.id.checked)).isChecked());
            TextView text = note.findViewById(R.id.note);
            // A checked note is drawn struck through, and the strike flag must follow the stored
            // state.
            assertEquals(checked, (text.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        }
    }

    @Test
    public void noteOpensTipDetailWhoseEditKeepsItANote() {
        RecyclerView month = activity.findViewById(R.id.recyclerView);
        // A note row opens TipdetailActivity rather than the countdown screen used for type 2
        // records.
        TipdetailActivity screen = open(row(month, notePosition((EventAdapter) month.getAdapter())),
                TipdetailActivity.class, "买菜");
        assertEquals("买菜", text(screen.findViewById(R.id.detail_name)));
        // The note is dated tomorrow at noon, so it shows 还有1天.
        assertEquals("还有1天", text(screen.findViewById(R.id.detail_days)));
        screen.findViewById(R.id.detail_edit).performClick();
        idle();
        ((EditText) DialogHelper.dialog.findViewById(R.id.et_name)).setText("买米");
        click(R.id.reminder_posbtn);

        dao.detachAll();
        // After the rename, the note list still has one entry, now 买米, and the countdowns stay at
        // two, so editing on this screen kept the record a note.
        List<CalendarItem> notes = Festivals.getItems(0, new Date());
        assertEquals(1, notes.size());
        assertEquals("买米", notes.get(0).title);
        assertEquals(2, Festivals.getItems(2, new Date()).size());
    }
}
