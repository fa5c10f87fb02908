/*
 * Sets a title text view from the string carried by an AdapterDataLoginSignupTitle item.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataLoginSignupTitle;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

/**
 * This ViewHolder represents a title
 */
public class ViewHolderLoginSignupTitle extends ViewHolder {

    public final TextView text;


    public ViewHolderLoginSignupTitle(View itemView) {
        super(itemView);
        // Found once per holder; bind reuses it each time the row is recycled.
        text = itemView.findViewById(R.id.row_login_signup_title);
    }

    @Override
    public void bind(AdapterDataGenericElement item, HomeAdapter adapter) {
        super.bind(item, adapter);
        // Other item types skip the update and keep the text from the previous bind.
        if (item instanceof AdapterDataLoginSignupTitle) {
            AdapterDataLoginSignupTitle data = (AdapterDataLoginSignupTitle) item;
            text.setText(data.getValue());
        }
    }
}
