/*
 * Builds a row of two consent texts, each made of a lead-in string followed by a green, semibold
 * clickable part, and shows or hides the row from a Boolean LiveData in the item's PrivacyValue.
 * initText1 and initText2 build the same span layout from different string resources, and route
 * clicks to getTosClickListener and getPrivacyClickListener. bind fills both texts, applies the
 * visibility flag and observes it; a flag change is stored in currentState and triggers a posted
 * rebind of this position.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.data.PrivacyValue;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataLoginSignupPrivacy;
import com.evvovel.appandroid.utils.CustomTypefaceSpan;
import com.evvovel.appandroid.utils.SizeUtils;
import com.evvovel.appandroid.utils.StaticCache;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolderWithLifecycle;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

/**
 * This ViewHolder represents the privacy consent texts of a login/signup row
 */
public class ViewHolderLoginSignupPrivacy extends ViewHolderWithLifecycle {
    private final TextView text1;
    private final TextView text2;
    private final View container;
    /**
     * Last visibility flag applied; null until the first bind, then not null, because bind reads a
     * null value as false.
     */
    private Boolean currentState;


    public ViewHolderLoginSignupPrivacy(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        text1 = itemView.findViewById(R.id.row_login_signupprivacy_text1);
        text2 = itemView.findViewById(R.id.row_login_signupprivacy_text2);
    }

    @Override
    public void bind(AdapterDataGenericElement item, final HomeAdapter homeAdapter) {
        super.bind(item, homeAdapter);

        if (item instanceof AdapterDataLoginSignupPrivacy) {
            AdapterDataLoginSignupPrivacy data = (AdapterDataLoginSignupPrivacy) item;

            //Init 1
            initText1(data);

            //Init 2
            initText2(data);

            //Init VISIBILITY
            Boolean value = ((PrivacyValue) data.getValue()).getVisible().getValue();
            // The texts are rebuilt before visibility is applied, so the rebind that follows a
            // flag change also rebuilds the strings and spans.
            currentState = value != null && value;
            if (currentState) {
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.GONE);
            }
            ((PrivacyValue) data.getValue()).getVisible().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean newState) {
                    // Null updates are skipped, and an unchanged flag causes no refresh, so the
                    // delivery of the current value right after observe does nothing.
                    if (newState != null && currentState != newState) {
                        currentState = newState;
                        // Posting defers notifyItemChanged to the UI-thread queue instead of
                        // calling the adapter inside the observer callback.
                        container.post(new Runnable() {
                            @Override
                            public void run() {
                                homeAdapter.notifyItemChanged(getAdapterPosition());
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Applies one visibility to both texts and their container; the fade is gated on text1's alpha
     * only, and text2 follows it.
     */
    private void setVisibility(int visibility) {
        text1.setVisibility(visibility);
        text2.setVisibility(visibility);
        container.setVisibility(visibility);
        // A fade runs only when showing the row while text1 is still partly transparent. At alpha
        // 0.4, both texts restart from 0 and rise to 1 after 200 ms over 500 ms; at alpha 1,
        // nothing animates.
        if (visibility == View.VISIBLE && text1.getAlpha() < 1) {
            text1.setAlpha(0f);
            text1.animate().alpha(1).setStartDelay(200).setDuration(500);
            text2.setAlpha(0f);
            text2.animate().alpha(1).setStartDelay(200).setDuration(500);
        }
    }

    /**
     * With a lead-in of length L and a total length T, the clickable part and the green color
     * cover L to T, black and the regular face cover 0 to L, and the 12 sp size covers 0 to T. For
     * example, a 10-character lead-in and a 6-character tail give 0 to 10 and 10 to 16.
     */
    private void initText1(final AdapterDataLoginSignupPrivacy item) {
        String firstText = mContext.getString(R.string.consenso_1);
        String secondText = mContext.getString(R.string.consenso_2);
        SpannableString spanText = new SpannableString(firstText + secondText);

        //CLICKABLE SPAN
        ClickableSpan spanClick = new ClickableSpan() {
            // The listener is read from the item at click time, not when the span is built.
            @Override
            public void onClick(View widget) {
                ((PrivacyValue) item.getValue()).getTosClickListener().onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Clears the underline that ClickableSpan's default drawing adds to its text.
                ds.setUnderlineText(false);
            }
        };
        spanText.setSpan(spanClick, firstText.length(), spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //CUSTOM SPANS
        spanText.setSpan(new ForegroundColorSpan(StaticCache.getInstance(mContext).uala_black), 0, firstText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(StaticCache.getInstance(mContext).uala_green), firstText.length(), spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new AbsoluteSizeSpan(SizeUtils.spToPixels(12, mContext)), 0, spanText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanText.setSpan(new CustomTypefaceSpan(StaticCache.getInstance(mContext).SFUISemibold), firstText.length(), spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new CustomTypefaceSpan(StaticCache.getInstance(mContext).SFUIRegular), 0, firstText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        text1.setText(spanText);
        // LinkMovementMethod lets taps reach the ClickableSpan; without it the text would display
        // but not respond to clicks.
        text1.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Same span layout as initText1, built from the third and fourth consent strings, with clicks
     * sent to getPrivacyClickListener instead.
     */
    private void initText2(final AdapterDataLoginSignupPrivacy item) {
        String firstText = mContext.getString(R.string.consenso_3);
        String secondText = mContext.getString(R.string.consenso_4);
        SpannableString spanText = new SpannableString(firstText + secondText);

        //CLICKABLE SPAN
        ClickableSpan spanClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((PrivacyValue) item.getValue()).getPrivacyClickListener().onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        spanText.setSpan(spanClick, firstText.length(), spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //CUSTOM SPANS
        spanText.setSpan(new ForegroundColorSpan(StaticCache.getInstance(mContext).uala_black), 0, firstText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(StaticCache.getInstance(mContext).uala_green), firstText.length(), spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new AbsoluteSizeSpan(SizeUtils.spToPixels(12, mContext)), 0, spanText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanText.setSpan(new CustomTypefaceSpan(StaticCache.getInstance(mContext).SFUISemibold), firstText.length(), spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new CustomTypefaceSpan(StaticCache.getInstance(mContext).SFUIRegular), 0, firstText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        text2.setText(spanText);
        text2.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
