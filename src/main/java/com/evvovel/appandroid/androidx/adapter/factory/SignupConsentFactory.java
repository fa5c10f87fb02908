/*
 * Supplies consent rows by inflating row_consent into a ViewHolderSignupConsent.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderSignupConsent;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class SignupConsentFactory extends AdapterDataViewHolderAbstractFactory {
    public ViewHolder getViewHolder(ViewGroup parent){
        // SignupConsentRightFactory uses the same holder class with row_consent_right, so both
        // layouts must offer the views this holder uses.
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.row_consent,parent,false);
        return new ViewHolderSignupConsent(view);
    }
}
