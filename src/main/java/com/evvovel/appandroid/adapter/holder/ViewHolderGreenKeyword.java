/*
 * Holds a row with a single TextView for a keyword, looked up once by id when the holder is
 * created.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderGreenKeyword extends RecyclerView.ViewHolder {

    private final View mView;
    public final TextView text;

    public ViewHolderGreenKeyword(View itemView) {
        super(itemView);
        mView = itemView;
        text = itemView.findViewById(R.id.row_green_keyword_text);
    }
}
