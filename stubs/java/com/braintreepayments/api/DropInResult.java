// Stand-in for the payment provider's drop-in form (see DropInClient): the payment method entered.
package com.braintreepayments.api;

public class DropInResult {
    private final PaymentMethodNonce paymentMethodNonce;

    DropInResult(PaymentMethodNonce paymentMethodNonce) {
        this.paymentMethodNonce = paymentMethodNonce;
    }

    public PaymentMethodNonce getPaymentMethodNonce() {
        return paymentMethodNonce;
    }
}
