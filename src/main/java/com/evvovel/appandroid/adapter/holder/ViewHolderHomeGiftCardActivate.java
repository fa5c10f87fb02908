/*
 * Holds a row with one TextView found by the generic id text; ViewHolderHomeGiftCardBuy uses the
 * same id, so both layouts must define it.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderHomeGiftCardActivate extends RecyclerView.ViewHolder {

    private final View mView;

    public final TextView text;

    public ViewHolderHomeGiftCardActivate(View itemView) {
        super(itemView);

        mView = itemView;
        text = itemView.findViewById(R.id.text);
    }
}
