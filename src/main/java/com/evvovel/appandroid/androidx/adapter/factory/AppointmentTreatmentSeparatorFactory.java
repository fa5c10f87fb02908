/*
 * Supplies separator rows by inflating the separator layout into a plain ViewHolder.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class AppointmentTreatmentSeparatorFactory extends AdapterDataViewHolderAbstractFactory {
    public ViewHolder getViewHolder(ViewGroup parent){
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.row_account_appointment_separator,parent,false);
        // The base ViewHolder adds no binding of its own, so the row shows only what
        // row_account_appointment_separator defines.
        return new ViewHolder(view);
    }
}
