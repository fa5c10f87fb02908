/*
 * Supplies holders for the horizontal variant of the area suggestion row, inflating its own layout
 * in the parent's context and wrapping it in a ViewHolderSearchAreaItemHorizontal.
 */
package com.evvovel.search.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.search.R;
import com.evvovel.search.adapter.holder.ViewHolderSearchAreaItemHorizontal;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class SearchAreaItemHorizontalFactory extends AdapterDataViewHolderAbstractFactory {
    @Override
    public ViewHolder getViewHolder(ViewGroup parent) {
        // Passing false means the row is not attached to the parent here; the parent only provides
        // layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.uala_search_row_search_area_item_horizontal, parent, false);
        return new ViewHolderSearchAreaItemHorizontal(v);
    }
}
