/*
 * Builds one login and signup row type by inflating its dedicated layout and wrapping the view in
 * the matching holder class.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderLoginFacebook;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class LoginFacebookFactory extends AdapterDataViewHolderAbstractFactory {
    public ViewHolder getViewHolder(ViewGroup parent){
        // Each call returns a new holder around a new, unattached view, and the parent contributes
        // only its context and layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.row_login_signup_facebook,parent,false);
        return new ViewHolderLoginFacebook(view);
    }
}
