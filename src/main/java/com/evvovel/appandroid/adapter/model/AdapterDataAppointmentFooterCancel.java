/*
 * Footer element for an appointment that can be cancelled, valued with a venue and its appointment
 * result. The two callbacks given to the parent pass the appointment result to handler.recap and
 * the venue phone to handler.call. A third callback, kept in cancelAction and reachable only
 * through its getter, passes the booking token to handler.deleteBooking.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.adapter.utils.TwoValues;
import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.common.model.appointments.AppointmentsResult;
import com.evvovel.common.model.appointments.Venue_;

public class AdapterDataAppointmentFooterCancel extends AdapterDataGenericElementWithValue<TwoValues<Venue_, AppointmentsResult>> {
    private static final String mKey = "AdapterDataAppointmentFooterCancel";
    /**
     * Built per instance; it casts its element argument to this class, so it must be invoked with
     * a footer of this type or the cast fails.
     */
    private InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> cancelAction = new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
        @Override
        public Void call(AdapterDataActionHandler handler, AdapterDataGenericElement element) {
            AdapterDataAppointmentFooterCancel axAdapterDataElementFooter = (AdapterDataAppointmentFooterCancel) element;
            // V2 holds the appointment result, and its booking token is what the handler receives.
            handler.deleteBooking(axAdapterDataElementFooter.getValue().getV2().getBookingToken());
            return null;
        }
    };


    public AdapterDataAppointmentFooterCancel(TwoValues<Venue_, AppointmentsResult> value) {
        super(AdapterDataElementType.APPOINTMENT_FOOTER_CANCEL, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {

            @Override
            public Void call(AdapterDataActionHandler handler, AdapterDataGenericElement element) {
                AdapterDataAppointmentFooterCancel axAdapterDataElementFooter = (AdapterDataAppointmentFooterCancel) element;
                handler.recap(axAdapterDataElementFooter.getValue().getV2());
                return null;
            }
        }, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
            @Override
            public Void call(AdapterDataActionHandler handler, AdapterDataGenericElement element) {

                AdapterDataAppointmentFooterCancel axAdapterDataElementFooter = (AdapterDataAppointmentFooterCancel) element;
                // V1 holds the venue, whose phone number goes to the handler's call method.
                handler.call(axAdapterDataElementFooter.getValue().getV1().getPhone());

                return null;
            }
        }, mKey, value);
    }

    public InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> getCancelAction() {
        return cancelAction;
    }

}
