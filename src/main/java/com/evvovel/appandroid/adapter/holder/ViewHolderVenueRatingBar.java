/*
 * Caches the views of one rating bar row: two text views, a selection container holding two image
 * views, and a progress bar. Each is looked up once by id under the row root in the constructor.
 * The holder assigns no values, so the progress amount, the texts and which selection icon is
 * visible are all set by the binding code.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class    ViewHolderVenueRatingBar extends RecyclerView.ViewHolder {

    private final View mView;
    public final TextView number;
    public final TextView value;
    public final RelativeLayout selectionContainer;
    public final ImageView selected;
    public final ImageView notSelected;
    public final ProgressBar progress;

    public ViewHolderVenueRatingBar(View mView) {
        super(mView);
        this.mView = mView;
        this.number = mView.findViewById(R.id.row_venue_rating_bar_number);
        this.value = mView.findViewById(R.id.row_venue_rating_bar_value);
        this.selectionContainer = mView.findViewById(R.id.row_venue_rating_bar_selection_container);
        this.selected = mView.findViewById(R.id.row_venue_rating_bar_selection_selected);
        this.notSelected = mView.findViewById(R.id.row_venue_rating_bar_selection_not_selected);
        this.progress = mView.findViewById(R.id.row_venue_rating_bar_progress);
    }
}
