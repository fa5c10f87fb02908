/*
 * Turns a flat list of header and week elements into RecyclerView rows, using each element type's
 * ordinal as the view type. Week rows fill seven day cells from a Week. Each cell is styled by
 * comparing its date with today, the selected date and the weekday. Taps on days that are not in
 * the past publish that Date on a PublishSubject, which callers get from getOnClickSubject. The
 * same list also drives the StickyHeaderInterface methods, which find, inflate and bind the header
 * that stays pinned while scrolling.
 */
package com.evvovel.appandroid.component.calendar.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.model.AdapterDataElementType;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericElement;
import com.evvovel.appandroid.adapter.utils.HeaderItemDecoration;
import com.evvovel.appandroid.adapter.utils.PreCachingLayoutManager;
import com.evvovel.appandroid.component.calendar.adapter.holder.ViewHolderCalendarHeader;
import com.evvovel.appandroid.component.calendar.adapter.holder.ViewHolderCalendarWeek;
import com.evvovel.appandroid.component.calendar.adapter.model.AdapterDataCalendarHeader;
import com.evvovel.appandroid.component.calendar.adapter.model.AdapterDataCalendarWeek;
import com.evvovel.appandroid.utils.StaticCache;

import io.reactivex.subjects.PublishSubject;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.FastDateFormat;

public class CalendarComponentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HeaderItemDecoration.StickyHeaderInterface {

    /**
     * Emits the tapped date once for each accepted click; as a PublishSubject it does not replay
     * earlier dates to later subscribers.
     */
    private final PublishSubject<Date> onClickSubject = PublishSubject.create();
    private List<AdapterDataGenericElement> mValues;
    private Context mContext;
    /**
     * Day key: two dates give equal strings exactly when they fall on the same calendar day, so
     * 9:00 and 18:00 on one day compare equal.
     */
    private FastDateFormat fmt = FastDateFormat.getInstance("yyyyMMdd");
    /**
     * Formatting and then parsing with this pattern truncates a date to midnight, so before()
     * compares whole days rather than times.
     */
    private FastDateFormat df = FastDateFormat.getInstance("dd/MM/yyyy");
    /**
     * Day of month without a leading zero, so the fifth shows as 5.
     */
    private FastDateFormat df3 = FastDateFormat.getInstance("d");

    /**
     * Shared by every setDayOfMonth call; each call overwrites it with setTime before reading the
     * weekday.
     */
    private Calendar cal = Calendar.getInstance();

    private int uala_grey;
    private int uala_black;
    private Typeface SFUILight;
    private Typeface SFUISemibold;

    /**
     * May be null; only a PreCachingLayoutManager changes how getHeaderPositionForItem picks its
     * starting row.
     */
    private RecyclerView.LayoutManager mLayoutManager;


    public CalendarComponentAdapter(List<AdapterDataGenericElement> items, Context context) {
        this(items, context, null);
    }

    public CalendarComponentAdapter(List<AdapterDataGenericElement> items, Context context, RecyclerView.LayoutManager layoutManager) {
        mContext = context;
        mValues = items;
        mLayoutManager = layoutManager;

        // Colors and typefaces are copied from StaticCache once here; a later setContext does not
        // reload them.
        uala_black = StaticCache.getInstance(context).uala_black;
        uala_grey = StaticCache.getInstance(mContext).uala_grey;

        SFUILight = StaticCache.getInstance(mContext).SFUILight;
        SFUISemibold = StaticCache.getInstance(mContext).SFUISemibold;

    }


    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Swaps only the list reference; nothing here notifies the RecyclerView, so the caller has to
     * trigger a refresh.
     */
    public void setNewValues(List<AdapterDataGenericElement> items) {
        mValues = items;
    }

    public List<AdapterDataGenericElement> getValues() {
        return mValues;
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This ordinal is the view type that onCreateViewHolder and onBindViewHolder match
        // against.
        return mValues.get(position).getType().ordinal();
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // With a PreCachingLayoutManager the given position is replaced by the first visible row.
        // For example, with rows header, week, week and first visible row 2, the loop steps 2→1→0
        // and returns 0.
        if(mLayoutManager != null) {
            if(mLayoutManager instanceof PreCachingLayoutManager) {
                itemPosition = ((PreCachingLayoutManager)mLayoutManager).findFirstVisibleItemPosition();
            }
        }

        // walk back to the nearest header, -1 if there is none
        while (!isHeader(itemPosition)) {
            itemPosition--;
            if (itemPosition < 0) {
                return -1;
            }
        }
        return itemPosition;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.component_calendar_header;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        // The cast needs a header position, such as one returned by getHeaderPositionForItem.
        AdapterDataCalendarHeader item = (AdapterDataCalendarHeader)mValues.get(headerPosition);
        TextView textView = header.findViewById(R.id.component_calendar_header_text);
        textView.setText(item.getValue());
    }

    @Override
    public boolean isHeader(int itemPosition) {
        return mValues.get(itemPosition).getType() == AdapterDataElementType.COMPONENT_CALENDAR_HEADER;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final Context context = parent.getContext();

        if (viewType == AdapterDataElementType.COMPONENT_CALENDAR_HEADER.ordinal()) {
            final View view = LayoutInflater.from(context).inflate(R.layout.component_calendar_header, parent, false);
            return new ViewHolderCalendarHeader(view);

        } else if (viewType == AdapterDataElementType.COMPONENT_CALENDAR_WEEK.ordinal()) {
            final View view = LayoutInflater.from(context).inflate(R.layout.component_calendar_week, parent, false);
            return new ViewHolderCalendarWeek(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AdapterDataGenericElement item = mValues.get(position);


        if (holder.getItemViewType() == AdapterDataElementType.COMPONENT_CALENDAR_HEADER.ordinal()) {
            ViewHolderCalendarHeader dataRow = (ViewHolderCalendarHeader) holder;
            AdapterDataCalendarHeader data = (AdapterDataCalendarHeader) item;

            dataRow.text.setText(data.getValue());
        }



        if (holder.getItemViewType() == AdapterDataElementType.COMPONENT_CALENDAR_WEEK.ordinal()) {
            ViewHolderCalendarWeek dataRow = (ViewHolderCalendarWeek) holder;
            AdapterDataCalendarWeek data = (AdapterDataCalendarWeek) item;

            // Cells take the Week's d1() to d7() dates in order; a null date leaves its cell
            // blank.
            setDayOfMonth(data.getValue().d1(), data.getToday(), data.getSelected(), dataRow.d1);
            setDayOfMonth(data.getValue().d2(), data.getToday(), data.getSelected(), dataRow.d2);
            setDayOfMonth(data.getValue().d3(), data.getToday(), data.getSelected(), dataRow.d3);
            setDayOfMonth(data.getValue().d4(), data.getToday(), data.getSelected(), dataRow.d4);
            setDayOfMonth(data.getValue().d5(), data.getToday(), data.getSelected(), dataRow.d5);
            setDayOfMonth(data.getValue().d6(), data.getToday(), data.getSelected(), dataRow.d6);
            setDayOfMonth(data.getValue().d7(), data.getToday(), data.getSelected(), dataRow.d7);

            // Listeners are reset on every bind because holders are recycled across different
            // weeks.
            setDateClickListener(dataRow.d1, data.getValue().d1());
            setDateClickListener(dataRow.d2, data.getValue().d2());
            setDateClickListener(dataRow.d3, data.getValue().d3());
            setDateClickListener(dataRow.d4, data.getValue().d4());
            setDateClickListener(dataRow.d5, data.getValue().d5());
            setDateClickListener(dataRow.d6, data.getValue().d6());
            setDateClickListener(dataRow.d7, data.getValue().d7());

        }

    }


    /**
     * A tap publishes d only when d is not before today at day granularity; a null slot or a past
     * day does nothing.
     */
    private void setDateClickListener(View element, final Date d) {

        element.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d != null) {
                    try {
                        // Both sides are truncated to midnight, so a date at 08:00 today still
                        // passes when it is tapped at 20:00.
                        if (!df.parse(df.format(d)).before(df.parse(df.format(new Date())))) {
                            onClickSubject.onNext(d);
                        }
                    } catch (ParseException e) {
                        //TODO trovare come riportare l'errore a chi di dovere;
                    }
                }
            }
        });
    }


    /**
     * Semibold marks today and light marks other days. The selected day gets a background. Past
     * days, and Mondays and Sundays from today on, are grey, and other days are black.
     */
    private void setDayOfMonth(Date d, Date today, Date selected, TextView view) {

        if (d != null) {

            if ((today != null) && (fmt.format(today).equals(fmt.format(d)))) {
                view.setTypeface(SFUISemibold);
            } else {
                view.setTypeface(SFUILight);
            }

            if ((selected != null) && (fmt.format(selected).equals(fmt.format(d)))) {
                view.setBackgroundResource(R.drawable.component_calendar_selected_background);
            } else {
                // Clearing the background matters because a recycled view may still show the
                // selection from an earlier week.
                view.setBackgroundResource(0);
            }

            try {

                if (df.parse(df.format(d)).before(df.parse(df.format(new Date())))) {
                    //è un giorno precedente ad oggi
                    view.setTextColor(uala_grey);
                } else {
                    cal.setTime(d);
                    boolean isMonday = cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY;
                    boolean isSunday = cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;

                    if (isMonday || isSunday) {
                        view.setTextColor(uala_grey);
                    } else {
                        //è oggi o un giorno futuro
                        view.setTextColor(uala_black);
                    }
                }
            } catch (ParseException e) {
                //TODO trovare come riportare l'errore a chi di dovere;
            }

            view.setText(df3.format(d));
        } else {
            // An empty slot clears only the background and the text; the typeface and color from
            // an earlier bind stay.
            view.setBackgroundResource(0);
            view.setText("");
        }
}

    /**
     * Returns the same subject for the whole life of the adapter, so subscriptions survive
     * setNewValues.
     */
    public PublishSubject<Date> getOnClickSubject() {
        return onClickSubject;
    }

}
