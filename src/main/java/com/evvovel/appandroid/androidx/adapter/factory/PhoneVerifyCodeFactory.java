/*
 * Builds phone verification code rows by inflating row_phone_verify_code into a
 * ViewHolderPhoneVerifyCode.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderPhoneVerifyCode;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class PhoneVerifyCodeFactory extends AdapterDataViewHolderAbstractFactory {
    public ViewHolder getViewHolder(ViewGroup parent){
        // Each call yields a separate view and holder; the parent is consulted only for its
        // context and to build the row's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_phone_verify_code,parent,false);
        return new ViewHolderPhoneVerifyCode(view);
    }
}
