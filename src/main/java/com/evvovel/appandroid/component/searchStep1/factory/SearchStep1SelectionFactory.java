/*
 * Supplies holders for plain selection rows by inflating row_component_search_step_1_selection and
 * wrapping the view in ViewHolderSearchStep1Selection.
 */
package com.evvovel.appandroid.component.searchStep1.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.searchStep1.holder.ViewHolderSearchStep1Selection;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class SearchStep1SelectionFactory extends AdapterDataViewHolderAbstractFactory {

    @Override
    public ViewHolder getViewHolder(ViewGroup parent) {
        // Passing the parent with attachToRoot false resolves layout params against it while
        // leaving attachment of the row to the adapter.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_component_search_step_1_selection, parent, false);
        return new ViewHolderSearchStep1Selection(v);

    }
}
