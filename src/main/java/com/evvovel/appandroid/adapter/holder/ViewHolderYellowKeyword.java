/*
 * Holds the one text view of a yellow keyword row. It is resolved once by id in the constructor,
 * so rebinding a recycled row writes straight into it.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class    ViewHolderYellowKeyword extends RecyclerView.ViewHolder {

    private final View mView;
    public final TextView text;

    public ViewHolderYellowKeyword(View mView) {
        super(mView);
        this.mView = mView;
        this.text = mView.findViewById(R.id.row_yellow_keyword_text);
    }
}
