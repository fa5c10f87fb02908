/*
 * Builds rows of the small centered login and signup type by inflating
 * row_login_signup_small_centered and wrapping the view in ViewHolderLoginSignupSmallCentered.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderLoginSignupSmallCentered;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class LoginSignupSmallCenteredFactory extends AdapterDataViewHolderAbstractFactory {
    public ViewHolder getViewHolder(ViewGroup parent){
        // A new, unattached view is inflated on every call, and its layout params are taken from
        // the parent passed in by the caller.
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.row_login_signup_small_centered,parent,false);
        return new ViewHolderLoginSignupSmallCentered(view);
    }
}
