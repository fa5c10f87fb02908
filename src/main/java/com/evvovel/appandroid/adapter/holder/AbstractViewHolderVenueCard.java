package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.component.StarRatingComponent;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Views shared by the venue cards. Each subclass looks them up with its own ids.
 */
public abstract class AbstractViewHolderVenueCard extends RecyclerView.ViewHolder {

    public SimpleDraweeView image;
    public TextView title;
    public StarRatingComponent rating;
    public TextView review;
    public TextView distance;
    public View featured;
    public TextView zona_address;
    public TextView zona_detail;

    public AbstractViewHolderVenueCard(View itemView) {
        super(itemView);
    }
}
