/*
 * Produces location search result rows from row_search_item_no_icon, wrapped in
 * ViewHolderSearchItemLocation.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderSearchItemLocation;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class SearchItemLocationFactory extends AdapterDataViewHolderAbstractFactory {
    public ViewHolder getViewHolder(ViewGroup parent){
        // The layout name differs from the factory name, so layout edits should be checked against
        // this holder's needs; the parent only supplies the context and layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.row_search_item_no_icon,parent,false);
        return new ViewHolderSearchItemLocation(view);
    }
}
