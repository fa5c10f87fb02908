/*
 * Builds holders for the no-results row by inflating its layout against the parent and handing the
 * view to ViewHolderNoResults, which binds it.
 */
package com.evvovel.search.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.search.R;
import com.evvovel.search.adapter.holder.ViewHolderNoResults;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class NoResultsFactory extends AdapterDataViewHolderAbstractFactory {
    @Override
    public ViewHolder getViewHolder(ViewGroup parent) {
        // With false the parent gives the row its layout params, but the row is not added to the
        // parent here.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.uala_search_row_no_results, parent, false);
        return new ViewHolderNoResults(v);
    }
}
