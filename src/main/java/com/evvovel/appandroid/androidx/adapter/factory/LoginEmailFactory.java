/*
 * Supplies the email login and signup row by inflating row_login_signup_email and wrapping it in
 * ViewHolderLoginEmail.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderLoginEmail;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class LoginEmailFactory extends AdapterDataViewHolderAbstractFactory {
    public ViewHolder getViewHolder(ViewGroup parent){
        // The parent is used only to resolve layout params. Because attachToRoot is false, the
        // returned view has no parent yet and is ready for the caller to attach.
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.row_login_signup_email,parent,false);
        return new ViewHolderLoginEmail(view);
    }
}
