/*
 * Plain holder that keeps the row's root view and resolves no child views by id.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolderVenueCard extends RecyclerView.ViewHolder
{
    private final View mView;

    public ViewHolderVenueCard(View view)
    {
        super(view);
        mView = view;
    }
}
