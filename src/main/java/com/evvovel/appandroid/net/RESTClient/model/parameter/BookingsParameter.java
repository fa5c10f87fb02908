/*
 * Gathers the chosen slots and the booking options into one parameter object. The options are a
 * preview flag, a promotion id, a customer promotion id and an online payment flag. Every field is
 * set once through the constructor and only read afterwards.
 */
package com.evvovel.appandroid.net.RESTClient.model.parameter;

import com.evvovel.appandroid.net.RESTClient.model.result.availabilityRequest.Slot;

import java.util.List;

public class BookingsParameter {
    private List<Slot> appointments;
    private Boolean preview;
    private Integer promotion_id;
    private String customer_promotion_id;
    private Boolean pay_online;

    /**
     * All five values are stored as given. The boxed types allow any option to be null, and the
     * list is kept by reference, not copied.
     */
    public BookingsParameter(List<Slot> appointments, Boolean preview, Integer promotion_id, String customer_promotion_id, Boolean pay_online) {
        this.appointments = appointments;
        this.preview = preview;
        this.promotion_id = promotion_id;
        this.customer_promotion_id = customer_promotion_id;
        this.pay_online = pay_online;
    }

    // region getters e setters
    public List<Slot> getAppointments() {
        return appointments;
    }

    public Boolean getPreview() {
        return preview;
    }

    public Integer getPromotion_id() {
        return promotion_id;
    }

    public String getCustomer_promotion_id() {
        return customer_promotion_id;
    }

    public Boolean getPay_online() {
        return pay_online;
    }
    // endregion
}
