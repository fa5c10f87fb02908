/*
 * Holds the data for a Paytpv charge. It carries a confirmation token, a checkout id, and either a
 * saved credit card id or the number, expiry date, CVV and save flag of a new card. Everything is
 * set in one constructor and read through getters.
 */
package com.evvovel.appandroid.net.RESTClient.model.parameter;

public class PaytpvChargesParameter {
    private String confirmation_token;
    private String checkout_id;
    private Integer credit_card_id;
    private String new_card_number;
    private String new_card_expiry_date;
    private String new_card_cvv;
    private Boolean new_card_save;

    /**
     * Every argument is stored as given. Nothing here checks the saved-card id against the
     * new-card fields, so the caller decides which group to fill and which to leave null.
     */
    public PaytpvChargesParameter(String confirmation_token, String checkout_id, Integer credit_card_id, String new_card_number, String new_card_expiry_date, String new_card_cvv, Boolean new_card_save) {
        this.confirmation_token = confirmation_token;
        this.checkout_id = checkout_id;
        this.credit_card_id = credit_card_id;
        this.new_card_number = new_card_number;
        this.new_card_expiry_date = new_card_expiry_date;
        this.new_card_cvv = new_card_cvv;
        this.new_card_save = new_card_save;
    }

    // region getters e setters
    public String getConfirmation_token() {
        return confirmation_token;
    }

    public String getCheckout_id() {
        return checkout_id;
    }

    public Integer getCredit_card_id() {
        return credit_card_id;
    }

    public String getNew_card_number() {
        return new_card_number;
    }

    public String getNew_card_expiry_date() {
        return new_card_expiry_date;
    }

    public String getNew_card_cvv() {
        return new_card_cvv;
    }

    public Boolean getNew_card_save() {
        return new_card_save;
    }
    // endregion
}
