/*
 * Appointment map element valued with a venue; its action callback reads the venue latitude and
 * longitude and asks the handler to open a map at that point.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.common.model.appointments.Venue_;

public class AdapterDataAppointmentMap extends AdapterDataGenericElementWithValue<Venue_> {
    private static String mKey = "APPOINTMENT_MAP";

    public AdapterDataAppointmentMap(Venue_ value) {
        super(AdapterDataElementType.APPOINTMENT_MAP, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
            @Override
            public Void call(AdapterDataActionHandler handler, AdapterDataGenericElement element) {
                // The cast requires the element argument to be this map element.
                AdapterDataAppointmentMap map = (AdapterDataAppointmentMap) element;
                handler.openMap(map.getValue().getLatitude(), map.getValue().getLongitude());
                return null;
            }
        }, mKey, value);
    }
}
