/*
 * Caches the child views of one venue listing row for a RecyclerView adapter. The constructor
 * resolves each view by id under the row root once and keeps it in a public final field, so
 * binding a recycled row only writes into stored references. Its fields match those of
 * ViewHolderVenueFavorite, plus a closed marker and three best-price groups with the same
 * structure. The holder sets no content or visibility itself.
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

public class    ViewHolderVenueListing extends RecyclerView.ViewHolder {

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
     * closed has no counterpart in ViewHolderVenueFavorite, so code shared between the two row
     * types cannot rely on it.
     */
    public final LinearLayout closed;

    public final RelativeLayout favoriteContainer;
    public final ImageView favoriteFill;
    public final ImageView favoriteEmpty;

    /**
     * Each best-price group is the same five views, a container plus four text views. Each view is
     * wired to its own id rather than found by index, so a further group would need its own
     * fields, ids and lookups. The container is typed as plain View, so callers can toggle its
     * visibility without assuming a layout class.
     */
    public final View bestPrices1Container;
    public final TextView bestPrices1Text;
    public final TextView bestPrices1DiscountPercentage;
    public final TextView bestPrices1Price;
    public final TextView bestPrices1StrikethroughPrice;

    public final View bestPrices2Container;
    public final TextView bestPrices2Text;
    public final TextView bestPrices2DiscountPercentage;
    public final TextView bestPrices2Price;
    public final TextView bestPrices2StrikethroughPrice;

    public final View bestPrices3Container;
    public final TextView bestPrices3Text;
    public final TextView bestPrices3DiscountPercentage;
    public final TextView bestPrices3Price;
    public final TextView bestPrices3StrikethroughPrice;

    /**
     * Each findViewById call searches the given row view and its descendants. An id absent from
     * the inflated layout leaves its field null, and the failure shows up only when the binder
     * touches that field.
     */
    public ViewHolderVenueListing(View mView) {
        super(mView);
        this.mView = mView;
        this.title = mView.findViewById(R.id.row_venue_listing_title);
        this.rating = mView.findViewById(R.id.row_venue_listing_rating);
        this.review = mView.findViewById(R.id.row_venue_listing_review);
        this.zona_address = mView.findViewById(R.id.row_venue_listing_zona_address);
        this.zona_detail = mView.findViewById(R.id.row_venue_listing_zona_detail);
        this.imageSlider = mView.findViewById(R.id.row_venue_listing_imageSlider);
        this.distanceContainer = mView.findViewById(R.id.row_venue_listing_distance_container);
        this.distance = mView.findViewById(R.id.row_venue_listing_distance);
        this.fromPrice = mView.findViewById(R.id.row_venue_listing_fromprice);
        this.featured = mView.findViewById(R.id.row_venue_listing_featured);
        this.closed = mView.findViewById(R.id.row_venue_listing_closed);
        this.favoriteContainer = mView.findViewById(R.id.row_venue_listing_favorite_container);
        this.favoriteFill = mView.findViewById(R.id.row_venue_listing_favorite_fill_icon);
        this.favoriteEmpty = mView.findViewById(R.id.row_venue_listing_favorite_empty_icon);

        // Group 1 lookups come first. Groups 2 and 3 below follow the same order: container, text,
        // discount percentage, price, strikethrough price.
        this.bestPrices1Container = mView.findViewById(R.id.row_venue_listing_container_best_prices_1);
        this.bestPrices1Text = mView.findViewById(R.id.row_venue_listing_best_prices_1_text);
        this.bestPrices1DiscountPercentage = mView.findViewById(R.id.row_venue_listing_best_prices_1_discount_percentage);
        this.bestPrices1Price = mView.findViewById(R.id.row_venue_listing_best_prices_1_price);
        this.bestPrices1StrikethroughPrice = mView.findViewById(R.id.row_venue_listing_best_prices_1_strikethrough_price);

        this.bestPrices2Container = mView.findViewById(R.id.row_venue_listing_container_best_prices_2);
        this.bestPrices2Text = mView.findViewById(R.id.row_venue_listing_best_prices_2_text);
        this.bestPrices2DiscountPercentage = mView.findViewById(R.id.row_venue_listing_best_prices_2_discount_percentage);
        this.bestPrices2Price = mView.findViewById(R.id.row_venue_listing_best_prices_2_price);
        this.bestPrices2StrikethroughPrice = mView.findViewById(R.id.row_venue_listing_best_prices_2_strikethrough_price);

        this.bestPrices3Container = mView.findViewById(R.id.row_venue_listing_container_best_prices_3);
        this.bestPrices3Text = mView.findViewById(R.id.row_venue_listing_best_prices_3_text);
        this.bestPrices3DiscountPercentage = mView.findViewById(R.id.row_venue_listing_best_prices_3_discount_percentage);
        this.bestPrices3Price = mView.findViewById(R.id.row_venue_listing_best_prices_3_price);
        this.bestPrices3StrikethroughPrice = mView.findViewById(R.id.row_venue_listing_best_prices_3_strikethrough_price);
    }
}
