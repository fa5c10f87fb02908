// Stand-in for the payment provider's drop-in form (see DropInClient): what the form is opened with.
package com.braintreepayments.api;

public class DropInRequest {
}
