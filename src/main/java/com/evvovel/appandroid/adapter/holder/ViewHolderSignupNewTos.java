/*
 * Holds the text and check image of one row, looked up once by id when the holder is created so a
 * RecyclerView adapter can rebind them on reuse.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderSignupNewTos extends RecyclerView.ViewHolder
{
    private final View mView;

    public final TextView text;
    public final ImageView check;

    public ViewHolderSignupNewTos(View view)
    {
        super(view);
        mView = view;

        text = view.findViewById(R.id.row_signup_new_tos);
        check = view.findViewById(R.id.row_signup_new_tos_check);
    }
}
