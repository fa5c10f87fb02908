/*
 * Binds the Facebook login row. A click listener comes from the element's value, and two observed
 * Boolean LiveData drive the row: one toggles the whole row between visible and invisible, and the
 * other swaps the label for a bouncing-circles loading animation. The label mixes a light prefix
 * and a semibold suffix from two string resources. Observers use the holder as lifecycle owner.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.data.LoginFacebookValue;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataLoginFacebook;
import com.evvovel.appandroid.component.BounceCircles;
import com.evvovel.appandroid.utils.CustomTypefaceSpan;
import com.evvovel.appandroid.utils.StaticCache;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolderWithLifecycle;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderLoginFacebook extends ViewHolderWithLifecycle {


    /**
     * Tappable area, which gets the click listener from the value.
     */
    private final RelativeLayout container;
    private final BounceCircles loading;
    private final TextView text;
    /**
     * Holds the label; it is hidden while loading so the animation shows in its place.
     */
    private final LinearLayout hideContainer;
    /**
     * Outermost container; only this view is switched by the visibility LiveData.
     */
    private final View realContainer;


    public ViewHolderLoginFacebook(View itemView) {
        super(itemView);
        this.realContainer = itemView.findViewById(R.id.container);
        this.container = itemView.findViewById(R.id.row_login_signup_facebook_container);
        this.text = itemView.findViewById(R.id.row_login_signup_facebook_text);
        this.loading = itemView.findViewById(R.id.row_login_signup_facebook_loading);
        this.hideContainer = itemView.findViewById(R.id.row_login_signup_facebook_hide_container);

    }

    @Override
    public void bind(AdapterDataGenericElement adapterData, HomeAdapter homeAdapter) {
        super.bind(adapterData, homeAdapter);
        if (adapterData instanceof AdapterDataLoginFacebook) {
            AdapterDataLoginFacebook adapterDataLoginFacebook = (AdapterDataLoginFacebook) adapterData;
            container.setOnClickListener(adapterDataLoginFacebook.getValue().getClickListener());

            // Applied once straight away, then kept in sync by the observer below. Null counts as
            // hidden, and INVISIBLE keeps the row's space in the list.
            Boolean visible = ((LoginFacebookValue) adapterDataLoginFacebook.getValue()).getVisibility().getValue();
            if (visible != null && visible) {
                realContainer.setVisibility(View.VISIBLE);
            } else {
                realContainer.setVisibility(View.INVISIBLE);
            }

            ((LoginFacebookValue) adapterDataLoginFacebook.getValue()).getVisibility().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean visible) {
                    if (visible != null && visible) {
                        realContainer.setVisibility(View.VISIBLE);
                    } else {
                        realContainer.setVisibility(View.INVISIBLE);
                    }
                }
            });
            ((LoginFacebookValue) adapterDataLoginFacebook.getValue()).getMutableLiveData().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isLoading) {
                    // Null or false stops the animation and shows the label again. Both directions
                    // use INVISIBLE/VISIBLE, so the row keeps its size while loading.
                    if (isLoading != null && isLoading) {
                        loading.startAnimation();
                        hideContainer.setVisibility(View.INVISIBLE);
                    } else {
                        loading.stopAnimation();
                        hideContainer.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Shared typefaces from StaticCache, the same pair the email row uses.
            final Typeface SFUISemibold = StaticCache.getInstance(mContext).SFUISemibold;
            final Typeface SFUILight = StaticCache.getInstance(mContext).SFUILight;

            String childString = mContext.getString(R.string.continua_con);
            String preferredString = mContext.getString(R.string.facebook);
            String content = childString + preferredString;

            SpannableStringBuilder str = new SpannableStringBuilder(content);
            // As in the email row, the split falls at the prefix length: the prefix is light and
            // everything after it, up to str.length(), is semibold.
            str.setSpan(new CustomTypefaceSpan("", SFUILight), 0, childString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new CustomTypefaceSpan("", SFUISemibold), childString.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            text.setText(str);

        }

    }
}
