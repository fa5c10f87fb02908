/*
 * Binds one booking-treatment row's views by id once, so an adapter can fill them without repeated
 * lookups. The shared fields topContainer, title, percentage, price, strikethroughPrice, moreInfo
 * and bottomContainer come from AbstractViewTreatment and are assigned here from this row's
 * layout. The fields declared in this class cover the popular badge, the selection icons, the
 * selection strip, the bottom padding and the select area.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovel.appandroid.R;

public class ViewHolderBookingTreatment extends AbstractViewTreatment {

    private final View mView;

    public final LinearLayout popular;
    /**
     * Selected and not-selected states use two distinct icon views rather than one icon whose
     * image changes.
     */
    public final ImageView treatmentSelected;
    public final ImageView treatmentNotSelected;
    public final View leftSelection;
    public final View bottomPadding;
    public final LinearLayout select;

    public ViewHolderBookingTreatment(View itemView) {
        super(itemView);

        mView = itemView;

        // The inherited fields are assigned after super(itemView) because the ids belong to this
        // row layout; findViewById returns null for an id the layout lacks, leaving that field
        // null.
        topContainer = itemView.findViewById(R.id.row_booking_treatment_top_container);
        title = itemView.findViewById(R.id.row_booking_treatment_title);
        percentage = itemView.findViewById(R.id.row_booking_treatment_discount_percentage);
        price = itemView.findViewById(R.id.row_booking_treatment_price);
        strikethroughPrice = itemView.findViewById(R.id.row_booking_treatment_strikethrough_price);
        moreInfo = itemView.findViewById(R.id.row_booking_treatment_top_bottom_more_info);
        bottomContainer = itemView.findViewById(R.id.row_booking_treatment_bottom_container);
        popular = itemView.findViewById(R.id.row_booking_treatment_popular);
        treatmentSelected = itemView.findViewById(R.id.row_booking_treatment_selected_icon);
        treatmentNotSelected = itemView.findViewById(R.id.row_booking_treatment_not_selected_icon);
        leftSelection = itemView.findViewById(R.id.row_booking_treatment_left_selection);
        bottomPadding = itemView.findViewById(R.id.row_booking_treatment_top_container_bottom_padding);
        select = itemView.findViewById(R.id.row_booking_treatment_select);
    }

}
