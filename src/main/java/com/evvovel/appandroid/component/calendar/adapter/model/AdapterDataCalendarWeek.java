/*
 * Carries one Week plus the today and selected dates the adapter needs to style its seven cells;
 * either date may be null, which turns off that highlight.
 */
package com.evvovel.appandroid.component.calendar.adapter.model;

import com.evvovel.appandroid.adapter.model.AdapterDataElementType;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericElementWithValue;
import com.evvovel.appandroid.component.utils.Week;

import java.util.Date;

public class AdapterDataCalendarWeek extends AdapterDataGenericElementWithValue<Week> {

    /**
     * The adapter compares these by calendar day, so their time of day has no effect.
     */
    private Date mToday;
    private Date mSelected;


    public AdapterDataCalendarWeek(Week week, Date today, Date selected) {
        super(AdapterDataElementType.COMPONENT_CALENDAR_WEEK, "COMPONENT_CALENDAR_WEEK", week);
        mToday = today;
        mSelected = selected;
    }

    public Date getToday() {
        return mToday;
    }

    public Date getSelected() {
        return mSelected;
    }
}
