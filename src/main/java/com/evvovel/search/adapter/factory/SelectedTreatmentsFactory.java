/*
 * Creates the holder for the selected-treatments row: the row layout is inflated in the parent's
 * context and wrapped in a ViewHolderSelectedTreatments, which fills it with chips.
 */
package com.evvovel.search.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.search.R;
import com.evvovel.search.adapter.holder.ViewHolderSelectedTreatments;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class SelectedTreatmentsFactory extends AdapterDataViewHolderAbstractFactory {
    @Override
    public ViewHolder getViewHolder(ViewGroup parent) {
        // With attachToRoot false the row is returned unattached, using the parent only for layout
        // params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.uala_search_row_selected_treatments, parent, false);
        return new ViewHolderSelectedTreatments(v);
    }
}
