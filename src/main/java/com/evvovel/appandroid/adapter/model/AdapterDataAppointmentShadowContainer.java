/*
 * Groups a list of child adapter elements into one APPOINTMENT_SHADOW_CONTAINER item and carries
 * an action handler and a snap flag with it.
 */
package com.evvovel.appandroid.adapter.model;

import java.util.List;

public class AdapterDataAppointmentShadowContainer extends AdapterDataGenericElementWithValue<List<AdapterDataGenericElement>>{
    private static String mKey = "APPOINTMENT_SHADOW_CONTAINER";
    private AdapterDataActionHandler handler;
    /**
     * Set once in the constructor; the two-argument constructor sets it to false.
     */
    private boolean shouldSnap;

    public AdapterDataAppointmentShadowContainer(AdapterDataActionHandler handler, List<AdapterDataGenericElement> value, boolean shouldSnap) {
        super(AdapterDataElementType.APPOINTMENT_SHADOW_CONTAINER, mKey, value);
        this.handler = handler;
        this.shouldSnap = shouldSnap;

    }

    /**
     * Convenience form for containers that should not snap.
     */
    public AdapterDataAppointmentShadowContainer(AdapterDataActionHandler handler, List<AdapterDataGenericElement> value) {
        this(handler, value, false);
    }

    public AdapterDataActionHandler getHandler() {
        return handler;
    }

    public boolean shouldSnap() {
        return shouldSnap;
    }
}
