/*
 * Shows the verification-request row from two boolean LiveData values, treating null as false. The
 * first controls the row: when it is false, the text and both titles are GONE. When it is true,
 * the titles are shown and the second value chooses between VISIBLE and INVISIBLE for the text.
 * Only the first value is observed, and a change in it queues an adapter rebind that reapplies
 * this logic.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataPhoneVerifyRequest;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolderWithLifecycle;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderPhoneVerifyRequest extends ViewHolderWithLifecycle {

    private final TextView text;
    private final TextView title1;
    private final TextView title2;
    private final View container;

    /**
     * The first value as applied by the last bind, null stored as false, so the observer can tell
     * a real change from a repeated value.
     */
    private Boolean currentState = null;

    public ViewHolderPhoneVerifyRequest(View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.container);
        text = itemView.findViewById(R.id.row_phone_verify_verify_text);
        title1 = itemView.findViewById(R.id.row_phone_verify_title_1);
        title2 = itemView.findViewById(R.id.row_phone_verify_title_2);

    }

    @Override
    public void bind(AdapterDataGenericElement elementData, final HomeAdapter homeAdapter) {
        super.bind(elementData, homeAdapter);
        if(elementData instanceof AdapterDataPhoneVerifyRequest) {
            final AdapterDataPhoneVerifyRequest ad = (AdapterDataPhoneVerifyRequest) elementData;

            Boolean v=ad.getValue().getValue1().getValue();
            currentState=(v!=null && v) ? true : false;
            if(v!=null && v) {
                // The second value is read only here, on bind; INVISIBLE keeps the text's space in
                // the layout, so the titles keep their positions when it is hidden.
                boolean v2=ad.getValue().getValue2().getValue()!=null && ad.getValue().getValue2().getValue();
                if(v2){
                    text.setVisibility(View.VISIBLE);
                }else{
                    text.setVisibility(View.INVISIBLE);
                }
                title1.setVisibility(View.VISIBLE);
                title2.setVisibility(View.VISIBLE);
            }else{
                text.setVisibility(View.GONE);
                title1.setVisibility(View.GONE);
                title2.setVisibility(View.GONE);
            }

            ad.getValue().getValue1().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean v) {
                    // A change in getValue1, with null counted as false, triggers a rebind through the adapter
                    // instead of updating views here.
                    Boolean nv=Boolean.TRUE.equals(v);
                    if(!nv.equals(currentState)) {
                        currentState=nv;
                        // Queued on the view's message queue so the adapter is notified after the
                        // observer callback returns, not from inside it.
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
}
