/*
 * Supplies holders for the top selection row by inflating
 * row_component_search_step_1_selection_top and wrapping the view in
 * ViewHolderSearchStep1SelectionTop.
 */
package com.evvovel.appandroid.component.searchStep1.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.searchStep1.holder.ViewHolderSearchStep1SelectionTop;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class SearchStep1SelectionTopFactory extends AdapterDataViewHolderAbstractFactory {

    @Override
    public ViewHolder getViewHolder(ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params and context, and the
        // adapter attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_component_search_step_1_selection_top, parent, false);
        return new ViewHolderSearchStep1SelectionTop(v);

    }
}
