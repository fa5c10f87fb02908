/*
 * Caches the views of one review row: a Fresco SimpleDraweeView for the avatar, text views for
 * name, date, treatment and review, and a StarRatingComponent. Each is found once by id in the
 * constructor. The holder loads no image and sets no text, so the binder supplies the avatar's
 * image source and every value.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.StarRatingComponent;

public class    ViewHolderVenueRatingReview extends RecyclerView.ViewHolder {

    private final View mView;
    public final SimpleDraweeView avatar;
    public final TextView name;
    public final TextView date;
    public final StarRatingComponent rating;
    public final TextView treatment;
    public final TextView review;

    public ViewHolderVenueRatingReview(View mView) {
        super(mView);
        this.mView = mView;
        this.avatar = mView.findViewById(R.id.row_venue_rating_review_avatar);
        this.name = mView.findViewById(R.id.row_venue_rating_review_name);
        this.date = mView.findViewById(R.id.row_venue_rating_review_date);
        this.rating = mView.findViewById(R.id.row_venue_rating_review_rating);
        this.treatment = mView.findViewById(R.id.row_venue_rating_review_treatment);
        this.review = mView.findViewById(R.id.row_venue_rating_review_review);
    }
}
