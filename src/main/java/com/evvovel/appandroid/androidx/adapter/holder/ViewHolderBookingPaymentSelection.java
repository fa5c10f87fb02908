/*
 * Binds a booking payment option row. The item's type chooses whether the card option (text and
 * image) or the pay-at-venue option (view and image) is shown. A paytpv flag picks the card label.
 * A selected or not-selected icon follows the item's observable selection value, set once at bind
 * and again on every change. Tapping the whole row goes to the item's click listener.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataBookingPaymentSelection;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolderWithLifecycle;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderBookingPaymentSelection extends ViewHolderWithLifecycle
{

    //region PRIVATE FIELD
    private final ImageView payVenueImage;
    private final ImageView payCardImage;
    private final View payVenue;
    /**
     * The card option's label; its text is set on each bind.
     */
    private final TextView payCard;
    /**
     * The two icons are shown one at a time: either the selected icon or the not-selected one.
     */
    private final ImageView icoSelected;
    private final ImageView icoNotSelected;
    //endregion

    //region CONSTRUCTOR
    public ViewHolderBookingPaymentSelection(View itemView)
    {
        super(itemView);

        payVenueImage = itemView.findViewById(R.id.row_booking_payment_selection_venue_image);
        payCardImage = itemView.findViewById(R.id.row_booking_payment_selection_card_image);
        payVenue = itemView.findViewById(R.id.row_booking_payment_selection_venue);
        payCard = itemView.findViewById(R.id.row_booking_payment_selection_card);
        icoSelected = itemView.findViewById(R.id.row_booking_payment_selection_icon);
        icoNotSelected = itemView.findViewById(R.id.row_booking_payment_selection_icon_not);
    }
    //endregion

    //region OVERRIDE FUNCTION
    @Override
    public void bind(AdapterDataGenericElement dataElement, HomeAdapter homeAdapter) {
        super.bind(dataElement, homeAdapter);
        // Other element types get only the base binding, which leaves this holder's views and
        // click listener as the last bind set them.
        if (dataElement instanceof AdapterDataBookingPaymentSelection)
        {
            final AdapterDataBookingPaymentSelection item = (AdapterDataBookingPaymentSelection) dataElement;
            if (item.getValue().isPaytpv())
            {
                payCard.setText(R.string.paga_ora_con_carta_paytpv);
            }
            else
            {
                payCard.setText(R.string.carta_o_paypal);
            }
            // true shows only the card option and false shows only the venue option. Each branch
            // sets all four views, so a recycled holder cannot keep the other option visible.
            if (item.getValue().getType())
            {
                payVenue.setVisibility(View.GONE);
                payVenueImage.setVisibility(View.GONE);
                payCard.setVisibility(View.VISIBLE);
                payCardImage.setVisibility(View.VISIBLE);
            }
            else
            {
                payVenue.setVisibility(View.VISIBLE);
                payVenueImage.setVisibility(View.VISIBLE);
                payCard.setVisibility(View.GONE);
                payCardImage.setVisibility(View.GONE);
            }
            // The current value is applied first so the icon is correct before any change arrives,
            // and the observer then keeps it in sync.
            setSelected(item.getValue().getSelection().getValue());
            item.getValue().getSelection().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(final Boolean aBoolean) {
                    setSelected(aBoolean);
                }
            });
            // The listener is set on the whole item view, so a tap anywhere on the row triggers
            // it.
            itemView.setOnClickListener(item.getValue().getOnClickListener());
        }
    }
    //endregion

    //region PRIVATE FUNCTION
    private void setSelected(final Boolean selected)
    {
        if (selected != null)
        {
            if (selected)
            {
                icoSelected.setVisibility(View.VISIBLE);
                icoNotSelected.setVisibility(View.GONE);
            }
            else
            {
                icoSelected.setVisibility(View.GONE);
                icoNotSelected.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            icoSelected.setVisibility(View.GONE);
            icoNotSelected.setVisibility(View.VISIBLE);
        }
    }
    //endregion
}
