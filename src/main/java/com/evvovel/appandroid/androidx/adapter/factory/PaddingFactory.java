/*
 * Supplies spacer rows by inflating row_padding and wrapping the view in ViewHolderPadding.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderPadding;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class PaddingFactory extends AdapterDataViewHolderAbstractFactory {
    public ViewHolder getViewHolder(ViewGroup parent){
        // The row's size comes from the layout's attributes, which the inflater applies through
        // layout params built from the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.row_padding,parent,false);
        return new ViewHolderPadding(view);
    }
}
