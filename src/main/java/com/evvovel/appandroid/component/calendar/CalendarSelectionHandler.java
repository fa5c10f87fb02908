/*
 * Receives the date tapped in CalendarComponent, after the list has been rebuilt.
 */
package com.evvovel.appandroid.component.calendar;

import java.util.Date;

public interface CalendarSelectionHandler {
    void calendarSelectedDate(Date date);
}
