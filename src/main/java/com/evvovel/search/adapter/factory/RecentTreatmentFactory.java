/*
 * Creates holders for recently used treatment rows: the row layout is inflated in the parent's
 * context and wrapped in a ViewHolderRecentTreatment, which fills it on bind.
 */
package com.evvovel.search.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.search.R;
import com.evvovel.search.adapter.holder.ViewHolderRecentTreatment;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class RecentTreatmentFactory extends AdapterDataViewHolderAbstractFactory {
    @Override
    public ViewHolder getViewHolder(ViewGroup parent) {
        // attachToRoot is false, so the row comes back unattached and only takes layout params
        // from the parent.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.uala_search_row_recent_treatment, parent, false);
        return new ViewHolderRecentTreatment(v);
    }
}
