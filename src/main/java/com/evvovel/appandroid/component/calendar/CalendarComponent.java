/*
 * Scrollable calendar covering the current month and the next eleven, built as one flat adapter
 * list of month headers each followed by week rows. populateData rebuilds the whole list and runs
 * again whenever the selection changes: on an adapter click, on setSelectedDate and after state
 * restore. Each week row gets today's date and the selected date so the adapter can mark them.
 * Clicks come through the adapter's subject, are stored in selectedDate and passed to the optional
 * handler. The selection survives view save and restore through a Bundle.
 */
package com.evvovel.appandroid.component.calendar;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericElement;
import com.evvovel.appandroid.component.calendar.adapter.CalendarComponentAdapter;
import com.evvovel.appandroid.component.calendar.adapter.model.AdapterDataCalendarHeader;
import com.evvovel.appandroid.component.calendar.adapter.model.AdapterDataCalendarWeek;
import com.evvovel.appandroid.component.utils.Week;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

public class CalendarComponent extends RelativeLayout {
    protected RecyclerView listView;
    /**
     * The adapter gets this same list object, and populateData clears and refills it in place
     * before notifying, so the field must not be reassigned.
     */
    protected List<AdapterDataGenericElement> mList;
    protected CalendarComponentAdapter adapter;
    private CalendarSelectionHandler handler;
    private Date selectedDate;

    public CalendarComponent(Context context) {
        super(context);
        initControl(context);
    }

    public CalendarComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControl(context);
    }

    public CalendarComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initControl(context);
    }

    private void initControl(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.component_calendar, this);

        this.listView = findViewById(R.id.component_calendar_list);
        this.listView.setHasFixedSize(true);
        this.mList = new ArrayList<>();
        this.adapter = new CalendarComponentAdapter(this.mList, context, this.listView.getLayoutManager());
        this.listView.setAdapter(this.adapter);
        // A click stores the date and rebuilds the list before calling the handler. The handler
        // may be null or set later through setHandler.
        this.adapter.getOnClickSubject().subscribe(new Consumer<Date>() {
            @Override
            public void accept(Date date) throws Exception {
                selectedDate = date;
                populateData();
                if(handler != null) {
                    handler.calendarSelectedDate(date);
                }
            }
        });

        populateData();
    }

    protected void populateData() {
        // Taken once per rebuild so every week row compares against the same current moment.
        Date currentDate = new Date();
        this.mList.clear();
        LocalDate startDate = new LocalDate();
        // i = 0 is the current month; starting in November gives November through October of the
        // next year. Moving to day 1 after plusMonths avoids end-of-month clamping (31 January
        // plus one month is 28 or 29 February) and gives getWeeksFromMonth its expected start.
        for (int i = 0; i < 12 ; i++) {
            LocalDate date = startDate.plusMonths(i);
            LocalDate localDate = date.withDayOfMonth(1);

            // The month name comes from Joda in the default locale, with only its first letter
            // uppercased.
            AdapterDataCalendarHeader header = new AdapterDataCalendarHeader(capitalizeFirstLetter(localDate.monthOfYear().getAsText()));
            this.mList.add(header);

            List<Week> weeks = getWeeksFromMonth(localDate);
            for (Week week : weeks) {
                AdapterDataCalendarWeek adapterDataCalendarWeek = new AdapterDataCalendarWeek(week, currentDate, selectedDate);
                this.mList.add(adapterDataCalendarWeek);
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Walks every day from the given date to the month's last day, putting each into its
     * Monday-to-Sunday slot. When the ISO week number changes, the filled week is emitted and the
     * slots reset. Days outside the month stay null; a month starting on Wednesday yields a first
     * Week with Monday and Tuesday null.
     */
    private List<Week> getWeeksFromMonth(LocalDate date) {
        LocalDate first = date;
        LocalDate last = date.dayOfMonth().withMaximumValue();

        List<Week> weekList = new ArrayList<>();

        Date monday = null;
        Date tuesday = null;
        Date wednesday = null;
        Date thursday = null;
        Date friday = null;
        Date saturday = null;
        Date sunday = null;

        int startingWeek = first.getWeekOfWeekyear();
        do
        {
            if(startingWeek != first.getWeekOfWeekyear()) {
                // Follow the actual week number so the wrap at the end of the week-year is handled
                startingWeek = first.getWeekOfWeekyear();
                // ISO weeks begin on Monday, so each Monday closes the previous week here before
                // its own slot is filled.
                weekList.add(new Week(monday, tuesday, wednesday, thursday, friday, saturday, sunday));

                monday = null;
                tuesday = null;
                wednesday = null;
                thursday = null;
                friday = null;
                saturday = null;
                sunday = null;
            }

            switch (first.getDayOfWeek()) {
                case DateTimeConstants.MONDAY:
                    monday = first.toDate();
                    break;
                case DateTimeConstants.TUESDAY:
                    tuesday = first.toDate();
                    break;
                case DateTimeConstants.WEDNESDAY:
                    wednesday = first.toDate();
                    break;
                case DateTimeConstants.THURSDAY:
                    thursday = first.toDate();
                    break;
                case DateTimeConstants.FRIDAY:
                    friday = first.toDate();
                    break;
                case DateTimeConstants.SATURDAY:
                    saturday = first.toDate();
                    break;
                case DateTimeConstants.SUNDAY:
                    sunday = first.toDate();
                    break;
            }

            // The loop condition looks back one day, so the loop ends right after the month's last
            // day is placed; a 30-day month runs 30 times.
            first = first.plusDays(1);
        } while (!first.minusDays(1).isEqual(last));

        // The final week is always appended, even when it holds one day, as when the month ends on
        // a Monday.
        weekList.add(new Week(monday, tuesday, wednesday, thursday, friday, saturday, sunday));
        return weekList;
    }

    /**
     * Null or empty input comes back unchanged. Uppercasing uses the default locale.
     */
    public String capitalizeFirstLetter(String original) {
        if(original == null || original.length() == 0) {
            return original;
        }
        return original.substring(0, 1).toUpperCase() + original.substring(1);
    }

    public void setHandler(CalendarSelectionHandler handler) {
        this.handler = handler;
    }

    /**
     * Rebuilds the list to show the new selection but does not call the handler.
     */
    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
        populateData();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state and the selection are stored under fixed keys that
        // onRestoreInstanceState reads back.
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putSerializable("selectedDate", this.selectedDate);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any non-Bundle state is passed to the superclass unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            this.selectedDate = (Date) bundle.getSerializable("selectedDate");
            state = bundle.getParcelable("superState");
        }

        super.onRestoreInstanceState(state);

        // Rebuilds so the restored selection is shown.
        populateData();
    }

    @Override
    public boolean isSaveEnabled() {
        return true;
    }
}
