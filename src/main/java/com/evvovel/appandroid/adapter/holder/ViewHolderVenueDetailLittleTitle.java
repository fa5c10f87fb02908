/*
 * Holds one small title text view for a venue detail row, found by id once in the constructor so
 * binding only has to set its text.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderVenueDetailLittleTitle extends RecyclerView.ViewHolder
{
    private final View mView;
    public final TextView title;

    public ViewHolderVenueDetailLittleTitle(View view)
    {
        super(view);
        mView = view;

        title = view.findViewById(R.id.row_venue_detail_little_title);
    }
}
