/*
 * Appointment date element whose value bundles an appointment result with start and end time
 * strings and a paid flag; the isSmall argument picks between the small and the regular date
 * element type.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.common.model.appointments.AppointmentsResult;

public class AdapterDataAppointmentDate extends AdapterDataGenericElementWithValue<AdapterDataAppointmentDate.AdapterDataAppointmentDateValue> {

    private static String mKey = "AdapterDataAppointmentDate";

    public AdapterDataAppointmentDate(AdapterDataAppointmentDateValue value, boolean isSmall) {
        // For example, isSmall true gives APPOINTMENT_DATE_SMALL and false gives APPOINTMENT_DATE;
        // the key is the same either way.
        super(isSmall?AdapterDataElementType.APPOINTMENT_DATE_SMALL:AdapterDataElementType.APPOINTMENT_DATE, mKey, value);
    }

    public static class AdapterDataAppointmentDateValue {
        private AppointmentsResult appointmentResult;
        private String timeStart;
        private String timeEnd;
        private boolean paid = false;
        public AdapterDataAppointmentDateValue(AppointmentsResult appointmentResult, String timeStart, String timeEnd, boolean paid) {
            this.appointmentResult = appointmentResult;
            this.timeStart = timeStart;
            this.timeEnd = timeEnd;
            this.paid = paid;
        }

        /**
         * The three-argument form delegates with paid set to false, so callers that omit the flag
         * get an unpaid value.
         */
        public AdapterDataAppointmentDateValue(AppointmentsResult appointmentResult, String timeStart, String timeEnd) {
            this(appointmentResult, timeStart, timeEnd, false);
        }

        public AppointmentsResult getAppointmentResult() {
            return appointmentResult;
        }

        public String getTimeStart() {
            return timeStart;
        }

        public String getTimeEnd() {
            return timeEnd;
        }

        public boolean isPaid() {
            return paid;
        }
    }
}
