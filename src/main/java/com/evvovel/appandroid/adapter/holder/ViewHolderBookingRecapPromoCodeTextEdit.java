/*
 * Holds the promo code input row of a booking recap: container, error block, apply label, edit
 * field and confirmation image. It also wires the given text watcher to the edit field. The
 * watcher is attached once in the constructor and never removed here, so every edit to the field
 * reaches that one watcher for the holder's whole life, across rebinds.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.utils.AdapterDataTextWatcher;

public class ViewHolderBookingRecapPromoCodeTextEdit extends RecyclerView.ViewHolder {
    private final View mView;
    public final LinearLayout container;
    public final LinearLayout wrong;
    public final TextView apply;
    public final EditText editText;
    public final ImageView promoCodeOk;
    /**
     * Kept as a public field so the adapter can reach the same watcher instance after the holder
     * is rebound.
     */
    public final AdapterDataTextWatcher adapterDataTextWatcher;

    public ViewHolderBookingRecapPromoCodeTextEdit(final View view, final AdapterDataTextWatcher adapterDataTextWatcher) {
        super(view);
        mView = view;
        container = view.findViewById(R.id.row_booking_recap_promo_code);
        wrong = view.findViewById(R.id.row_booking_recap_promo_code_wrong);
        apply = view.findViewById(R.id.row_booking_recap_promo_code_apply);
        editText = view.findViewById(R.id.row_booking_recap_promo_code_text);
        promoCodeOk = view.findViewById(R.id.row_booking_recap_promo_code_ok);
        this.adapterDataTextWatcher = adapterDataTextWatcher;
        // Must follow the editText lookup; adding the listener to a null field would throw
        // NullPointerException.
        editText.addTextChangedListener(adapterDataTextWatcher);
    }
}
