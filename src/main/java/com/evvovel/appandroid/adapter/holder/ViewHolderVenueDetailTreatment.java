/*
 * Fills the treatment fields inherited from AbstractViewTreatment with this row's views and adds a
 * customer count view and its container. Because the fields are shared, common binding code can
 * work on this holder through the base type.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;

import com.evvovel.appandroid.R;
import com.evvovel.common.component.CustomerCountView;

public class ViewHolderVenueDetailTreatment extends AbstractViewTreatment
{
	private final View mView;
	public final View customerCountViewContainer;
	public final CustomerCountView customerCountView;

	public ViewHolderVenueDetailTreatment(View v)
	{
		super(v);
		mView = v;

		topContainer = v.findViewById(R.id.row_venue_detail_treatment_top_container);
		title = v.findViewById(R.id.row_venue_detail_treatment_title);
		percentage = v.findViewById(R.id.row_venue_detail_treatment_discount_percentage);
		price = v.findViewById(R.id.row_venue_detail_treatment_price);
		strikethroughPrice =  v.findViewById(R.id.row_venue_detail_treatment_strikethrough_price);
		moreInfo = v.findViewById(R.id.row_venue_detail_treatment_top_bottom_more_info);
		bottomContainer = v.findViewById(R.id.row_venue_detail_treatment_bottom_container);
		// These two ids lack the row prefix that the inherited fields use, so the layout must
		// define them under exactly these names.
		customerCountViewContainer = v.findViewById(R.id.customer_count_view_container);
		customerCountView = v.findViewById(R.id.customer_count_view);
	}
}
