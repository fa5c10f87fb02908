/*
 * Builds the holder for a TIME row by inflating the row layout and wrapping it in a
 * ViewHolderTime, which then looks up the toggle button inside it.
 */
package com.evvovel.appandroid.component.searchTime.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.searchTime.holder.ViewHolderTime;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class TimeFactory extends AdapterDataViewHolderAbstractFactory {

    @Override
    public ViewHolder getViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        // The inflate call below takes parent so the row gets the parent's layout params, and
        // passes false so the adapter, not the inflater, attaches the view.
        LayoutInflater inflater = LayoutInflater.from(context);

        //Inflate the layout, initialize the View Holder
        View v = inflater.inflate(R.layout.row_component_search_time_row, parent, false);

        //Return a new holder instance
        return new ViewHolderTime(v);
    }
}
