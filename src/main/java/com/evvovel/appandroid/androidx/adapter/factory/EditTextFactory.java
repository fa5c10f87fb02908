/*
 * Creates text input rows by inflating row_edit_text into a ViewHolderEditText.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderEditText;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class EditTextFactory extends AdapterDataViewHolderAbstractFactory {
    public ViewHolder getViewHolder(ViewGroup parent){
        // EditTextTransitionPassiveFactory uses the same holder class with another layout, so the
        // holder has to work with both layouts.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_edit_text,parent,false);
        return new ViewHolderEditText(view);
    }
}
