/*
 * Holds a RecyclerView row containing a single Button, looked up once by id when the holder is
 * created so each bind can reuse it.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderButton extends RecyclerView.ViewHolder {
    private final View mView;

    public final Button button;

    public ViewHolderButton(View itemView) {
        super(itemView);
        mView = itemView;
        button = itemView.findViewById(R.id.row_button_button);
    }

}
