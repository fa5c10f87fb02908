/*
 * Holds the views of a row that has a main text and check plus three sub-options named sms, email
 * and push, each with its own container and check image. All views are resolved by id once in the
 * constructor. The text and check ids are the same ones ViewHolderSignupNewTos looks up, so both
 * row layouts must define those two ids.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderSignupNewTosSmallMultiple extends RecyclerView.ViewHolder
{
    private final View mView;

    public final TextView text;

    public final ImageView check;

    /**
     * Containers for the three sub-options; the check image for each is declared below under the
     * matching name.
     */
    public final LinearLayout sms;
    public final LinearLayout email;
    public final LinearLayout push;

    public final ImageView smsCheck;
    public final ImageView emailCheck;
    public final ImageView pushCheck;

    public final LinearLayout box;

    public ViewHolderSignupNewTosSmallMultiple(View view)
    {
        super(view);
        mView = view;

        text = view.findViewById(R.id.row_signup_new_tos);
        check = view.findViewById(R.id.row_signup_new_tos_check);

        sms = view.findViewById(R.id.row_signup_new_tos_small_multiple_sms);
        email = view.findViewById(R.id.row_signup_new_tos_small_multiple_email);
        push = view.findViewById(R.id.row_signup_new_tos_small_multiple_push);

        smsCheck = view.findViewById(R.id.row_signup_new_tos_small_multiple_sms_check);
        emailCheck = view.findViewById(R.id.row_signup_new_tos_small_multiple_email_check);
        pushCheck = view.findViewById(R.id.row_signup_new_tos_small_multiple_push_check);

        box = view.findViewById(R.id.row_signup_new_tos_small_multiple_box);
    }
}
