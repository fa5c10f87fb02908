/*
 * Creates title rows for login and signup by inflating row_login_signup_title into
 * ViewHolderLoginSignupTitle.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderLoginSignupTitle;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class LoginSignupTitleFactory extends AdapterDataViewHolderAbstractFactory {
    public ViewHolder getViewHolder(ViewGroup parent){
        // Passing the parent lets the layout's width and height attributes become params of the
        // parent's type, and false leaves attaching to the caller.
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.row_login_signup_title,parent,false);
        return new ViewHolderLoginSignupTitle(view);
    }
}
