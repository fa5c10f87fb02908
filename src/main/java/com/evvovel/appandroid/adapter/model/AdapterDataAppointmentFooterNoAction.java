/*
 * Footer element valued with just a venue; its single action callback casts the element back to
 * this class and passes the venue phone to the handler's call method.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.common.model.appointments.Venue_;

public class AdapterDataAppointmentFooterNoAction extends AdapterDataGenericElementWithValue<Venue_> {
    private static String mKey = "AdapterDataAppointmentFooterNoAction";

    public AdapterDataAppointmentFooterNoAction(Venue_ value) {
        super(AdapterDataElementType.APPOINTMENT_FOOTER_NOACTION, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
            @Override
            public Void call(AdapterDataActionHandler handler, AdapterDataGenericElement element) {
                // Casting the element argument means the action must receive this same element
                // type, not another one.
                AdapterDataAppointmentFooterNoAction axAdapterDataAppointmentFooterNoAction = (AdapterDataAppointmentFooterNoAction) element;
                handler.call(axAdapterDataAppointmentFooterNoAction.getValue().getPhone());
                return null;
            }
        }, mKey, value);
    }
}
