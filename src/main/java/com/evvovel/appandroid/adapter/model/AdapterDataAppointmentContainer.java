/*
 * Appointment container element whose value is a nested list of elements; it also keeps the action
 * handler and a snap flag for whoever renders the nested list.
 */
package com.evvovel.appandroid.adapter.model;

import java.util.List;

public class AdapterDataAppointmentContainer extends AdapterDataGenericElementWithValue<List<AdapterDataGenericElement>> {
    private static String mKey = "APPOINTMENT_CONTAINER";
    private AdapterDataActionHandler handler;
    private boolean shouldSnap;

    public AdapterDataAppointmentContainer(AdapterDataActionHandler handler, List<AdapterDataGenericElement> value, boolean shouldSnap) {
        super(AdapterDataElementType.APPOINTMENT_CONTAINER, mKey, value);
        this.handler = handler;
        this.shouldSnap = shouldSnap;
    }

    /**
     * Delegates to the three-argument constructor with shouldSnap set to false.
     */
    public AdapterDataAppointmentContainer(AdapterDataActionHandler handler, List<AdapterDataGenericElement> value) {
        this(handler, value, false);
    }

    public AdapterDataActionHandler getHandler() {
        return handler;
    }

    public boolean shouldSnap() {
        return shouldSnap;
    }
}
