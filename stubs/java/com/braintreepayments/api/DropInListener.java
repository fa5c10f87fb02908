// Stand-in for the payment provider's drop-in form (see DropInClient): its answer.
package com.braintreepayments.api;

public interface DropInListener {
    void onDropInSuccess(DropInResult dropInResult);

    void onDropInFailure(Exception error);
}
