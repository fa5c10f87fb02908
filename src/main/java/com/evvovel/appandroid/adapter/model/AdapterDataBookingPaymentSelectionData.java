package com.evvovel.appandroid.adapter.model;

/**
 * Value of the payment selection row: v1 tells whether the row is the card option (otherwise pay
 * at the venue), v2 whether it is selected, paytpv whether cards are paid through PayTPV.
 */
public class AdapterDataBookingPaymentSelectionData {

    private final boolean v1;
    private final boolean v2;
    private final boolean paytpv;

    public AdapterDataBookingPaymentSelectionData(boolean v1, boolean v2, boolean paytpv) {
        this.v1 = v1;
        this.v2 = v2;
        this.paytpv = paytpv;
    }

    public boolean getV1() {
        return v1;
    }

    public boolean getV2() {
        return v2;
    }

    public boolean getPaytpv() {
        return paytpv;
    }
}
