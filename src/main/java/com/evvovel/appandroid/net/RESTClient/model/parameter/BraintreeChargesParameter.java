/*
 * Holds the three strings for a Braintree charge: a confirmation token, a checkout id and a
 * payment method nonce. They are set once in the constructor and read back through getters.
 */
package com.evvovel.appandroid.net.RESTClient.model.parameter;

public class BraintreeChargesParameter {
    private String confirmation_token;
    private String checkout_id;
    private String payment_method_nonce;

    // region costruttori
    public BraintreeChargesParameter(String confirmation_token, String checkout_id, String payment_method_nonce) {
        // Values are stored without checks, so a null argument stays null.
        this.confirmation_token = confirmation_token;
        this.checkout_id = checkout_id;
        this.payment_method_nonce = payment_method_nonce;
    }
    // endregion

    // region getters e setters
    public String getConfirmation_token() {
        return confirmation_token;
    }

    public String getCheckout_id() {
        return checkout_id;
    }

    public String getPayment_method_nonce() {
        return payment_method_nonce;
    }
    // endregion
}
