/*
 * Footer element for a past appointment, valued with a venue and its appointment result. It
 * carries two callbacks: one hands the appointment result to handler.recap, the other hands the
 * venue phone to handler.call. Unlike the cancel and rebook footers, it exposes no extra action.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.adapter.utils.TwoValues;
import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.common.model.appointments.AppointmentsResult;
import com.evvovel.common.model.appointments.Venue_;

public class AdapterDataAppointmentFooterNoActionPast extends AdapterDataGenericElementWithValue<TwoValues<Venue_, AppointmentsResult>> {

    private static final String mKey = "AdapterDataAppointmentFooterNoActionPast";

    public AdapterDataAppointmentFooterNoActionPast(TwoValues<Venue_, AppointmentsResult> value) {
        super(AdapterDataElementType.APPOINTMENT_FOOTER_NOACTION_PAST, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {

            @Override
            public Void call(AdapterDataActionHandler handler, AdapterDataGenericElement element) {
                // The cast requires the element argument to be this footer type; V2 is the
                // appointment result.
                AdapterDataAppointmentFooterNoActionPast data = (AdapterDataAppointmentFooterNoActionPast) element;
                handler.recap(data.getValue().getV2());
                return null;
            }
        }, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
            @Override
            public Void call(AdapterDataActionHandler handler, AdapterDataGenericElement element) {

                AdapterDataAppointmentFooterNoActionPast data = (AdapterDataAppointmentFooterNoActionPast) element;
                // V1 is the venue, and its phone is passed on unchanged.
                handler.call(data.getValue().getV1().getPhone());

                return null;
            }
        }, mKey, value);
    }
}
