/*
 * Supplies holders for area search suggestion rows: getViewHolder inflates the row layout in the
 * parent's context and returns it wrapped in a ViewHolderSearchAreaItem.
 */
package com.evvovel.search.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.search.R;
import com.evvovel.search.adapter.holder.ViewHolderSearchAreaItem;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class SearchAreaItemFactory extends AdapterDataViewHolderAbstractFactory {
    @Override
    public ViewHolder getViewHolder(ViewGroup parent) {
        // Inflating with false returns the row detached, with layout params taken from the parent.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.uala_search_row_search_area_item, parent, false);
        return new ViewHolderSearchAreaItem(v);
    }
}
