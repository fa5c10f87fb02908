/*
 * Holds a row that wraps a nested RecyclerView together with a shadow view, an accordion image and
 * an end gradient view, all found by id once in the constructor so an adapter can bind the list
 * and set the other three views on each rebind.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderVenueDetailShadowContainer extends RecyclerView.ViewHolder
{
    private final View mView;

    public final RecyclerView list;

    public final View shadowView;

    public final ImageView accordion;
    public final View endGradient;

    public ViewHolderVenueDetailShadowContainer(View view)
    {
        super(view);
        mView = view;

        list = view.findViewById(R.id.row_venue_detail_shadow_container_recyclerview);
        shadowView = view.findViewById(R.id.row_venue_detail_shadow_container_shadowView);
        accordion = view.findViewById(R.id.row_venue_detail_shadow_container_accordion);
        endGradient = view.findViewById(R.id.row_venue_detail_shadow_container_endGradient);
    }
}
