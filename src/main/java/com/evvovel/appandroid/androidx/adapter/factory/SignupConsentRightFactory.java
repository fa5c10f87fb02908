/*
 * Builds the alternate consent row by inflating row_consent_right and binding it through the same
 * ViewHolderSignupConsent as SignupConsentFactory.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderSignupConsent;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class SignupConsentRightFactory extends AdapterDataViewHolderAbstractFactory {
    public ViewHolder getViewHolder(ViewGroup parent){
        // Because the holder class is shared with row_consent, changes to the views in either
        // layout must stay compatible with that holder.
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.row_consent_right,parent,false);
        return new ViewHolderSignupConsent(view);
    }
}
