// Stand-in for the payment provider's drop-in form (see DropInClient): the one-time nonce a charge takes.
package com.braintreepayments.api;

public class PaymentMethodNonce {
    private final String string;

    PaymentMethodNonce(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
