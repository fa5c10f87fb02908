/*
 * Produces rows of this login and signup type by inflating row_login_signup_email_wrong and
 * returning the view inside ViewHolderLoginSignupEmailWrong.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderLoginSignupEmailWrong;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class LoginSignupEmailWrongFactory extends AdapterDataViewHolderAbstractFactory {
    public ViewHolder getViewHolder(ViewGroup parent){
        // Using the parent's context applies its theme to the row, and false keeps the inflated
        // view detached until the caller places it.
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.row_login_signup_email_wrong,parent,false);
        return new ViewHolderLoginSignupEmailWrong(view);
    }
}
