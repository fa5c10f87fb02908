/*
 * Binds an AdapterDataAlreadyUsedEmail row: one text view shows a message whose trailing part is a
 * tappable, underlined login link. The row is shown or hidden from the item's observable
 * visibility value. bind reads that value once to set the initial state and then observes it with
 * this holder as lifecycle owner. When the value flips, the observer records it in currentState
 * and asks the adapter to rebind this position, and the rebind applies the new visibility through
 * setVisibility.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataAlreadyUsedEmail;
import com.evvovel.appandroid.utils.CustomTypefaceSpan;
import com.evvovel.appandroid.utils.SizeUtils;
import com.evvovel.appandroid.utils.StaticCache;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolderWithLifecycle;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderAlreadyUsedEmail extends ViewHolderWithLifecycle
{
    private final View container;
    private final TextView text1;
    /**
     * The visibility last applied or requested. bind and the observer share it so that repeated
     * values do not trigger another rebind.
     */
    private Boolean currentState;
    public ViewHolderAlreadyUsedEmail(View itemView)
    {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        text1 = itemView.findViewById(R.id.row_already_used);
    }

    @Override
    public void bind(AdapterDataGenericElement dataElement, HomeAdapter homeAdapter)
    {
        super.bind(dataElement, homeAdapter);
        if (dataElement instanceof AdapterDataAlreadyUsedEmail)
        {
            final AdapterDataAlreadyUsedEmail item = (AdapterDataAlreadyUsedEmail) dataElement;
            initText1(item);
            // A null value counts as hidden, so currentState starts false and the row is GONE
            // until a true value arrives.
            final Boolean currentVisibility = item.getValue().getVisible().getValue();
            if (currentVisibility != null && currentVisibility)
            {
                currentState = true;
                setVisibility(View.VISIBLE);
            }
            else
            {
                currentState = false;
                setVisibility(View.GONE);
            }
            // The observer does not change views itself. It posts notifyItemChanged so the adapter
            // rebinds the row, and the next bind reads the new value and applies it. Because
            // currentState already matches the value read above, a delivery of that same value
            // causes no extra rebind.
            item.getValue().getVisible().observe(this, new Observer<Boolean>()
            {
                @Override
                public void onChanged(final Boolean aBoolean)
                {
                    // Null updates are ignored, and so is a value that is the one already held in
                    // currentState.
                    if (aBoolean != null && currentState != aBoolean)
                    {
                        currentState = aBoolean;
                        // Posting defers the adapter notification to a later pass of the main loop
                        // instead of running it inside the current change dispatch.
                        // getAdapterPosition is read when the runnable runs, not when the change
                        // arrived.
                        container.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                homeAdapter.notifyItemChanged(getAdapterPosition());
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Applies the same visibility to both the text and its container, so a hidden row takes no
     * space.
     */
    private void setVisibility(int visibility)
    {
        text1.setVisibility(visibility);
        container.setVisibility(visibility);
        // The fade runs only when the text's alpha is below 1. The text appears 200 ms after
        // becoming visible and reaches full opacity over 500 ms. Once alpha is 1, later binds that
        // keep the row visible show it at once.
        if (visibility == View.VISIBLE && text1.getAlpha() < 1.0f)
        {
            text1.setAlpha(0.0f);
            text1.animate().alpha(1.0f).setStartDelay(200).setDuration(500);
        }
    }

    /**
     * Builds the message as firstPart followed by ultimatePart and makes only the trailing part
     * clickable. For example, with 20 and 10 characters the link covers indices 20 to 30. The
     * login listener is read from the item when tapped, not when bound.
     */
    private void initText1(final AdapterDataAlreadyUsedEmail item)
    {
        final String firstPart = mContext.getString(R.string.email_gia_utilizzata);
        final String ultimatePart = mContext.getString(R.string.vuoi_fare_login);
        final SpannableString spannableText = new SpannableString(firstPart + ultimatePart);

        final ClickableSpan clickableSpanLogin = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                item.getValue().getLoginClickListener().onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        // Both the clickable and the underline spans are measured back from the end. The colour,
        // 12sp size and regular typeface cover the whole text.
        spannableText.setSpan(clickableSpanLogin, spannableText.length() - ultimatePart.length(), spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new UnderlineSpan(), spannableText.length() - ultimatePart.length(), spannableText.length(), 0);
        spannableText.setSpan(new ForegroundColorSpan(StaticCache.getInstance(mContext).uala_black), 0, spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new AbsoluteSizeSpan(SizeUtils.spToPixels(12.0f, mContext)), 0, spannableText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableText.setSpan(new CustomTypefaceSpan(StaticCache.getInstance(mContext).SFUIRegular), 0, spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        text1.setText(spannableText);
        // LinkMovementMethod makes the text view deliver taps to the ClickableSpan. Without it the
        // login link would not respond.
        text1.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
