/*
 * Creates button rows by inflating row_button_yellow_full and wrapping the view in
 * ViewHolderButtonYellowFull.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderButtonYellowFull;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class ButtonYellowFullFactory extends AdapterDataViewHolderAbstractFactory {
    public ViewHolder getViewHolder(ViewGroup parent){
        // A new view is inflated on each call, so no view is shared between the holders this
        // returns; the parent only provides the context and layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_button_yellow_full,parent,false);
        return new ViewHolderButtonYellowFull(view);
    }
}
