/*
 * Creates rows of this adapter type by inflating row_here_location and wrapping the view in
 * ViewHolderHereLocation.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderHereLocation;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class HereLocationFactory extends AdapterDataViewHolderAbstractFactory {
    public ViewHolder getViewHolder(ViewGroup parent){
        // Inflating with the parent's context gives the row that context's theme and resources,
        // and false leaves the new view unattached to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.row_here_location,parent,false);
        return new ViewHolderHereLocation(view);
    }
}
