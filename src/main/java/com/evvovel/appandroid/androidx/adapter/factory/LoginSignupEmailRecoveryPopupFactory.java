/*
 * Creates rows of the email recovery popup type by inflating row_login_signup_email_recovery_popup
 * and wrapping the view in ViewHolderLoginSignupEmailRecoveryPopup.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderLoginSignupEmailRecoveryPopup;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class LoginSignupEmailRecoveryPopupFactory extends AdapterDataViewHolderAbstractFactory {
    public ViewHolder getViewHolder(ViewGroup parent){
        // The inflater resolves layout params against parent but does not add the view to it, so
        // placing the row is left to the caller.
        View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.row_login_signup_email_recovery_popup,parent,false);
        return new ViewHolderLoginSignupEmailRecoveryPopup(view);
    }
}
