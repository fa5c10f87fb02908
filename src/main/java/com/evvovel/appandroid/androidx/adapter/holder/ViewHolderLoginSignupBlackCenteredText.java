/*
 * Shows a centered text row whose visibility follows a Boolean LiveData inside the item's
 * TextActiveValue. bind sets the title, applies the current flag through setVisibility and
 * registers an observer. When the flag flips, the observer stores it and asks the adapter to
 * rebind this position, so the next bind applies the new state.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.data.TextActiveValue;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataSignupBlackCenteredText;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolderWithLifecycle;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

/**
 * This ViewHolder applies a black centered text
 */
public class ViewHolderLoginSignupBlackCenteredText extends ViewHolderWithLifecycle {

    private final LinearLayout container;
    private final TextView text;
    private Boolean currentState = null;


    public ViewHolderLoginSignupBlackCenteredText(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        text = itemView.findViewById(R.id.row_signup_black_centered_text);
    }

    @Override
    public void bind(AdapterDataGenericElement item, final HomeAdapter adapter) {
        super.bind(item, adapter);

        if (item instanceof AdapterDataSignupBlackCenteredText) {
            AdapterDataSignupBlackCenteredText data = (AdapterDataSignupBlackCenteredText) item;
            Boolean value = ((TextActiveValue) data.getValue()).getValue().getValue();
            // A null value counts as hidden, so currentState is false or true from here on, and
            // the observer's first delivery of this same value is ignored.
            currentState = value != null && value;
            setVisibility(currentState);

            //Text
            text.setText(data.getValue().getTitle());

            //Change state
            ((TextActiveValue) data.getValue()).getValue().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean newValue) {
                    if (newValue != null && currentState != newValue) {
                        currentState = newValue;
                        // Posting defers notifyItemChanged to a later UI-thread message instead of
                        // calling the adapter from inside the change delivery.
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
    }

    /**
     * Only a hidden-to-visible change fades in, with alpha going from 0 to 1 after 200 ms over 500
     * ms, so rebinding a visible row does not replay the fade.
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
