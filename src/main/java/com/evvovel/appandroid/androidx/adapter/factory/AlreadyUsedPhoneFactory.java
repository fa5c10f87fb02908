/*
 * Creates rows of one adapter type by inflating the shared row_already_used layout and handing it
 * to ViewHolderAlreadyUsedPhone.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderAlreadyUsedPhone;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class AlreadyUsedPhoneFactory extends AdapterDataViewHolderAbstractFactory {
    public ViewHolder getViewHolder(ViewGroup parent){
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent while leaving the view unattached for the caller to place.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_already_used,parent,false);
        return new ViewHolderAlreadyUsedPhone(view);
    }
}
