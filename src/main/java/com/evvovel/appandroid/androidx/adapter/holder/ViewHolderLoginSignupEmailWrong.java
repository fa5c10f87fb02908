/*
 * Shows or hides an error icon and text according to a Boolean LiveData in the item's
 * TextWrongValue, and sets the text to the item's title on every matching bind. When the observed
 * flag changes, the observer stores it and posts notifyItemChanged for this position, so bind runs
 * again and applies the new visibility.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.data.TextWrongValue;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataLoginSignupEmailWrong;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolderWithLifecycle;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

/**
 * This ViewHolder represent a row in which we show or hide an email error text
 */
public class ViewHolderLoginSignupEmailWrong extends ViewHolderWithLifecycle {

    private final LinearLayout container;
    private final TextView text;
    private final View icon;
    /**
     * Null before the first bind; afterwards the state that bind last applied or the observer last
     * recorded.
     */
    private Boolean currentState = null;


    public ViewHolderLoginSignupEmailWrong(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.row_login_signup_email_wrong_container);
        icon = itemView.findViewById(R.id.icon);
        text = itemView.findViewById(R.id.text);
    }

    @Override
    public void bind(AdapterDataGenericElement item, final HomeAdapter adapter) {
        super.bind(item, adapter);

        if (item instanceof AdapterDataLoginSignupEmailWrong) {
            AdapterDataLoginSignupEmailWrong data = (AdapterDataLoginSignupEmailWrong) item;
            Boolean value = ((TextWrongValue) data.getValue()).getValue().getValue();
            currentState = value != null && value;
            // A null LiveData value falls to false here and hides both the icon and the text; the
            // container's own visibility is left as it is.
            if (currentState) {
                icon.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
            }

            //Title
            text.setText(data.getValue().getTitle());

            //Change state
            ((TextWrongValue) data.getValue()).getValue().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean newValue) {
                    if (currentState != newValue) {
                        currentState = newValue;
                        // Deferred with post so the adapter is notified from the UI-thread queue,
                        // not from inside the observer callback that reported the change.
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
}
