/*
 * Creates phone editing rows by inflating row_phone_edit_2019 and wrapping the view in
 * ViewHolderPhoneEdit.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderPhoneEdit;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class PhoneEditFactory extends AdapterDataViewHolderAbstractFactory {
    public ViewHolder getViewHolder(ViewGroup parent){
        // Inflation uses the parent's context and layout params but does not attach the view,
        // since attachToRoot is false.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_phone_edit_2019,parent,false);
        return new ViewHolderPhoneEdit(view);
    }
}
