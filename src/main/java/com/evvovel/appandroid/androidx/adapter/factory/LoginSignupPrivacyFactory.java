/*
 * Creates the privacy row for the login and signup lists by inflating row_login_signup_privacy
 * into ViewHolderLoginSignupPrivacy.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderLoginSignupPrivacy;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class LoginSignupPrivacyFactory extends AdapterDataViewHolderAbstractFactory {
    public ViewHolder getViewHolder(ViewGroup parent){
        // The parent gives the row layout params matching its container type, and no attachment
        // happens here because attachToRoot is false.
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.row_login_signup_privacy,parent,false);
        return new ViewHolderLoginSignupPrivacy(view);
    }
}
