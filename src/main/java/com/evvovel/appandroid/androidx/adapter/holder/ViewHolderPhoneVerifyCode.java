/*
 * Drives the code-verification row: a phone number text, two titles and a line that either counts
 * down or offers to request the code again. The active LiveData decides on bind whether the four
 * text views are shown; later changes to it only queue an adapter rebind. The countdown LiveData
 * restyles the code line each time it changes. A tap on that line is passed to the model's
 * listener only once the countdown reaches zero.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataPhoneVerifyCode;
import com.evvovel.appandroid.utils.CustomTypefaceSpan;
import com.evvovel.appandroid.utils.StaticCache;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolderWithLifecycle;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderPhoneVerifyCode extends ViewHolderWithLifecycle {

    public final TextView text;
    public final TextView code;
    public final TextView title1;
    public final TextView title2;
    public final View container;

    /**
     * Active state applied at the last bind, with null stored as false; the active observer
     * compares against it so that only a real change rebinds the row.
     */
    private Boolean currentState = null;

    /**
     * Typefaces and colours are read from StaticCache once, when the holder is created, and reused
     * by every setText call.
     */
    final Typeface SFUISemibold = StaticCache.getInstance(mContext).SFUISemibold;
    final Typeface SFUILight = StaticCache.getInstance(mContext).SFUILight;
    final int uala_black = StaticCache.getInstance(mContext).uala_black;
    final int uala_orange = StaticCache.getInstance(mContext).uala_orange;

    public ViewHolderPhoneVerifyCode(View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.container);
        text = itemView.findViewById(R.id.row_phone_verify_code);
        code = itemView.findViewById(R.id.row_phone_verify_code_text);
        title1 = itemView.findViewById(R.id.row_phone_verify_title_1);
        title2 = itemView.findViewById(R.id.row_phone_verify_title_2);

    }

    @Override
    public void bind(AdapterDataGenericElement elementData, final HomeAdapter homeAdapter) {
        super.bind(elementData, homeAdapter);
        if(elementData instanceof AdapterDataPhoneVerifyCode) {
            final AdapterDataPhoneVerifyCode ad = (AdapterDataPhoneVerifyCode) elementData;

            // Null counts as inactive. Only the four text views are hidden; container stays as it
            // is.
            Boolean v=ad.getValue().getActive().getValue();
            currentState=(v!=null && v) ? true : false;
            if(v!=null && v) {
                text.setVisibility(View.VISIBLE);
                code.setVisibility(View.VISIBLE);
                title1.setVisibility(View.VISIBLE);
                title2.setVisibility(View.VISIBLE);
            }else{
                text.setVisibility(View.GONE);
                code.setVisibility(View.GONE);
                title1.setVisibility(View.GONE);
                title2.setVisibility(View.GONE);
            }

            // Set immediately, and again by the observer on every phone change, so the text never
            // waits for a delivery.
            text.setText(ad.getValue().getPhone().getValue());
            ad.getValue().getPhone().observe(this, new Observer<String>() {
                @Override
                public void onChanged(@Nullable String phone) {
                    text.setText(phone);
                }
            });

            ad.getValue().getActive().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean v) {
                    // Null counts as inactive here too, so it triggers a rebind only when it
                    // differs from the stored state, which then hides the row.
                    Boolean nv=Boolean.TRUE.equals(v);
                    if(!nv.equals(currentState)) {
                        currentState=nv;
                        container.post(new Runnable() {
                            @Override
                            public void run() {
                                homeAdapter.notifyItemChanged(getAdapterPosition());
                            }
                        });
                    }
                }
            });
            // Styles the code line from the current countdown before observing; a null countdown
            // leaves the previous text in place.
            setText(ad.getValue().getCountdown().getValue());
            ad.getValue().getCountdown().observe(this, new Observer<Long>() {
                @Override
                public void onChanged(@Nullable Long aLong) {
                    setText(aLong);
                }
            });

            code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an exact zero forwards the tap; a null or non-zero countdown makes the
                    // tap do nothing.
                    if(ad.getValue().getCountdown().getValue()!=null && ad.getValue().getCountdown().getValue()==0) {
                        ad.getValue().getOnClickListener().onClick(v);
                    }
                }
            });
        }
    }

    /**
     * At zero, the whole request-again string is semibold, black and underlined. Any other value,
     * including a negative one, appends the number and a unit to a prefix string. The unit is the
     * singular resource for 1 and the plural one otherwise. For 5 the text is prefix + "5" +
     * plural unit: the prefix is light and black, and the span from the end of the prefix to the
     * end of the builder, "5" plus the unit, is semibold and orange.
     */
    private void setText(Long countdown){

        if (countdown!=null) {
            if (countdown == 0) {

                String initial = mContext.getString(R.string.modifica_numero_richiedi_codice);
                SpannableStringBuilder builder = new SpannableStringBuilder(initial);
                builder.setSpan(new CustomTypefaceSpan("", SFUISemibold), 0, initial.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(uala_black), 0, initial.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new UnderlineSpan(),0,initial.length(),0);
                code.setText(builder);
            } else {
                String initial = mContext.getString(R.string.sbagliato_codidce_riprova);
                String initial_whitecount = initial + String.valueOf(countdown)+((countdown==1)?mContext.getString(R.string.secondo):mContext.getString(R.string.secondi));
                SpannableStringBuilder builder = new SpannableStringBuilder(initial_whitecount);
                builder.setSpan(new CustomTypefaceSpan("", SFUILight), 0, initial.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(uala_black), 0, initial.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new CustomTypefaceSpan("", SFUISemibold), initial.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(uala_orange), initial.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                code.setText(builder);
            }
        }
    }

}
