/*
 * Holds a text view and a check image for one row, found once by id in the constructor; its ids
 * differ from those that ViewHolderSignupNewTos looks up.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderSignupTos extends RecyclerView.ViewHolder
{
    private final View mView;

    public final TextView text;

    public final ImageView check;

    public ViewHolderSignupTos(View view)
    {
        super(view);
        mView = view;

        text = view.findViewById(R.id.row_signup_tos);
        check = view.findViewById(R.id.row_signup_check);
    }
}
