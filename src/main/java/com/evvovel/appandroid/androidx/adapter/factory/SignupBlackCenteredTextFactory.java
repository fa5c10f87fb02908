/*
 * Creates centered text rows by inflating row_signup_black_centered_text and wrapping the view in
 * ViewHolderLoginSignupBlackCenteredText.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderLoginSignupBlackCenteredText;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class SignupBlackCenteredTextFactory extends AdapterDataViewHolderAbstractFactory {
    public ViewHolder getViewHolder(ViewGroup parent){
        // The layout is named for signup while the holder class carries the login and signup
        // prefix; the view is returned unattached to parent.
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.row_signup_black_centered_text,parent,false);
        return new ViewHolderLoginSignupBlackCenteredText(view);
    }
}
