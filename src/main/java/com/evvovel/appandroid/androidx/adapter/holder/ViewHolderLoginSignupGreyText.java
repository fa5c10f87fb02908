/*
 * Binds two kinds of grey text rows, plain and underlined, whose visibility follows a Boolean
 * LiveData in the item's TextActiveValue. Each branch sets the text, applies the current flag
 * through setVisibility and observes the flag. A change is stored in currentState and triggers a
 * posted rebind of this position, which reapplies visibility. Only the underlined kind also
 * attaches the item's click listener to the container.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.data.TextActiveValue;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataSignupGreyText;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataSignupGreyUnderlinedText;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolderWithLifecycle;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

/**
 * This ViewHolder applies a grey small text or a grey underlined small text
 */
public class ViewHolderLoginSignupGreyText extends ViewHolderWithLifecycle {

    private final LinearLayout container;
    private final TextView text;
    /**
     * Null before the first bind; from then on false or true, since null LiveData values are read
     * as false.
     */
    private Boolean currentState = null;


    public ViewHolderLoginSignupGreyText(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        text = itemView.findViewById(R.id.row_signup_grey_text);
    }

    @Override
    public void bind(AdapterDataGenericElement item, final HomeAdapter adapter) {
        super.bind(item, adapter);

        if (item instanceof AdapterDataSignupGreyText) {
            AdapterDataSignupGreyText data = (AdapterDataSignupGreyText) item;
            Boolean value = ((TextActiveValue) data.getValue()).getValue().getValue();
            currentState = value != null && value;
            setVisibility(currentState);

            //Text
            text.setText(data.getValue().getTitle());

            //Change state
            ((TextActiveValue) data.getValue()).getValue().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean newValue) {
                    // Null updates are ignored, and an unchanged flag causes no refresh, so the
                    // observer's first delivery right after observe does nothing.
                    if (newValue != null && currentState != newValue) {
                        currentState = newValue;
                        container.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyItemChanged(getAdapterPosition());
                            }
                        });
                    }
                }
            });
        }

        if (item instanceof AdapterDataSignupGreyUnderlinedText) {
            AdapterDataSignupGreyUnderlinedText data = (AdapterDataSignupGreyUnderlinedText) item;
            Boolean value = ((TextActiveValue) data.getValue()).getValue().getValue();
            currentState = value != null && value;
            setVisibility(currentState);

            //Text
            SpannableString content = new SpannableString(data.getValue().getTitle());
            // One UnderlineSpan covers the whole title, so a 7-character title gets a span from 0
            // to 7.
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            text.setText(content);

            //Change state
            ((TextActiveValue) data.getValue()).getValue().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean newValue) {
                    if (newValue != null && currentState != newValue) {
                        currentState = newValue;
                        container.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyItemChanged(getAdapterPosition());
                            }
                        });
                    }
                }
            });

            //ClickListener
            container.setOnClickListener(data.getValue().getOnClickListener());
        }
    }

    /**
     * Fades the text in only on a hidden-to-visible change, from alpha 0 to 1 after a 200 ms delay
     * over 500 ms. Text that is already visible is left untouched, so a rebind does not restart
     * the fade.
     */
    private void setVisibility(boolean state) {
        if (state) {
            if (text.getVisibility() != View.VISIBLE) {
                text.setVisibility(View.VISIBLE);
                //Fade in
                text.setAlpha(0f);
                text.animate().alpha(1).setStartDelay(200).setDuration(500);
            }
        } else {
            text.setVisibility(View.GONE);
        }
    }
}
