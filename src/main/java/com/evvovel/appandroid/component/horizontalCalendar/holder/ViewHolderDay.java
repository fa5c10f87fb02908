/*
 * Renders one day cell of the horizontal calendar from an ADDay element and keeps it in step with
 * the selected-date LiveData. bind draws the cell once from the current selection and sets the
 * click listener. It then observes the LiveData with the holder as lifecycle owner, so each later
 * selection redraws the cell through setDayOfMonth. setDayOfMonth picks the background and font
 * from the selection, the text colour from past dates and weekdays, and the name label from
 * whether the date is today.
 */
package com.evvovel.appandroid.component.horizontalCalendar.holder;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.horizontalCalendar.data.ADDayValue;
import com.evvovel.appandroid.component.horizontalCalendar.model.ADDay;
import com.evvovel.common.kb.FontKb;
import com.evvovel.common.kb.StaticCache;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolderWithLifecycle;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;

public class ViewHolderDay extends ViewHolderWithLifecycle {

    /**
     * Calendar-day key: two dates formatted this way match whenever they fall on the same day,
     * e.g. 5 March 09:00 and 5 March 18:30 give the same string.
     */
    private FastDateFormat fmt = FastDateFormat.getInstance("yyyyMMdd");
    private FastDateFormat df = FastDateFormat.getInstance("dd/MM/yyyy");
    private FastDateFormat dayFormat = FastDateFormat.getInstance("d");
    private FastDateFormat weekdayFormat = FastDateFormat.getInstance("EEE");
    /**
     * Shared per holder; setDayOfMonth calls setTime on it before every read.
     */
    private Calendar cal = Calendar.getInstance();

    private final TextView nameView;
    private final TextView numberView;

    public ViewHolderDay(View view) {
        super(view);
        nameView = view.findViewById(R.id.component_horizontal_calendar_day_name);
        numberView = view.findViewById(R.id.component_horizontal_calendar_day_number);
    }

    @Override
    public void bind(AdapterDataGenericElement element, HomeAdapter adapter) {
        super.bind(element, adapter);

        if(element instanceof ADDay){
            ADDay item = (ADDay) element;

            setDayOfMonth(item.getValue().getDate(),item.getValue().getToday(),item.getValue().getSelected().getValue());
            nameView.setTextSize(11);
            numberView.setTextSize(18);

            itemView.setOnClickListener(item.getValue().getOnClickListener());
            item.getValue().getSelected().observe(this, new Observer<Date>() {
                @Override
                public void onChanged(Date date) {
                    setDayOfMonth(item.getValue().getDate(),item.getValue().getToday(),date);
                }
            });
        }
    }

    private void setDayOfMonth(Date date, Date today, Date selectedDay) {
        if (date != null) {
            // A cell is selected when it shares the selection's calendar day by the yyyyMMdd key;
            // a null selection leaves the cell unselected.
            if (selectedDay != null && fmt.format(selectedDay).equals(fmt.format(date))) {
                itemView.setBackgroundResource(R.drawable.component_calendar_selected_background);
                nameView.setTypeface(FontKb.getInstance().MediumFont());
                numberView.setTypeface(FontKb.getInstance().MediumFont());
            } else {
                // Zero clears any selected background left from an earlier draw of this holder.
                itemView.setBackgroundResource(0);
                nameView.setTypeface(FontKb.getInstance().LightFont());
                numberView.setTypeface(FontKb.getInstance().LightFont());
            }

            try {
                // Formatting and parsing again drops the time of day, so a date later today is not
                // before now. Only earlier days take the grey colour here.
                Date today1 = df.parse(df.format(date));
                Date today2 = df.parse(df.format(new Date()));

                if (today1.before(today2)) {
                    nameView.setTextColor(StaticCache.getInstance(mContext).uala_grey);
                    numberView.setTextColor(StaticCache.getInstance(mContext).uala_grey);
                } else {
                    cal.setTime(date);
                    // From today onward, Mondays and Sundays get the cached grey colour and every
                    // other day gets black.
                    boolean isMonday = cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY;
                    boolean isSunday = cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;

                    if (isMonday || isSunday) {
                        nameView.setTextColor(StaticCache.getInstance(mContext).uala_grey);
                        numberView.setTextColor(StaticCache.getInstance(mContext).uala_grey);
                    } else {
                        nameView.setTextColor(StaticCache.getInstance(mContext).uala_black);
                        numberView.setTextColor(StaticCache.getInstance(mContext).uala_black);
                    }
                }
            } catch (ParseException e) {
            }

            // Today's cell shows the oggi_under string instead of the weekday abbreviation.
            if (today != null && fmt.format(today).equals(fmt.format(date))) {
                nameView.setText(mContext.getString(R.string.oggi_under));
            } else {
                nameView.setText(capitalizeFirstLetter(weekdayFormat.format(date)));
            }

            String day = dayFormat.format(date);
            // Pads single-digit days, e.g. the 5th formats as 5 and is shown as 05.
            if (day != null && day.length() == 1) {
                day = "0" + day;
            }
            numberView.setText(day);
        } else {
            // With no date, the cell is blanked and shown unselected.
            itemView.setBackgroundResource(0);
            nameView.setText("");
            numberView.setText("");
        }
    }

    /**
     * Uppercases only the first character; null and empty text are returned unchanged.
     */
    public String capitalizeFirstLetter(String text) {
        if (text != null && text.length() != 0) {
            return text.substring(0, 1).toUpperCase() + text.substring(1);
        } else {
            return text;
        }
    }
}
