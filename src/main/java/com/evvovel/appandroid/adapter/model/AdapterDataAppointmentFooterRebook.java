/*
 * Footer element for an appointment that can be rebooked, valued with a venue and its appointment
 * result. Its two parent callbacks send the appointment result to handler.recap and the venue
 * phone to handler.call. A third callback in rebookAction, reachable only through its getter,
 * sends the appointment result to handler.rebook.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.adapter.utils.TwoValues;
import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.common.model.appointments.AppointmentsResult;
import com.evvovel.common.model.appointments.Venue_;

public class AdapterDataAppointmentFooterRebook extends AdapterDataGenericElementWithValue<TwoValues<Venue_, AppointmentsResult>> {

    private static final String mKey = "AdapterDataAppointmentFooterRebook";
    /**
     * Created per instance and not passed to the parent, so it is reachable only via
     * getRebookAction and must be invoked with this footer as the element.
     */
    private InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> rebookAction = new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
        @Override
        public Void call(AdapterDataActionHandler handler, AdapterDataGenericElement element) {
            AdapterDataAppointmentFooterRebook axAdapterDataElementFooter = (AdapterDataAppointmentFooterRebook) element;
            handler.rebook(axAdapterDataElementFooter.getValue().getV2());
            return null;
        }
    };


    public AdapterDataAppointmentFooterRebook(TwoValues<Venue_, AppointmentsResult> value) {
        super(AdapterDataElementType.APPOINTMENT_FOOTER_REBOOK, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {

            @Override
            public Void call(AdapterDataActionHandler handler, AdapterDataGenericElement element) {
                // Each callback here casts its element argument to this class, so it must be
                // invoked with this footer; V2 is the appointment result and V1 is the venue.
                AdapterDataAppointmentFooterRebook axAdapterDataElementFooter = (AdapterDataAppointmentFooterRebook) element;
                handler.recap(axAdapterDataElementFooter.getValue().getV2());
                return null;
            }
        }, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
            @Override
            public Void call(AdapterDataActionHandler handler, AdapterDataGenericElement element) {

                AdapterDataAppointmentFooterRebook axAdapterDataElementFooter = (AdapterDataAppointmentFooterRebook) element;
                handler.call(axAdapterDataElementFooter.getValue().getV1().getPhone());

                return null;
            }
        }, mKey, value);
    }

    public InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> getRebookAction() {
        return rebookAction;
    }

}
