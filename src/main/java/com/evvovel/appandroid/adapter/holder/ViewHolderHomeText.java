/*
 * Holds the single text view of a home text row, found once by its id so binding only has to set
 * its text.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderHomeText extends RecyclerView.ViewHolder {

    private final View mView;
    public final TextView text;

    public ViewHolderHomeText(View view) {
        super(view);
        mView = view;
        text = mView.findViewById(R.id.row_home_text);
    }
}
