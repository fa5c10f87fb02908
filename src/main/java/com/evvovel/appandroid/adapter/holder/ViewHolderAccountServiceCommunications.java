/*
 * Looks up the three tappable lines and their check icons once per holder, so binding can set each
 * opt-in's state and click without searching the view again.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

/**
 * Three opt-ins (email, push, sms), each a tappable line with a check icon.
 */
public class ViewHolderAccountServiceCommunications extends RecyclerView.ViewHolder {
    /**
     * Each line is paired with the check icon found just after it, by matching id.
     */
    public final View email;
    public final ImageView emailCheck;
    public final View push;
    public final ImageView pushCheck;
    public final View sms;
    public final ImageView smsCheck;

    public ViewHolderAccountServiceCommunications(View view) {
        super(view);
        email = view.findViewById(R.id.row_account_service_communications_email);
        emailCheck = view.findViewById(R.id.row_account_service_communications_email_check);
        push = view.findViewById(R.id.row_account_service_communications_push);
        pushCheck = view.findViewById(R.id.row_account_service_communications_push_check);
        sms = view.findViewById(R.id.row_account_service_communications_sms);
        smsCheck = view.findViewById(R.id.row_account_service_communications_sms_check);
    }
}
