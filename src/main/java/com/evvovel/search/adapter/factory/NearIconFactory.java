/*
 * Supplies holders for the near-icon row of the search list: getViewHolder inflates that row's
 * layout in the parent's context and wraps the view in a ViewHolderNearIcon.
 */
package com.evvovel.search.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.search.R;
import com.evvovel.search.adapter.holder.ViewHolderNearIcon;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class NearIconFactory extends AdapterDataViewHolderAbstractFactory {
    @Override
    public ViewHolder getViewHolder(ViewGroup parent) {
        // Passing false leaves the row detached; the parent only supplies the layout params used
        // while inflating.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.uala_search_row_near_icon, parent, false);
        return new ViewHolderNearIcon(v);
    }
}
