/*
 * Creates holders for treatment rows of the search list by inflating the treatment row layout in
 * the parent's context and wrapping it in a ViewHolderTreatment.
 */
package com.evvovel.search.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.search.R;
import com.evvovel.search.adapter.holder.ViewHolderTreatment;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class TreatmentFactory extends AdapterDataViewHolderAbstractFactory {
    @Override
    public ViewHolder getViewHolder(ViewGroup parent) {
        // false keeps the new row detached; the parent supplies only its layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.uala_search_row_treatment, parent, false);
        return new ViewHolderTreatment(v);
    }
}
