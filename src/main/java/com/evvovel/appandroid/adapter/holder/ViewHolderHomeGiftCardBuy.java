/*
 * Holds a row with one TextView looked up by the generic id text, the same id
 * ViewHolderHomeGiftCardActivate uses.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderHomeGiftCardBuy extends RecyclerView.ViewHolder {

    private final View mView;

    public final TextView text;

    public ViewHolderHomeGiftCardBuy(View itemView) {
        super(itemView);

        mView = itemView;
        text = itemView.findViewById(R.id.text);
    }
}
