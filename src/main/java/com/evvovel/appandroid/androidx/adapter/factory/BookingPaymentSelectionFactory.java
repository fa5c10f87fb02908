/*
 * Produces booking payment selection rows. Each call inflates a new row_booking_payment_selection
 * view against the parent and wraps it in ViewHolderBookingPaymentSelection.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderBookingPaymentSelection;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class BookingPaymentSelectionFactory extends AdapterDataViewHolderAbstractFactory {
    public ViewHolder getViewHolder(ViewGroup parent){
        // The parent supplies the row's layout params, and false keeps the inflater from adding
        // the view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.row_booking_payment_selection,parent,false);
        return new ViewHolderBookingPaymentSelection(view);
    }
}
