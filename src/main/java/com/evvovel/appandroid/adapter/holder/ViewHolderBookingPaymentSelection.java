/*
 * Holds the views of a booking payment selection row: images and labels for the venue and card
 * options, plus selected and unselected icons, all found once by id.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderBookingPaymentSelection extends RecyclerView.ViewHolder {
    private final View mView;

    public final ImageView payVenueImage;
    public final ImageView payCardImage;
    /**
     * payVenue is typed as a plain View while payCard is a TextView, so only the card label's text
     * can be set through these field types.
     */
    public final View payVenue;
    public final TextView payCard;
    /**
     * The selected and unselected states use two separate icons, and each must be set on its own.
     */
    public final ImageView icoSelected;
    public final ImageView icoNotSelected;

    public ViewHolderBookingPaymentSelection(final View view) {
        super(view);
        mView = view;
        payVenueImage = view.findViewById(R.id.row_booking_payment_selection_venue_image);
        payCardImage = view.findViewById(R.id.row_booking_payment_selection_card_image);
        payVenue = view.findViewById(R.id.row_booking_payment_selection_venue);
        payCard = view.findViewById(R.id.row_booking_payment_selection_card);
        icoSelected = view.findViewById(R.id.row_booking_payment_selection_icon);
        icoNotSelected = view.findViewById(R.id.row_booking_payment_selection_icon_not);
    }
}
