/*
 * Builds the holder for one row kind: row_text_medium_15 is inflated against the parent and handed
 * to a new ViewHolderLoginSignupTextMedium15 for binding.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderLoginSignupTextMedium15;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class SignupTextMedium15Factory extends AdapterDataViewHolderAbstractFactory
{
    @Override
    public ViewHolder getViewHolder(ViewGroup parent) {
        // The false flag keeps the row detached, so the parent only provides layout parameters for
        // its root.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_text_medium_15, parent, false);
        return new ViewHolderLoginSignupTextMedium15(view);
    }
}
