package com.evvovel.common.utils;

import com.evvovel.common.model.appointments.AppointmentsResult;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class DataManager {

    /**
     * Calendar days from today to the booking date ("yyyy-MM-dd"): 0 today, 1 tomorrow, negative
     * for past dates.
     */
    public static int daysTillAppointmentResult(AppointmentsResult appointmentsResult) {
        return Days.daysBetween(LocalDate.now(), LocalDate.parse(appointmentsResult.getDate())).getDays();
    }
}
