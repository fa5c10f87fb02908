/*
 * Pairs a promotion code with a list of slots, so the usability of a promotion can be asked about
 * for specific appointments.
 */
package com.evvovel.appandroid.net.RESTClient.model.parameter;

import com.evvovel.appandroid.net.RESTClient.model.result.availabilityRequest.Slot;

import java.util.List;

public class PromotionUsabilitiesParameter {
    private String code;
    private List<Slot> appointments;

    /**
     * Both values are stored as given. The list is kept by reference, so later changes to it are
     * seen here.
     */
    public PromotionUsabilitiesParameter(String code, List<Slot> appointments) {
        this.code = code;
        this.appointments = appointments;
    }

    public String getCode() {
        return code;
    }

    public List<Slot> getAppointments() {
        return appointments;
    }
}
