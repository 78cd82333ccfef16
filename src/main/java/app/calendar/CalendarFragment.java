/*
 * Shows a month calendar with a list under it that describes the selected day: a first item with
 * its lunar month and day plus any festival or solar term, the items Festivals returns, and a
 * today-in-history entry. Selecting a day stores it in mCalendarDate and posts a NameHolder on the
 * default EventBus, and the subscriber Event then rebuilds the list through buildItems, so
 * mCalendarDate must hold a date before any rebuild. onViewCreated binds the views and listeners,
 * marks the holiday days of the current month from an embedded JSON table through loadSchemes, and
 * builds the first list. The fragment registers with EventBus when its view is created and
 * unregisters in onDestroy.
 */
package app.calendar;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.lorvolix.calendar.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.calendar.Analytics;
import app.calendar.lunar.LunarCalendar;
import app.calendar.reminder.EventInfo;
import app.calendar.reminder.NameHolder;
import app.calendar.reminder.TodayInHistory;
import app.sticky.CalendarItem;
import app.sticky.EventAdapter;
import app.sticky.StickyHeaderDecoration;
import app.common.Festivals;
import app.date.CalendarDate;

/**
 * The calendar widget calls back into this fragment on selection and year changes, and those
 * callbacks keep the header labels and mCalendarDate in step with the widget.
 */
public class CalendarFragment extends Fragment implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener,
        CalendarView.OnMonthChangeListener, View.OnClickListener {

    public static final int DEFAULT_TYPE = 0;

    public TextView mTextMonthDay;
    public TextView mTextYear;
    public TextView mTextCurrentDay;
    public TextView mTextSelecteDay;
    public CalendarView calendarView;
    /**
     * Year last shown in mTextYear, set from the widget's current year when the view is created
     * and from each selected date after that.
     */
    public int mYear;
    public CalendarLayout mCalendarLayout;
    public RecyclerView mRecyclerView;
    public EventAdapter adapter;
    /**
     * Date the list describes. buildItems reads only its time in milliseconds and dereferences it,
     * so it must be non-null before any rebuild; onViewCreated seeds it from the widget's selected
     * date.
     */
    public CalendarDate mCalendarDate;
    public View rootView;

    public String tag = CalendarFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_calendar3, container, false);
        // Registration is guarded because onCreateView can run again on the same instance when its
        // view is recreated, while unregistering happens only in onDestroy; EventBus throws if the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.InstanceHolder.INSTANCE.endPage("TOP_PAGE");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with endPage in onPause under the same page name, so the timing covers each span
        // in which the fragment is resumed.
        Analytics.InstanceHolder.INSTANCE.startPage("TOP_PAGE");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up on rootView, which is the same view that onCreateView returned and
        // that is passed in here.
        mTextMonthDay = rootView.findViewById(R.id.tv_month_day);
        mTextYear = rootView.findViewById(R.id.tv_year);
        calendarView = rootView.findViewById(R.id.calendarView);
        this.mTextCurrentDay = rootView.findViewById(R.id.tv_current_day);
        this.mTextSelecteDay = rootView.findViewById(R.id.tv_selecte_day);
        mTextYear.setOnClickListener(new YearClickListener(CalendarFragment.this));
        mTextMonthDay.setOnClickListener(new MonthClickListener(CalendarFragment.this));
        this.mTextCurrentDay.setOnClickListener(new TodayClickListener(CalendarFragment.this));
        mTextSelecteDay.setOnClickListener(new BackClickListener(this));

        mCalendarLayout = rootView.findViewById(R.id.calendarLayout);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setWeekStarWithMon();

        // The header starts at the widget's current year and month, with 月 after the month;
        // onCalendarSelect replaces these texts once a date is picked.
        mTextYear.setText(String.valueOf(calendarView.getCurYear()));
        mYear = calendarView.getCurYear();
        mTextMonthDay.setText(calendarView.getCurMonth() + "月");
        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();
        // Seeding mCalendarDate here has to come before buildItems below, which reads its
        // milliseconds.
        mCalendarDate = calendarView.getSelectedCalendar();

       // Builds the yyyyMM key that the JSON table uses, e.g. year 2021 and month 3 give "202103".
       // Only the month on screen when the view is created gets marked.
       loadSchemes(String.format("%04d", year) + String.format("%02d", month));

        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new StickyHeaderDecoration());

        // The adapter is created once with the items for mCalendarDate; later rebuilds swap its
        // data through setNewData in Event instead of creating a new adapter.
        adapter = new EventAdapter(buildItems());

        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_header, mRecyclerView, false);
        // append the header view to the adapter's header layout, creating it on first use
        adapter.addHeaderView(headerView);
        adapter.setOnItemClickListener(new ItemClickListener(CalendarFragment.this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnAdapterClickListener(CalendarFragment.this));
    }

    /**
     * Runs on the main thread and rebuilds the whole list from mCalendarDate. onCalendarSelect
     * posts the NameHolder that triggers it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NameHolder nameHolder) {
        adapter.setNewData(buildItems());
    }

    /**
     * Returns the items in a fixed order: the lunar summary item (type 1), the items Festivals
     * returns for arguments 0 and then 2, and last the today-in-history item (type 4). The
     * selected date is split into year, month and day by formatting its milliseconds in the
     * default time zone.
     */
    public final List<CalendarItem> buildItems() {
        List<CalendarItem> list = new ArrayList<>();

        CalendarDate calendar = new CalendarDate();
        Date date = new Date();
        date.setTime(mCalendarDate.getTimeInMillis());
        calendar.setYear(formatDateToInt("yyyy",  date));
        calendar.setMonth(formatDateToInt( "MM",   date));
        calendar.setDay(formatDateToInt("dd",   date));
        calendar.setCurrentDay(true);

        LunarCalendar lunarCalendar = new LunarCalendar();
        CalendarItem calendarItem = new CalendarItem(0);
        calendarItem.type = 1;
        // The result is packed as yyyymmdd, so 20210315 splits into 2021 (the part divided by
        // 10000), month 3 and day 15.
        int lunarValue = lunarCalendar.solarToLunar(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        int lunarYear = lunarValue / 10000;
        int lunarMonthValue = lunarValue % 10000 / 100;
        int d = lunarValue - lunarYear * 10000 - lunarMonthValue * 100;
        // j picks a stem and a branch: the year minus 1900 plus 36, taken mod 10 for
        // HEAVENLY_STEMS and mod 12 for EARTHLY_BRANCHES. Dates in January, and February dates
        // before day k, count toward the previous year. For example, 1 February 2021 with k = 3
        // lowers j from 157 to 156.
        int j = (calendar.getYear() - 1900) + 36 + 0;
        int k = lunarCalendar.solarTermDay(calendar.getYear(), 2);
        if (calendar.getMonth() <= 2 && (calendar.getMonth() != 2 || calendar.getDay() < k)) {
            j--;
        }

        String cal1 = LunarCalendar.HEAVENLY_STEMS[j % 10] +
                LunarCalendar.EARTHLY_BRANCHES[j % 12];
        int i;
        int e = 0;
        // e adds up days. Each whole lunar year from 1900 up to the one before lunarYear adds 348,
        // plus one for each bit that is set in its LUNAR_INFO entry under the twelve masks 0x8000
        // down to 0x10 (the loop stops before 0x8), plus that year's leap month days.
        for (i = 0; i < (lunarYear - 1900); i++) {
            e += 348;
            for (int f = 0x8000; f > 0x8; f >>= 1) {
                if ((LunarCalendar.LUNAR_INFO[i] & f) != 0)
                    e++;
            }
            e += lunarCalendar.leapMonthDays(i + 1900);
        }
        // Then come the months of the selected lunar year before lunarMonthValue, the leap month's
        // days when the leap month comes before the selected month, and d - 1 for the days already
        // past in that month.
        for (i = 1; i < lunarMonthValue; i++) {
            e += lunarCalendar.monthDays(lunarYear, i);
        }
        if (lunarCalendar.leapMonth(lunarYear) != 0 && lunarMonthValue > lunarCalendar.leapMonth(lunarYear)) {
            e += lunarCalendar.leapMonthDays(lunarYear);
        }
        e += (d - 1);

        // The count is added to 31 January 1900 to turn it back into a Gregorian date. Only year,
        // month and day are set, so the time of day from getInstance stays as it was.
        Calendar lunar = Calendar.getInstance();
        lunar.set(Calendar.YEAR, 1900);
        lunar.set(Calendar.MONTH, 0);
        lunar.set(Calendar.DAY_OF_MONTH, 31);
        lunar.add(Calendar.DAY_OF_MONTH, e);
        // 闰 is put in front when the month of that re-derived date differs from the selected
        // month; for example, a result in April for a date picked in March gets it. The month name
        // index wraps with % 12.
        String monthCn = (((lunar.get(Calendar.MONTH) + 1) != calendar.getMonth()) ? "闰" : "") + LunarCalendar.LUNAR_MONTHS[(lunarMonthValue - 1) % 12] + "月";
        String dayCn = LunarCalendar.lunarDayName(d);
        lunarCalendar.solarTermDay(calendar.getYear(), 2);

        lunarValue = lunarCalendar.solarToLunar(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        lunarYear = lunarValue / 10000;
        lunarMonthValue = lunarValue % 10000 / 100;
        d = lunarValue - lunarYear * 10000 - lunarMonthValue * 100;
        String sftf = "";
        String sr = "";
        // Each LUNAR_FESTIVALS entry is split at a space into a month-day key and a name; an entry
        // with no space makes [1] throw. The lunar month and day are zero padded to the same form,
        // so lunar month 8 day 5 looks for "0805". The first match breaks out and leaves i below
        // the array length.
        for (i = 0; i < LunarCalendar.LUNAR_FESTIVALS.length; i++) {
            String d1 = LunarCalendar.LUNAR_FESTIVALS[i].split(" ")[0];
            String d2 = LunarCalendar.LUNAR_FESTIVALS[i].split(" ")[1];
            String d3 = lunarMonthValue + "";
            String d4 = d + "";
            if (lunarMonthValue < 10) {
                d3 = "0" + lunarMonthValue;
            }
            if (d < 10) {
                d4 = "0" + d;
            }
            String d5 = d3 + d4;
            if ((d1.trim().equals(d5.trim()))) {
                sr = d2;
                break;
            }
        }
        // solar festivals and solar terms are only looked up when no lunar festival matched
        if (i == LunarCalendar.LUNAR_FESTIVALS.length) {
            for (i = 0; i < LunarCalendar.SOLAR_FESTIVALS.length; i++) {
                // Each cut-off ends the whole scan with break instead of skipping one entry, so
                // later entries are never compared either. In a year before 1921 the scan stops by
                // index 19 at the latest, and in a year before 1999 by the third-last entry. The
                // cut-offs are tested before the comparison, so the entry at the cut-off index is
                // skipped too. Entries are matched on the solar month and day in MMDD form.
                if (i == LunarCalendar.SOLAR_FESTIVALS.length && calendar.getYear() < 1893 ||
                        i + 3 == LunarCalendar.SOLAR_FESTIVALS.length && calendar.getYear() < 1999 ||
                        i + 6 == LunarCalendar.SOLAR_FESTIVALS.length && calendar.getYear() < 1942 ||
                        i + 10 == LunarCalendar.SOLAR_FESTIVALS.length && calendar.getYear() < 1949 ||
                        i == 19 && calendar.getYear() < 1921 ||
                        i == 20 && calendar.getYear() < 1933 ||
                        i == 22 && calendar.getYear() < 1976
                ) {
                    break;
                }
                String d1 = LunarCalendar.SOLAR_FESTIVALS[i].split(" ")[0];
                String d2 = LunarCalendar.SOLAR_FESTIVALS[i].split(" ")[1];
                String d3 = calendar.getMonth() + "";
                String d4 = calendar.getDay() + "";
                if (calendar.getMonth() < 10) {
                    d3 = "0" + calendar.getMonth();
                }
                if (calendar.getDay() < 10) {
                    d4 = "0" + calendar.getDay();
                }
                String d5 = d3 + d4;
                if ((d1.trim().equals(d5.trim()))) {
                    sr = d2;
                    break;
                }
            }
            // A solar term is looked up only when neither kind of festival matched.
            if (sr.isEmpty()) {
                // Two terms are read per month, at (month - 1) * 2 and the index after it, and
                // their days are packed as first * 100 + second. If they fell on the 5th and the
                // 20th, termDays would be 520: day 5 picks SOLAR_TERMS[termIndex], day 20 picks
                // the next term, and any other day leaves sr empty.
                int termIndex = (calendar.getMonth() - 1) * 2;
                int termDays = lunarCalendar.solarTermDay(calendar.getYear(), termIndex) * 100
                        + lunarCalendar.solarTermDay(calendar.getYear(), termIndex + 1);
                if (calendar.getDay() == termDays / 100)
                    sr = LunarCalendar.SOLAR_TERMS[termIndex];
                else if (calendar.getDay() == termDays % 100)
                    sr = LunarCalendar.SOLAR_TERMS[termIndex + 1];
                else
                    sr = "";
            }
        }

        // For example, the lunar month name and day name after "农历 ", followed by " | " and the
        // festival or term when one was found.
        String lun = "农历 " + monthCn + dayCn;
        if (!TextUtils.isEmpty(sr))
            lun += " | " + sr;


        // Runs with the same cut-offs as the scan above, but regardless of the lunar result, so a
        // solar festival is found even when a lunar festival already filled sr.
        for (int i1 = 0; i1 < LunarCalendar.SOLAR_FESTIVALS.length; i1++) {
            if (i1 == LunarCalendar.SOLAR_FESTIVALS.length && calendar.getYear() < 1893 ||
                    i1 + 3 == LunarCalendar.SOLAR_FESTIVALS.length && calendar.getYear() < 1999 ||
                    i1 + 6 == LunarCalendar.SOLAR_FESTIVALS.length && calendar.getYear() < 1942 ||
                    i1 + 10 == LunarCalendar.SOLAR_FESTIVALS.length && calendar.getYear() < 1949 ||
                    i1 == 19 && calendar.getYear() < 1921 ||
                    i1 == 20 && calendar.getYear() < 1933 ||
                    i1 == 22 && calendar.getYear() < 1976
            ) {
                break;
            }
            String d1 = LunarCalendar.SOLAR_FESTIVALS[i1].split(" ")[0];
            String d2 = LunarCalendar.SOLAR_FESTIVALS[i1].split(" ")[1];
            String d3 = calendar.getMonth() + "";
            String d4 = calendar.getDay() + "";
            if (calendar.getMonth() < 10) {
                d3 = "0" + calendar.getMonth();
            }
            if (calendar.getDay() < 10) {
                d4 = "0" + calendar.getDay();
            }
            String d5 = d3 + d4;
            if ((d1.trim().equals(d5.trim()))) {
                sftf = d2;
                break;
            }
        }
        // An empty sftf is contained in any string, so with no solar festival the title is lun
        // alone. When sr already holds the same solar festival name, the name is not added a
        // second time.
        if (!lun.contains(sftf)) {
            calendarItem.title = lun + " " + sftf;
        } else {
            calendarItem.title = lun;
        }

        list.add(calendarItem);

        Date date1 = new Date();
        date1.setTime(mCalendarDate.getTimeInMillis());

        // Each Festivals call gets its own Date built from the selected milliseconds. Its items
        // land between the lunar item and the history item, those for 0 before those for 2.
        list.addAll(Festivals.getItems(0, date1));

        Date date2 = new Date();
        date2.setTime(mCalendarDate.getTimeInMillis());
        list.addAll(Festivals.getItems(2, date2));


        CalendarDate calendar1 = new CalendarDate();
        Date dateCa = new Date();
        dateCa.setTime(mCalendarDate.getTimeInMillis());
        calendar1.setYear(formatDateToInt("yyyy",  dateCa));
        calendar1.setMonth(formatDateToInt( "MM",   dateCa));
        calendar1.setDay(formatDateToInt("dd",   dateCa));

        CalendarItem calendarItem2 = new CalendarItem(2);
        calendarItem2.type = 4;
        String mm;
        if (calendar1.getMonth() > 9) {
            mm = String.valueOf(calendar1.getMonth());
        } else {
            mm = "0" + String.valueOf(calendar1.getMonth());
        }
        // The month is zero padded but the day is not, e.g. "2021年03月5日", and this must match an
        // entry of TodayInHistory.dates exactly apart from case. Every entry says 2021, so the key
        // does too and any selected year finds its month and day. With no match, index stays 0, so
        // entry 0 is shown.
        String datex = "2021年" + mm + "月" + calendar1.getDay() + "日";

        int index = 0;
        for (int i1 = 0; i1 < TodayInHistory.dates.length; i1++) {
            if (datex.equalsIgnoreCase(TodayInHistory.dates[i1])) {
                index = i1;
                break;
            }
        }

        Log.d(tag, "index = " + index);
        // years, imageUrls, events and eventLinks are read with the same index as dates and must
        // stay aligned with it.
        calendarItem2.dateText = TodayInHistory.years[index] + "年" + mm + "月" + calendar1.getDay() + "日";
        calendarItem2.date = calendarItem2.dateText;
        calendarItem2.imageUrl = TodayInHistory.imageUrls[index];
        calendarItem2.linkUrl = TodayInHistory.eventLinks[index];
        calendarItem2.title = TodayInHistory.events[index];
        list.add(calendarItem2);

        return list;
    }

    /**
     * Formats with a new SimpleDateFormat in the default locale and time zone, then parses the
     * digits, so "03" becomes 3. A pattern that produces non-digits makes parseInt throw
     * NumberFormatException.
     */
    public final int formatDateToInt(String format, Date value) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return Integer.parseInt(dateFormat.format(value));
    }

    /**
     * Builds a CalendarDate for one day with the given color and text, then adds three schemes: an
     * empty one, and two in 0xFF008800 with the texts 假 and 节. loadSchemes builds both the map key
     * and its value through this method, so the two describe the same day.
     */
    public final CalendarDate createScheme(int y, int m, int d, int color, String text) {
        CalendarDate calendar = new CalendarDate();
        calendar.setYear(y);
        calendar.setMonth(m);
        calendar.setDay(d);
        calendar.setSchemeColor(color);
        calendar.setSchemeText(text);
        calendar.addScheme(new CalendarDate.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }

    /**
     * yearMonth must be a yyyyMM key of the embedded table. The table holds only months of 2021
     * and maps zero-padded day strings to "1" or "2", and only days marked "2" become schemes. A
     * missing key makes getJSONObject throw JSONException, which sets holidays to null and returns
     * before setSchemeDate, so the widget gets no new schemes for that month.
     */
    public final void loadSchemes(String yearMonth) {
        EventInfo holidays = new EventInfo();
        ArrayList<String> holidayDays = new ArrayList<>();

        String json = "{\n" +
                "    \"202101\": {\n" +
                "        \"01\": \"2\",\n" +
                "        \"02\": \"2\",\n" +
                "        \"03\": \"2\",\n" +
                "        \"09\": \"1\",\n" +
                "        \"10\": \"1\",\n" +
                "        \"16\": \"1\",\n" +
                "        \"17\": \"1\",\n" +
                "        \"23\": \"1\",\n" +
                "        \"24\": \"1\",\n" +
                "        \"30\": \"1\",\n" +
                "        \"31\": \"1\"\n" +
                "    },\n" +
                "    \"202102\": {\n" +
                "        \"06\": \"1\",\n" +
                "        \"11\": \"2\",\n" +
                "        \"12\": \"2\",\n" +
                "        \"13\": \"2\",\n" +
                "        \"14\": \"2\",\n" +
                "        \"15\": \"2\",\n" +
                "        \"16\": \"2\",\n" +
                "        \"17\": \"2\",\n" +
                "        \"21\": \"1\",\n" +
                "        \"27\": \"1\",\n" +
                "        \"28\": \"1\"\n" +
                "    },\n" +
                "    \"202103\": {\n" +
                "        \"06\": \"1\",\n" +
                "        \"07\": \"1\",\n" +
                "        \"13\": \"1\",\n" +
                "        \"14\": \"1\",\n" +
                "        \"20\": \"1\",\n" +
                "        \"21\": \"1\",\n" +
                "        \"27\": \"1\",\n" +
                "        \"28\": \"1\"\n" +
                "    },\n" +
                "    \"202104\": {\n" +
                "        \"03\": \"2\",\n" +
                "        \"04\": \"2\",\n" +
                "        \"05\": \"2\",\n" +
                "        \"10\": \"1\",\n" +
                "        \"11\": \"1\",\n" +
                "        \"17\": \"1\",\n" +
                "        \"18\": \"1\",\n" +
                "        \"24\": \"1\"\n" +
                "    },\n" +
                "    \"202105\": {\n" +
                "        \"01\": \"2\",\n" +
                "        \"02\": \"2\",\n" +
                "        \"03\": \"2\",\n" +
                "        \"04\": \"2\",\n" +
                "        \"05\": \"2\",\n" +
                "        \"09\": \"1\",\n" +
                "        \"15\": \"1\",\n" +
                "        \"16\": \"1\",\n" +
                "        \"22\": \"1\",\n" +
                "        \"23\": \"1\",\n" +
                "        \"29\": \"1\",\n" +
                "        \"30\": \"1\"\n" +
                "    },\n" +
                "    \"202106\": {\n" +
                "        \"05\": \"1\",\n" +
                "        \"06\": \"1\",\n" +
                "        \"12\": \"2\",\n" +
                "        \"13\": \"2\",\n" +
                "        \"14\": \"2\",\n" +
                "        \"19\": \"1\",\n" +
                "        \"20\": \"1\",\n" +
                "        \"26\": \"1\",\n" +
                "        \"27\": \"1\"\n" +
                "    },\n" +
                "    \"202107\": {\n" +
                "        \"03\": \"1\",\n" +
                "        \"04\": \"1\",\n" +
                "        \"10\": \"1\",\n" +
                "        \"11\": \"1\",\n" +
                "        \"17\": \"1\",\n" +
                "        \"18\": \"1\",\n" +
                "        \"24\": \"1\",\n" +
                "        \"25\": \"1\",\n" +
                "        \"31\": \"1\"\n" +
                "    },\n" +
                "    \"202108\": {\n" +
                "        \"01\": \"1\",\n" +
                "        \"07\": \"1\",\n" +
                "        \"08\": \"1\",\n" +
                "        \"14\": \"1\",\n" +
                "        \"15\": \"1\",\n" +
                "        \"21\": \"1\",\n" +
                "        \"22\": \"1\",\n" +
                "        \"28\": \"1\",\n" +
                "        \"29\": \"1\"\n" +
                "    },\n" +
                "    \"202109\": {\n" +
                "        \"04\": \"1\",\n" +
                "        \"05\": \"1\",\n" +
                "        \"11\": \"1\",\n" +
                "        \"12\": \"1\",\n" +
                "        \"19\": \"2\",\n" +
                "        \"20\": \"2\",\n" +
                "        \"21\": \"2\",\n" +
                "        \"25\": \"1\"\n" +
                "    },\n" +
                "    \"202110\": {\n" +
                "        \"01\": \"2\",\n" +
                "        \"02\": \"2\",\n" +
                "        \"03\": \"2\",\n" +
                "        \"04\": \"2\",\n" +
                "        \"05\": \"2\",\n" +
                "        \"06\": \"2\",\n" +
                "        \"07\": \"2\",\n" +
                "        \"10\": \"1\",\n" +
                "        \"16\": \"1\",\n" +
                "        \"17\": \"1\",\n" +
                "        \"23\": \"1\",\n" +
                "        \"24\": \"1\",\n" +
                "        \"30\": \"1\",\n" +
                "        \"31\": \"1\"\n" +
                "    },\n" +
                "    \"202111\": {\n" +
                "        \"06\": \"1\",\n" +
                "        \"07\": \"1\",\n" +
                "        \"13\": \"1\",\n" +
                "        \"14\": \"1\",\n" +
                "        \"20\": \"1\",\n" +
                "        \"21\": \"1\",\n" +
                "        \"27\": \"1\",\n" +
                "        \"28\": \"1\"\n" +
                "    },\n" +
                "    \"202112\": {\n" +
                "        \"04\": \"1\",\n" +
                "        \"05\": \"1\",\n" +
                "        \"11\": \"1\",\n" +
                "        \"12\": \"1\",\n" +
                "        \"18\": \"1\",\n" +
                "        \"19\": \"1\",\n" +
                "        \"25\": \"1\",\n" +
                "        \"26\": \"1\"\n" +
                "    }\n" +
                "}";
        try {
            final JSONObject value = new JSONObject(json).getJSONObject(yearMonth);
            final JSONArray days = new JSONObject(json).getJSONObject(yearMonth).names();
            // names() lists the month's day keys. For "202104", for example, only "03", "04" and
            // "05" carry "2" and get collected.
            for (int i = 0; i < days.length(); i++) {
                if ("2".equals(value.getString(days.optString(i)))) {
                    holidayDays.add(days.optString(i));
                }
            }
            // The key is split back into the year "2021" and month "04"; parseInt below turns "04"
            // into 4 and the collected day strings into day numbers.
            holidays.title = yearMonth.substring(0, 4);
            holidays.content = yearMonth.substring(4);
            holidays.tags = holidayDays;
        } catch (JSONException e) {
            e.printStackTrace();
            holidays = null;
        }
        if (holidays == null) {
            return;
        }
        HashMap<String, CalendarDate> map = new HashMap<>();
        for (String day : holidays.tags) {
            // Each marked day is keyed by the toString of a scheme built exactly like the value,
            // in 0xFFCA0B16 with the text 假.
            map.put(createScheme(Integer.parseInt(holidays.title),
                    Integer.parseInt(holidays.content), Integer.parseInt(day), 0xFFCA0B16, "假").toString(),
                    createScheme(Integer.parseInt(holidays.title),
                    Integer.parseInt(holidays.content), Integer.parseInt(day), 0xFFCA0B16, "假"));
        }

        calendarView.setSchemeDate(map);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @SuppressLint("SetTextI18n")
    public void onCalendarSelect(CalendarDate calendar, boolean isClick) {
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(calendar.getMonth() + "月");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mYear = calendar.getYear();
        Log.e("onDateSelected", "  -- " + calendar.getYear() + "  --  " + calendar.getMonth() + "  -- " + calendar.getDay() + "  --  " + isClick + "  --   " + calendar.getLunar());
        mCalendarDate = calendar;

        // The NameHolder's string is empty and Event never reads it; only the event type matters.
        EventBus.getDefault().post(new NameHolder(""));
    }

    public void onYearChange(int year) {
        // The year goes into mTextMonthDay, the label that otherwise shows the month.
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens in onDestroy rather than when the view goes away, so the
        // subscription lasts across view recreation; the isRegistered check in onCreateView keeps
        // a new view from registering a second time.
        EventBus.getDefault().unregister(this);
    }
}
