/*
 * Immutable data for one day cell of the horizontal calendar. It holds the date shown, the date
 * that counts as today, the selected-date LiveData and the click listener. ViewHolderDay reads all
 * four when it binds and redraws the cell.
 */
package com.evvovel.appandroid.component.horizontalCalendar.data;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import java.util.Date;

public class ADDayValue {

    private final Date date;
    private final Date today;
    private final MutableLiveData<Date> selected;
    private final View.OnClickListener onClickListener;

    public ADDayValue(Date date, Date today, MutableLiveData<Date> selected, View.OnClickListener onClickListener) {
        this.date = date;
        this.today = today;
        this.selected = selected;
        this.onClickListener = onClickListener;
    }

    public Date getDate() {
        return date;
    }

    public MutableLiveData<Date> getSelected() {
        return selected;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public Date getToday() {
        return today;
    }
}
