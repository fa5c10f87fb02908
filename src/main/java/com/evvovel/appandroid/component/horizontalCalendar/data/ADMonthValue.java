/*
 * Immutable data for one month label of the horizontal calendar. It holds the month's date, the
 * selected-date LiveData, the click listener and a first-entry flag, all of which ViewHolderMonth
 * reads when binding.
 */
package com.evvovel.appandroid.component.horizontalCalendar.data;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import java.util.Date;

public class ADMonthValue {

    private final Date date;
    private final MutableLiveData<Date> selected;
    private final View.OnClickListener onClickListener;

    /**
     * While no date is selected, ViewHolderMonth highlights only the entry that has this flag set.
     */
    private final boolean isFirst;

    public ADMonthValue(Date date, MutableLiveData<Date> selected, View.OnClickListener onClickListener, boolean isFirst) {
        this.date = date;
        this.selected = selected;
        this.onClickListener = onClickListener;
        this.isFirst = isFirst;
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

    public boolean isFirst() {
        return isFirst;
    }
}
