/*
 * Row data for a payment choice in booking: two booleans, type and paytpv, fixed at construction,
 * plus a caller-owned LiveData selection flag and a click listener.
 */
package com.evvovel.appandroid.androidx.adapter.data;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

public class BookingPaymentSelectionValue {
    private final boolean type;
    private final MutableLiveData<Boolean> selection;
    private final View.OnClickListener onClickListener;
    private final boolean paytpv;

    /**
     * The constructor takes type, paytpv, selection, listener, which is not the field order; the
     * two booleans sit side by side and a swap would still compile.
     */
    public BookingPaymentSelectionValue(boolean type, boolean paytpv, MutableLiveData<Boolean> selection, View.OnClickListener onClickListener) {
        this.type = type;
        this.paytpv = paytpv;
        this.selection = selection;
        this.onClickListener = onClickListener;
    }

    public boolean getType() {
        return type;
    }

    public MutableLiveData<Boolean> getSelection() {
        return selection;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public boolean isPaytpv() {
        return paytpv;
    }
}
