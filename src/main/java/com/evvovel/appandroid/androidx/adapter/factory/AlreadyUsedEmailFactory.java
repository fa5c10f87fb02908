/*
 * Builds the view holder for one adapter row type by inflating row_already_used and wrapping the
 * view in ViewHolderAlreadyUsedEmail.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderAlreadyUsedEmail;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class AlreadyUsedEmailFactory extends AdapterDataViewHolderAbstractFactory {
    public ViewHolder getViewHolder(ViewGroup parent){
        // AlreadyUsedPhoneFactory inflates this same layout with a different holder, so changing
        // row_already_used affects both rows.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_already_used,parent,false);
        return new ViewHolderAlreadyUsedEmail(view);
    }
}
