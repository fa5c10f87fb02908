/*
 * Builds holders for its element kind by inflating row_signup_grey_text and wrapping the view in
 * ViewHolderLoginSignupGreyText, so its rows get that layout and holder's binding.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderLoginSignupGreyText;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class SignupGreyUnderlinedTextFactory extends AdapterDataViewHolderAbstractFactory
{

    @Override
    public ViewHolder getViewHolder(ViewGroup parent) {
        // The row is inflated detached (false), so the parent is used only to create layout
        // parameters for the root view.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_signup_grey_text, parent, false);
        return new ViewHolderLoginSignupGreyText(view);
    }

}
