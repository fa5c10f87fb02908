/*
 * Binds an AdapterDataAlreadyUsedPhone row: a message with a contact link at its end and, when the
 * item has a login listener, a login link in the middle. Visibility works as in the email row.
 * bind reads the item's observable visibility value, sets currentState and the views from it, and
 * observes later changes. When a change differs from currentState, the observer posts
 * notifyItemChanged so the adapter rebinds the row with the new state.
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
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataAlreadyUsedPhone;
import com.evvovel.appandroid.utils.CustomTypefaceSpan;
import com.evvovel.appandroid.utils.SizeUtils;
import com.evvovel.appandroid.utils.StaticCache;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolderWithLifecycle;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderAlreadyUsedPhone extends ViewHolderWithLifecycle
{
    private final View container;
    private final TextView text1;
    /**
     * Last visibility applied or requested. It is shared by bind and the observer so that repeated
     * values do not cause extra rebinds.
     */
    private Boolean currentState;
    public ViewHolderAlreadyUsedPhone(View itemView)
    {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        text1 = itemView.findViewById(R.id.row_already_used);
    }

    @Override
    public void bind(AdapterDataGenericElement dataElement, HomeAdapter homeAdapter)
    {
        super.bind(dataElement, homeAdapter);
        if (dataElement instanceof AdapterDataAlreadyUsedPhone)
        {
            final AdapterDataAlreadyUsedPhone item = (AdapterDataAlreadyUsedPhone) dataElement;
            initText1(item);
            // A null visibility value is treated as hidden.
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
            // Each change of the visibility value leads to a full rebind instead of updating the
            // views in place. Setting currentState beforehand keeps the value already read from
            // causing a rebind.
            item.getValue().getVisible().observe(this, new Observer<Boolean>()
            {
                @Override
                public void onChanged(final Boolean aBoolean)
                {
                    // Null updates and values equal to the one in currentState are skipped.
                    if (aBoolean != null && currentState != aBoolean)
                    {
                        currentState = aBoolean;
                        // Posting defers the adapter notification out of the current change
                        // dispatch. The position is read when the runnable runs.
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

    private void setVisibility(int visibility)
    {
        text1.setVisibility(visibility);
        container.setVisibility(visibility);
        // Fades the text in only when its alpha is below 1: 200 ms delay, then 500 ms to full
        // opacity. After one fade, alpha stays at 1.
        if (visibility == View.VISIBLE && text1.getAlpha() < 1.0f)
        {
            text1.setAlpha(0.0f);
            text1.animate().alpha(1.0f).setStartDelay(200).setDuration(500);
        }
    }

    /**
     * The message text depends on whether a login listener is present. With one, the text is parts
     * 1, 2, the login part, part 3 and the contact text. Without one, part 4 replaces both the
     * login part and part 3. The contact link is always the suffix, and part 2 is always set in
     * semibold.
     */
    private void initText1(final AdapterDataAlreadyUsedPhone item)
    {
        final String firstPart = mContext.getString(R.string.telefono_usato_1);
        final String secondPart = mContext.getString(R.string.telefono_usato_2);
        final String thirdPart = mContext.getString(R.string.vuoi_fare_login);
        final String fourthPart = mContext.getString(R.string.telefono_usato_3);
        final String fifthPart = mContext.getString(R.string.telefono_usato_4);
        final String contactUs = mContext.getString(R.string.contattaci);

        final SpannableString spannableText;
        // The same null check decides the text layout here and the login span below, so the login
        // offsets always match the text that was built.
        if (item.getValue().getLoginClickListener() != null)
        {
            spannableText = new SpannableString(firstPart + secondPart + thirdPart + fourthPart + contactUs);
        }
        else
        {
            spannableText = new SpannableString(firstPart + secondPart + fifthPart + contactUs);
        }


        // Tapping the contact link calls the item's contact listener, read at tap time.
        final ClickableSpan clickableSpanContact = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                item.getValue().getContattaciClickListener().onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };


        // This span is built in both cases but attached only when a login listener exists, so
        // onClick never runs against a missing listener.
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

        if (item.getValue().getLoginClickListener() != null)
        {
            // The login span starts right after parts 1 and 2. For example, with lengths 10, 5 and
            // 8 it covers indices 15 to 23.
            spannableText.setSpan(clickableSpanLogin, firstPart.length() + secondPart.length(), firstPart.length() + secondPart.length() + thirdPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The contact link is measured back from the end. With a 38-character text and a
        // 9-character contact text, it covers indices 29 to 38.
        spannableText.setSpan(clickableSpanContact, spannableText.length() - contactUs.length(), spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new UnderlineSpan(), spannableText.length() - contactUs.length(), spannableText.length(), 0);
        spannableText.setSpan(new ForegroundColorSpan(StaticCache.getInstance(mContext).uala_black), 0, spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new AbsoluteSizeSpan(SizeUtils.spToPixels(12.0f, mContext)), 0, spannableText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableText.setSpan(new CustomTypefaceSpan(StaticCache.getInstance(mContext).SFUIRegular), 0, spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Semibold covers part 2 only, from firstPart.length() to firstPart.length() +
        // secondPart.length(), on top of the regular typeface set for the whole text. With lengths
        // 10 and 5 that is indices 10 to 15.
        spannableText.setSpan(new CustomTypefaceSpan(StaticCache.getInstance(mContext).SFUISemibold), firstPart.length(), firstPart.length() + secondPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        text1.setText(spannableText);
        // Without LinkMovementMethod, taps would not reach the clickable spans.
        text1.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
