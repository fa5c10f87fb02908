/*
 * Shows a horizontal month strip above a horizontal day strip, both RecyclerViews fed with adapter
 * items. Days run from today to the last day of the eleventh month after the current one, and
 * months cover the same twelve months. Scrolling the day strip posts the date near its left edge
 * into firstVisibleDate, which every month item receives. Tapping a month scrolls the day strip to
 * that month, and tapping a day posts its date into the selectedDate LiveData. Both lists stay
 * empty until setSelectedDate or a state restore calls updateList.
 */
package com.evvovel.appandroid.component.horizontalCalendar;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.horizontalCalendar.data.ADDayValue;
import com.evvovel.appandroid.component.horizontalCalendar.data.ADMonthValue;
import com.evvovel.appandroid.component.horizontalCalendar.model.ADDay;
import com.evvovel.appandroid.component.horizontalCalendar.model.ADMonth;
import com.evvovel.appandroid.component.utils.Week;
import com.evvovel.common.adapter.model.AdapterDataPadding;

import it.matteocorradin.tsupportlibrary.adapter.DefaultAdapterDataGenericElementDiffCallback;
import it.matteocorradin.tsupportlibrary.adapter.DefaultHomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;
import org.joda.time.LocalDate;

public class HorizontalCalendarComponent extends LinearLayout {
    protected RecyclerView dayListView;
    /**
     * Backing list shared by the day adapter and the scroll helpers. Index 0 is a leading spacer
     * and each ADDay is followed by a spacer, so days sit at odd indices 1, 3, 5 and so on.
     * getListDay refills this same object in place.
     */
    private List<AdapterDataGenericElement> dayList = new ArrayList<>();
    protected RecyclerView monthListView;
    /**
     * Null until setSelectedDate runs. It is handed to every ADDay, receives the date of a tapped
     * day, and is read by scrollToCurrentDate.
     */
    private MutableLiveData<Date> selectedDate;

    private HomeAdapter monthAdapter;
    private HomeAdapter dayAdapter;

    /**
     * Holds the date near the left edge of the day strip. initTitle rewrites it on every scroll
     * event, and each month item is given this same object.
     */
    private MutableLiveData<Date> firstVisibleDate = new MutableLiveData<>();
    private boolean scrolledAtLeastOneTime = false;
    private boolean isSettling = false;

    public HorizontalCalendarComponent(Context c) {
        super(c);
        initControl(c);
    }

    public HorizontalCalendarComponent(Context c, AttributeSet attribute) {
        super(c, attribute);
        initControl(c);
    }

    public HorizontalCalendarComponent(Context c, AttributeSet attribute, int style) {
        super(c, attribute, style);
        initControl(c);
    }

    /**
     * Shared by all three constructors: inflates the layout into this view, then gives each
     * RecyclerView a horizontal LinearLayoutManager and its lazily created adapter. Both scroll
     * callbacks recompute the title date, so it follows drags as well as programmatic scrolls.
     */
    private void initControl(Context c) {
        LayoutInflater li = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.component_horizontal_calendar, this);

        monthListView = findViewById(R.id.component_horizontal_calendar_month_list);
        monthListView.setLayoutManager(new LinearLayoutManager(c, LinearLayoutManager.HORIZONTAL, false));
        monthListView.setAdapter(getAdapterMonth());

        dayListView = findViewById(R.id.component_horizontal_calendar_day_list);
        dayListView.setLayoutManager(new LinearLayoutManager(c, LinearLayoutManager.HORIZONTAL, false));
        dayListView.setAdapter(getAdapterDay());
        dayListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                initTitle();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                initTitle();
            }
        });
    }

    /**
     * Picks the day two entries past the first visible position and posts its date. Example: at
     * rest the first visible position is 0, the leading spacer. Adding 2 lands on index 2, a
     * spacer, so the day at index 3 is used. If no index follows, the day just before is taken.
     */
    private void initTitle() {
        // Any exception, for example from indexing an empty dayList before the lists are built, is
        // swallowed, and firstVisibleDate keeps its previous value.
        try {
            if (dayListView.getLayoutManager() != null) {
                int firstVisibleItemPosition = ((LinearLayoutManager) dayListView.getLayoutManager()).findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition returns -1 when nothing is laid out, which is
                // treated as the start of the list.
                firstVisibleItemPosition = firstVisibleItemPosition == -1 ? 0 : firstVisibleItemPosition;
                ADDay day;
                // The +2 step is applied only while that index still lies inside the list.
                if (dayList.size() > firstVisibleItemPosition + 2)
                    firstVisibleItemPosition += 2;
                if (dayList.get(firstVisibleItemPosition) instanceof ADDay) {
                    day = (ADDay) dayList.get(firstVisibleItemPosition);
                } else {
                    if (dayList.size() > firstVisibleItemPosition + 1)
                        day = (ADDay) dayList.get(firstVisibleItemPosition + 1);
                    else
                        day = (ADDay) dayList.get(firstVisibleItemPosition - 1);
                }

                // postValue hands the value to the main thread, so several posts made during fast
                // scrolling before it runs collapse to the last one.
                firstVisibleDate.postValue(day.getValue().getDate());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Created on the first call and reused afterwards, so initControl and updateList work on the
     * same adapter instance. Subclasses may override it.
     */
    protected HomeAdapter getAdapterMonth() {
        if (monthAdapter == null) {
            monthAdapter = new DefaultHomeAdapter(new DefaultAdapterDataGenericElementDiffCallback());
        }
        return monthAdapter;
    }

    protected HomeAdapter getAdapterDay() {
        if (dayAdapter == null) {
            dayAdapter = new DefaultHomeAdapter(new DefaultAdapterDataGenericElementDiffCallback());
        }
        return dayAdapter;
    }

    /**
     * Rebuilds both lists and submits them. getListDay returns the same dayList object each time,
     * so notifyDataSetChanged forces a full rebind instead of relying on the diff callback alone.
     */
    protected void updateList() {
        HomeAdapter ada = getAdapterDay();
        if (ada != null) {
            ada.submitList(getListDay());
            ada.notifyDataSetChanged();
        }
        HomeAdapter ada1 = getAdapterMonth();
        if (ada1 != null) {
            ada1.submitList(getListMonth());
            ada1.notifyDataSetChanged();
        }
    }

    /**
     * Builds a 35-unit leading spacer, then the current month and the next eleven. Each month is
     * an ADMonth followed by a 16-unit spacer, giving 25 entries in all. Only the first month is
     * built with first set to true, and each click handler scrolls the day strip to its own
     * monthBegin.
     */
    protected List<AdapterDataGenericElement> getListMonth() {
        List<AdapterDataGenericElement> list = new ArrayList<>();
        list.add(new AdapterDataPadding(35, true));
        LocalDate ld = new LocalDate();

        boolean first = true;
        for (int x = 0; x < 12; x++) {
            final LocalDate monthBegin = ld.plusMonths(x).withDayOfMonth(1);
            list.add(new ADMonth(new ADMonthValue(monthBegin.toDate(), firstVisibleDate, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToFirstDayOfMonth(monthBegin.toDate());
                }
            }, first)));
            list.add(new AdapterDataPadding(16, true));
            first = false;
        }

        return list;
    }

    /**
     * Walks the days in order and stops at the first one on the target date or after it. A match
     * scrolls to the spacer before that day (k - 1) with a 35 px offset. A later day scrolls to
     * its spacer with no offset. For the current month, index 1 holds today. When today is past
     * the 1st, that day is already after the target, so the strip returns to index 0. If no day is
     * on or after the date, nothing scrolls.
     */
    private void scrollToFirstDayOfMonth(Date v) {
        for (int k = 0; k < dayList.size(); k++) {
            if (dayList.get(k) instanceof ADDay) {
                if (DateUtils.isSameDay(((ADDay) dayList.get(k)).getValue().getDate(), v)) {
                    if (dayListView.getLayoutManager() != null) {
                        if (k > 0) {
                            ((LinearLayoutManager) dayListView.getLayoutManager()).scrollToPositionWithOffset(k - 1, 35);
                        } else {
                            ((LinearLayoutManager) dayListView.getLayoutManager()).scrollToPositionWithOffset(k, 0);
                        }
                    }
                    break;
                } else if (((ADDay) dayList.get(k)).getValue().getDate().after(v)) {
                    if (dayListView.getLayoutManager() != null) {
                        if (k > 0) {
                            ((LinearLayoutManager) dayListView.getLayoutManager()).scrollToPositionWithOffset(k - 1, 0);
                        } else {
                            ((LinearLayoutManager) dayListView.getLayoutManager()).scrollToPositionWithOffset(k, 0);
                        }
                    }
                    break;
                }
                // skip the entry following a day
                k++;
            }
        }
    }

    /**
     * Clears and refills dayList with a 21-unit spacer, then each date as an ADDay plus a 5-unit
     * spacer. Weeks are gathered month by month, so a week that crosses a month boundary appears
     * as two Week objects, each holding only its own month's days. Joining them lists each date
     * once and in order.
     */
    protected List<AdapterDataGenericElement> getListDay() {
        dayList.clear();
        dayList.add(new AdapterDataPadding(21, true));

        Date today = new Date();
        LocalDate ld = new LocalDate();

        List<Week> listWeek = new ArrayList<>();
        for (int x = 0; x < 12; x++) {
            LocalDate monthBegin = ld.plusMonths(x).withDayOfMonth(1);
            listWeek.addAll(getWeeksFromMonth(monthBegin));
        }

        // Weeks before the one containing today are dropped. From today's week only today and
        // later days are kept, and every later week is added whole.
        boolean found = false;
        List<Date> listDataSource = new ArrayList<>();
        for (Week week : listWeek) {
            if (!found) {
                if (week.containsDate(today)) {
                    found = true;
                }

                if (found) {
                    // The chain finds today's weekday slot n, where d1 is slot 0 and d2 is slot 1.
                    // It then starts the null-free list at n minus week.nullTill(n).
                    if (week.d1() != null && DateUtils.isSameDay(week.d1(), today)) {
                        listDataSource.addAll(week.weekAsListNoNull());
                    } else {
                        if (week.d2() != null && DateUtils.isSameDay(week.d2(), today)) {
                            listDataSource.addAll(week.weekAsListNoNull().subList(1 - week.nullTill(1), week.weekAsListNoNull().size()));

                        } else {
                            if (week.d3() != null && DateUtils.isSameDay(week.d3(), today)) {
                                listDataSource.addAll(week.weekAsListNoNull().subList(2 - week.nullTill(2), week.weekAsListNoNull().size()));

                            } else {
                                if (week.d4() != null && DateUtils.isSameDay(week.d4(), today)) {
                                    listDataSource.addAll(week.weekAsListNoNull().subList(3 - week.nullTill(3), week.weekAsListNoNull().size()));

                                } else {
                                    if (week.d5() != null && DateUtils.isSameDay(week.d5(), today)) {
                                        listDataSource.addAll(week.weekAsListNoNull().subList(4 - week.nullTill(4), week.weekAsListNoNull().size()));

                                    } else {
                                        if (week.d6() != null && DateUtils.isSameDay(week.d6(), today)) {
                                            listDataSource.addAll(week.weekAsListNoNull().subList(5 - week.nullTill(5), week.weekAsListNoNull().size()));
                                        } else {

                                            if (week.d7() != null && DateUtils.isSameDay(week.d7(), today)) {
                                                listDataSource.addAll(week.weekAsListNoNull().subList(6 - week.nullTill(6), week.weekAsListNoNull().size()));
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                listDataSource.addAll(week.weekAsListNoNull());
            }
        }

        for (Date date : listDataSource) {
            // ADDayValue receives the selectedDate object current at build time. The click
            // listener reads the field only when the day is tapped.
            dayList.add(new ADDay(new ADDayValue(date, today, selectedDate, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDate.postValue(date);
                }
            })));
            dayList.add(new AdapterDataPadding(5, true));
        }
        return dayList;
    }

    /**
     * Splits one month into Week objects with Monday in d1 through Sunday in d7, using Joda's ISO
     * getDayOfWeek (1 = Monday, 7 = Sunday). A new Week starts whenever the ISO week number
     * changes, and slots for days outside the month stay null. Example: a 30-day month starting on
     * a Wednesday gives a first Week with d1 and d2 null, then full weeks, then a last Week
     * holding only the closing days.
     */
    private List<Week> getWeeksFromMonth(LocalDate monthStart) {
        LocalDate lastDaySolar = monthStart.dayOfMonth().withMaximumValue();
        List<Week> weeks = new ArrayList<>();

        int weekTest = monthStart.getWeekOfWeekyear();
        Date day1 = null, day2 = null, day3 = null, day4 = null, day5 = null, day6 = null, day7 = null;
        LocalDate ld = monthStart;
        do {
            if (weekTest != ld.getWeekOfWeekyear()) {
                weekTest++;
                weeks.add(new Week(day1, day2, day3, day4, day5, day6, day7));
                day1 = null;
                day2 = null;
                day3 = null;
                day4 = null;
                day5 = null;
                day6 = null;
                day7 = null;
            }
            switch (ld.getDayOfWeek()) {
                case 1:
                    day1 = ld.toDate();
                    break;
                case 2:
                    day2 = ld.toDate();
                    break;
                case 3:
                    day3 = ld.toDate();
                    break;
                case 4:
                    day4 = ld.toDate();
                    break;
                case 5:
                    day5 = ld.toDate();
                    break;
                case 6:
                    day6 = ld.toDate();
                    break;
                case 7:
                    day7 = ld.toDate();
                    break;
            }
            // The loop ends once the day just handled (ld minus one day) is the month's last day,
            // so every day from the 1st through the last is placed.
            ld = ld.plusDays(1);
        } while (!ld.minusDays(1).isEqual(lastDaySolar));
        // add the last week of the month
        weeks.add(new Week(day1, day2, day3, day4, day5, day6, day7));

        return weeks;
    }

    /**
     * Stores the LiveData and rebuilds both lists so that new day items carry it.
     */
    public void setSelectedDate(MutableLiveData<Date> selectedDate) {
        this.selectedDate = selectedDate;

        updateList();
    }

    /**
     * Wraps the LinearLayout's own state in a Bundle under "superState". onRestoreInstanceState
     * unwraps that same key, so the two keys must match.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());

        return bundle;
    }

    // restore the superclass state and rebuild the lists
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A Parcelable that is not a Bundle is passed to the superclass unchanged.
        if (state instanceof Bundle)
            state = ((Bundle) state).getParcelable("superState");

        super.onRestoreInstanceState(state);

        // Items are rebuilt from the current date; no list contents are read from the saved state.
        updateList();
    }

    /**
     * Scrolls the day strip to the selected date by the same rules as scrollToFirstDayOfMonth. A
     * matching day is shown through its preceding spacer, 35 px in, and the first later day
     * through its spacer at offset 0. Does nothing when no LiveData or value is set, or when the
     * date is after every listed day.
     */
    public void scrollToCurrentDate() {
        if (selectedDate != null && selectedDate.getValue() != null) {
            for (int k = 0; k < dayList.size(); k++) {
                if (dayList.get(k) instanceof ADDay) {
                    if (DateUtils.isSameDay(((ADDay) dayList.get(k)).getValue().getDate(), selectedDate.getValue())) {
                        if (dayListView.getLayoutManager() != null) {
                            if (k > 0) {
                                ((LinearLayoutManager) dayListView.getLayoutManager()).scrollToPositionWithOffset(k - 1, 35);
                            } else {
                                ((LinearLayoutManager) dayListView.getLayoutManager()).scrollToPositionWithOffset(k, 0);
                            }
                        }
                        break;
                    } else if (((ADDay) dayList.get(k)).getValue().getDate().after(selectedDate.getValue())) {
                        if (dayListView.getLayoutManager() != null) {
                            if (k > 0) {
                                ((LinearLayoutManager) dayListView.getLayoutManager()).scrollToPositionWithOffset(k - 1, 0);
                            } else {
                                ((LinearLayoutManager) dayListView.getLayoutManager()).scrollToPositionWithOffset(k, 0);
                            }
                        }
                        break;
                    }
                    // skip the entry following a day
                    k++;
                }
            }
        }
    }

    /**
     * Returns true regardless of any setSaveEnabled call on this view.
     */
    @Override
    public boolean isSaveEnabled() {
        return true;
    }
}
