/*
 * Holds the welcome row's single text view, found once by id in the constructor. The text itself
 * is set by the code that binds the row.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class    ViewHolderWelcome extends RecyclerView.ViewHolder {

    private final View mView;
    public final TextView text;

    public ViewHolderWelcome(View mView) {
        super(mView);
        this.mView = mView;
        this.text = mView.findViewById(R.id.row_welcome_text);
    }
}
