/*
 * Wraps an appointments result as a home appointment card, and the constructor picks the element
 * type.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.common.model.appointments.AppointmentsResult;

public class AdapterDataHomeAppointmentCard extends AdapterDataGenericElementWithValue<AppointmentsResult> {

    private static String mKey = "AdapterDataHomeAppointmentCard";

    /**
     * Only this action-only form gives the map type.
     */
    public AdapterDataHomeAppointmentCard(AppointmentsResult value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.HOME_APPOINTMENT_CARD_MAP, action, mKey, value);
    }

    /**
     * Image type with no action.
     */
    public AdapterDataHomeAppointmentCard(AppointmentsResult value) {
        super(AdapterDataElementType.HOME_APPOINTMENT_CARD_IMAGE, null, mKey, value);
    }

    /**
     * Image type carrying the given action, whatever the boolean argument holds.
     */
    public AdapterDataHomeAppointmentCard(AppointmentsResult value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action, boolean showImage) {
        super(AdapterDataElementType.HOME_APPOINTMENT_CARD_IMAGE, action, mKey, value);
    }

}
