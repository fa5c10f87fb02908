/*
 * Fills the card fields declared in AbstractViewHolderVenueCard from a layout without a shadow
 * view, so adapters can bind both card variants through the shared base type.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;

import com.evvovel.appandroid.R;

public class ViewHolderVenueCardNoShadow extends AbstractViewHolderVenueCard
{
    private final View mView;

    public ViewHolderVenueCardNoShadow(View view)
    {
        super(view);

        mView = view;

        // Each inherited field is looked up under this layout's own id prefix; all eight must
        // exist in the layout, or the field is left null.
        image = view.findViewById(R.id.row_venue_card_no_shadow_image);
        title = view.findViewById(R.id.row_venue_card_no_shadow_title);
        rating = view.findViewById(R.id.row_venue_card_no_shadow_rating);
        review = view.findViewById(R.id.row_venue_card_no_shadow_review);
        distance = view.findViewById(R.id.row_venue_card_no_shadow_distance);
        zona_address = view.findViewById(R.id.row_venue_card_no_shadow_zona_address);
        zona_detail = view.findViewById(R.id.row_venue_card_no_shadow_zona_detail);
        featured = view.findViewById(R.id.row_venue_card_no_shadow_featured);
    }
}
