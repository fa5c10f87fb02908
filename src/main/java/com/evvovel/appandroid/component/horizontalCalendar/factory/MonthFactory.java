/*
 * Creates month cells for the horizontal calendar list by inflating the month row layout into the
 * parent without attaching it. The resulting view is then wrapped in a ViewHolderMonth, which
 * handles all later binding and styling.
 */
package com.evvovel.appandroid.component.horizontalCalendar.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.horizontalCalendar.holder.ViewHolderMonth;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class MonthFactory extends AdapterDataViewHolderAbstractFactory {

    @Override
    public ViewHolder getViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_component_horizontal_calendar_month,parent,false);
        return new ViewHolderMonth(view);
    }


}
