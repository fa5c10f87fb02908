package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views shared by the treatment rows. Each subclass looks them up with its own ids.
 */
public abstract class AbstractViewTreatment extends RecyclerView.ViewHolder {

    public View topContainer;
    public View bottomContainer;
    public TextView title;
    public TextView price;
    public TextView strikethroughPrice;
    public TextView percentage;
    public View moreInfo;

    public AbstractViewTreatment(View itemView) {
        super(itemView);
    }
}
