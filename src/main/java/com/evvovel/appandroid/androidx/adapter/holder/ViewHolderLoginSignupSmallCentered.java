/*
 * Fills a single centered text view with the string carried by an
 * AdapterDataLoginSignupSmallCentered item.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataLoginSignupSmallCentered;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

/**
 * This ViewHolder represents a part of a login/signup row
 */
public class ViewHolderLoginSignupSmallCentered extends ViewHolder {

    public final TextView text;


    public ViewHolderLoginSignupSmallCentered(View itemView) {
        super(itemView);

        // The view is looked up once here, so bind reuses it each time the holder is recycled.
        text = itemView.findViewById(R.id.row_login_signup_small_centered_text);
    }

    @Override
    public void bind(AdapterDataGenericElement item, HomeAdapter adapter) {
        super.bind(item, adapter);
        // Items of any other type leave the text as it was, which on a recycled holder is whatever
        // the previous bind set.
        if (item instanceof AdapterDataLoginSignupSmallCentered) {
            AdapterDataLoginSignupSmallCentered data = (AdapterDataLoginSignupSmallCentered) item;
            text.setText(data.getValue());
        }
    }
}
