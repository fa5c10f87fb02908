/*
 * Caches the child views of one favorite venue row so a RecyclerView adapter can fill them when
 * the row is bound. The constructor looks up each view once by id under the row's root and stores
 * it in a public final field. The holder sets no text, visibility or listener itself, so all
 * content and state come from the code that binds it.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.StarRatingComponent;
import com.evvovel.appandroid.component.imageSlider.ImageSlider;

public class ViewHolderVenueFavorite extends RecyclerView.ViewHolder {

    private final View mView;
    public final TextView title;
    public final StarRatingComponent rating;
    public final TextView review;
    public final TextView zona_address;
    public final TextView zona_detail;

    public final ImageSlider imageSlider;

    public final LinearLayout distanceContainer;
    public final TextView distance;
    public final TextView fromPrice;

    public final LinearLayout featured;

    /**
     * Both favorite icons are held, but nothing here sets their visibility, so which one shows is
     * decided by the binding code.
     */
    public final RelativeLayout favoriteContainer;
    public final ImageView favoriteFill;
    public final ImageView favoriteEmpty;

    /**
     * Each lookup searches only the given row view and its descendants. An id missing from the
     * inflated layout leaves that field null, and the first use of it then throws
     * NullPointerException.
     */
    public ViewHolderVenueFavorite(View mView) {
        super(mView);
        this.mView = mView;
        this.title = mView.findViewById(R.id.row_venue_favorite_title);
        this.rating = mView.findViewById(R.id.row_venue_favorite_rating);
        this.review = mView.findViewById(R.id.row_venue_favorite_review);
        this.zona_address = mView.findViewById(R.id.row_venue_favorite_zona_address);
        this.zona_detail = mView.findViewById(R.id.row_venue_favorite_zona_detail);
        this.imageSlider = mView.findViewById(R.id.row_venue_favorite_imageSlider);
        this.distanceContainer = mView.findViewById(R.id.row_venue_favorite_distance_container);
        this.distance = mView.findViewById(R.id.row_venue_favorite_distance);
        this.fromPrice = mView.findViewById(R.id.row_venue_favorite_fromprice);
        this.featured = mView.findViewById(R.id.row_venue_favorite_featured);
        this.favoriteContainer = mView.findViewById(R.id.row_venue_favorite_favorite_container);
        this.favoriteFill = mView.findViewById(R.id.row_venue_favorite_favorite_fill_icon);
        this.favoriteEmpty = mView.findViewById(R.id.row_venue_favorite_favorite_empty_icon);
    }
}
