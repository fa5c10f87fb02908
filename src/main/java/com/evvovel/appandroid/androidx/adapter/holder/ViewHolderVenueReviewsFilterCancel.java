/*
 * Wires a cancel button for the venue reviews filter. bind takes the View.OnClickListener carried
 * by an AdapterDataVenueReviewsFilterCancel and sets it on the single TextView, so all click
 * handling lives in the item. Any other data type leaves the previous listener attached.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataVenueReviewsFilterCancel;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderVenueReviewsFilterCancel extends ViewHolder {

    private TextView button;

    public ViewHolderVenueReviewsFilterCancel(View itemView) {
        super(itemView);
        button = itemView.findViewById(R.id.row_venue_reviews_filter_cancel);
    }

    @Override
    public void bind(AdapterDataGenericElement data, HomeAdapter adapter) {
        super.bind(data, adapter);
        if(data instanceof AdapterDataVenueReviewsFilterCancel){
            AdapterDataVenueReviewsFilterCancel item = (AdapterDataVenueReviewsFilterCancel) data;
            button.setOnClickListener(item.getValue());
        }
    }
}
