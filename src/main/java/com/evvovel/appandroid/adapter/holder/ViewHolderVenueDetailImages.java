/*
 * Holds three image views for a row of venue images, found by id once in the constructor; each is
 * a Fresco SimpleDraweeView, so the adapter can load each one from a URI.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvovel.appandroid.R;

public class ViewHolderVenueDetailImages extends RecyclerView.ViewHolder
{
    private final View mView;

    public final SimpleDraweeView one;
    public final SimpleDraweeView two;
    public final SimpleDraweeView three;

    public ViewHolderVenueDetailImages(View view)
    {
        super(view);
        mView = view;

        one = view.findViewById(R.id.row_venue_detail_images_1);
        two = view.findViewById(R.id.row_venue_detail_images_2);
        three = view.findViewById(R.id.row_venue_detail_images_3);
    }
}
