/*
 * Supplies holders for separator rows by inflating row_component_search_step_1_separator and
 * wrapping the view in ViewHolderSearchStep1Separator, which only styles the text.
 */
package com.evvovel.appandroid.component.searchStep1.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.searchStep1.holder.ViewHolderSearchStep1Separator;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class SearchStep1SeparatorFactory extends AdapterDataViewHolderAbstractFactory {

    @Override
    public ViewHolder getViewHolder(ViewGroup parent) {
        // The parent's context and params shape the inflated row; attachToRoot stays false so the
        // adapter attaches it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_component_search_step_1_separator, parent, false);
        return new ViewHolderSearchStep1Separator( v);

    }
}
