/*
 * Builds an alternate text input row that uses the same ViewHolderEditText as EditTextFactory, but
 * inflated from row_edit_text_transition_passive.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderEditText;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class EditTextTransitionPassiveFactory extends AdapterDataViewHolderAbstractFactory {
    public ViewHolder getViewHolder(ViewGroup parent){
        // The holder class is shared with row_edit_text, so edits to either layout need to keep
        // the views that holder relies on.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_edit_text_transition_passive,parent,false);
        return new ViewHolderEditText(view);
    }
}
