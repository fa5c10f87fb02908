/*
 * Builds the holder for one row kind by inflating row_signup_grey_text and wrapping the inflated
 * view in a ViewHolderLoginSignupGreyText, which the adapter later binds to its data element.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderLoginSignupGreyText;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class SignupGreyTextFactory extends AdapterDataViewHolderAbstractFactory
{

    @Override
    public ViewHolder getViewHolder(ViewGroup parent) {
        // Passing false returns the row detached, so the parent only supplies layout parameters
        // for the row's root view.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_signup_grey_text, parent, false);
        return new ViewHolderLoginSignupGreyText(view);
    }

}
