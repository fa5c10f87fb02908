/*
 * Holds a single title text view for a row; unlike most holders here, the root view field mView is
 * public, so adapters can reach it.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderSmallTitle extends RecyclerView.ViewHolder
{
    public final View mView;

    public final TextView text;

    public ViewHolderSmallTitle(View view)
    {
        super(view);
        mView = view;

        text = view.findViewById(R.id.row_small_title_title);
    }
}
