/*
 * Shows or hides a popup made of an icon and three containers, driven by a Boolean LiveData in the
 * item's ActiveValue. bind applies the current flag to all four views at once and registers an
 * observer. A change in the flag is stored in currentState and triggers a rebind of this position
 * through the adapter, which reapplies visibility from the new value.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.view.View;

import androidx.lifecycle.Observer;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.data.ActiveValue;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataLoginSignupEmailRecoveryPopup;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolderWithLifecycle;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

/**
 * This ViewHolder hides and shows the recover email popup
 */
public class ViewHolderLoginSignupEmailRecoveryPopup extends ViewHolderWithLifecycle {

    private final View container2;
    private final View container3;
    private final View container;
    private final View icon;
    /**
     * Flag last applied by bind or recorded by the observer; null until the first bind.
     */
    private Boolean currentState = null;


    public ViewHolderLoginSignupEmailRecoveryPopup(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        container2 = itemView.findViewById(R.id.container2);
        container3 = itemView.findViewById(R.id.container3);
        icon = itemView.findViewById(R.id.icon);
    }

    @Override
    public void bind(AdapterDataGenericElement item, final HomeAdapter adapter) {
        super.bind(item, adapter);

        if (item instanceof AdapterDataLoginSignupEmailRecoveryPopup) {
            AdapterDataLoginSignupEmailRecoveryPopup data = (AdapterDataLoginSignupEmailRecoveryPopup) item;
            Boolean value = ((ActiveValue) data.getValue()).getValue().getValue();
            // Null is treated as false, so a missing value hides the popup.
            currentState = value != null && value;
            if (currentState) {
                icon.setVisibility(View.VISIBLE);
                container2.setVisibility(View.VISIBLE);
                container3.setVisibility(View.VISIBLE);
                // All four views take the same visibility, so the popup appears or disappears as a
                // whole; GONE also releases their layout space.
                container.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
                container2.setVisibility(View.GONE);
                container3.setVisibility(View.GONE);
                container.setVisibility(View.GONE);
            }

            //Change state
            ((ActiveValue) data.getValue()).getValue().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean newValue) {
                    if (currentState != newValue) {
                        currentState = newValue;
                        // The refresh is posted to the container's UI-thread queue rather than run
                        // inside the observer callback; the rebind reads the new value at the top
                        // of bind.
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
