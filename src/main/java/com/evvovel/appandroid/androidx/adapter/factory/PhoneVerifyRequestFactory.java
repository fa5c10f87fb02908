/*
 * Creates the phone verification request row by inflating row_phone_verify_request and wrapping
 * the view in ViewHolderPhoneVerifyRequest.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderPhoneVerifyRequest;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class PhoneVerifyRequestFactory extends AdapterDataViewHolderAbstractFactory {
    public ViewHolder getViewHolder(ViewGroup parent){
        // With attachToRoot false the inflater returns the row itself, not the parent, and the row
        // takes its layout params from the parent's type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_phone_verify_request,parent,false);
        return new ViewHolderPhoneVerifyRequest(view);
    }
}
