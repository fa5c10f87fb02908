/*
 * Shows a medium text row whose visibility tracks a Boolean LiveData in the item's
 * TextActiveValue. bind sets the title, applies the flag through setVisibility and observes it.
 * When the flag changes, the observer records it and posts a notifyItemChanged for this position,
 * and the resulting bind applies the new state.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.data.TextActiveValue;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataSignupTextMedium15;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolderWithLifecycle;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

/**
 * This ViewHolder applies a medium text
 */
public class ViewHolderLoginSignupTextMedium15 extends ViewHolderWithLifecycle {

    private final LinearLayout container;
    private final TextView text;
    /**
     * Null before the first bind; bind then stores false for a null or false value, and true for a
     * true one.
     */
    private Boolean currentState = null;


    public ViewHolderLoginSignupTextMedium15(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        text = itemView.findViewById(R.id.row_text_medium_15);
    }

    @Override
    public void bind(AdapterDataGenericElement item, final HomeAdapter adapter) {
        super.bind(item, adapter);

        if (item instanceof AdapterDataSignupTextMedium15) {
            AdapterDataSignupTextMedium15 data = (AdapterDataSignupTextMedium15) item;
            Boolean value = ((TextActiveValue) data.getValue()).getValue().getValue();
            currentState = value != null && value;
            setVisibility(currentState);

            //Text
            text.setText(data.getValue().getTitle());

            //Change state
            ((TextActiveValue) data.getValue()).getValue().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean newValue) {
                    // Ignoring null and unchanged values keeps the immediate delivery after
                    // observe, and repeats of the same flag, from triggering extra rebinds.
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
    }

    /**
     * Fades in only when the text was not visible, with alpha going from 0 to 1, starting after
     * 200 ms and lasting 500 ms; GONE hides the text without keeping its space.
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
