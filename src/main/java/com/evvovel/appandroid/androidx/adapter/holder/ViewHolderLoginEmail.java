/*
 * Binds the email login row. The element's value becomes the container's click listener, and the
 * label joins two string resources, styled light for the first part and semibold for the second,
 * using typefaces from StaticCache.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataLoginEmail;
import com.evvovel.appandroid.utils.CustomTypefaceSpan;
import com.evvovel.appandroid.utils.StaticCache;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderLoginEmail extends ViewHolder {

    private final RelativeLayout container;
    private final TextView text;

    public ViewHolderLoginEmail(View itemView) {
        super(itemView);
        this.container = itemView.findViewById(R.id.row_login_signup_email_container);
        this.text = itemView.findViewById(R.id.row_login_signup_email_text);
    }

    @Override
    public void bind(AdapterDataGenericElement adapterData, HomeAdapter homeAdapter) {
        super.bind(adapterData, homeAdapter);
        if (adapterData instanceof AdapterDataLoginEmail) {
            AdapterDataLoginEmail adapterDataFragmentSend = (AdapterDataLoginEmail) adapterData;
            // The element's value object is itself the OnClickListener, so the tap handling lives
            // in the model, not in the holder.
            container.setOnClickListener(adapterDataFragmentSend.getValue());

            final Typeface SFUISemibold = StaticCache.getInstance(mContext).SFUISemibold;
            final Typeface SFUILight = StaticCache.getInstance(mContext).SFUILight;

            String childString = mContext.getString(R.string.continua_con_l);
            String preferredString = mContext.getString(R.string.email);
            String content = childString + preferredString;

            SpannableStringBuilder str = new SpannableStringBuilder(content);
            // The spans split at the first string's length. For example, with a 13-character first
            // part and a 5-character second part, [0,13) is light and [13,18) is semibold;
            // exclusive-exclusive spans do not grow over text inserted at their edges.
            str.setSpan(new CustomTypefaceSpan("", SFUILight), 0, childString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new CustomTypefaceSpan("", SFUISemibold), childString.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            text.setText(str);

        }
    }
}
