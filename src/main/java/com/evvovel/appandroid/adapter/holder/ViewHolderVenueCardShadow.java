/*
 * Fills the shared card fields of AbstractViewHolderVenueCard from the shadowed card layout using
 * that layout's own ids, and also exposes the shadow view for separate handling.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;

import com.evvovel.appandroid.R;

public class ViewHolderVenueCardShadow extends AbstractViewHolderVenueCard
{
    private final View mView;

    /**
     * Exists only in this variant, so code holding the base type must cast to reach it.
     */
    public final View shadowView;

    public ViewHolderVenueCardShadow(View view)
    {
        super(view);

        mView = view;

        image = view.findViewById(R.id.row_venue_card_shadow_image);
        title = view.findViewById(R.id.row_venue_card_shadow_title);
        rating = view.findViewById(R.id.row_venue_card_shadow_rating);
        review = view.findViewById(R.id.row_venue_card_shadow_review);
        distance = view.findViewById(R.id.row_venue_card_shadow_distance);
        zona_address = view.findViewById(R.id.row_venue_card_shadow_zona_address);
        zona_detail = view.findViewById(R.id.row_venue_card_shadow_zona_detail);
        shadowView = view.findViewById(R.id.row_venue_card_shadow_shadow);
        featured = view.findViewById(R.id.row_venue_card_shadow_featured);
    }
}
