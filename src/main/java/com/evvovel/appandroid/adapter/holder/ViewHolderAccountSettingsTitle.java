/*
 * Finds the single text view of a settings title row once, when the holder is created, so binding
 * only has to set its text.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderAccountSettingsTitle extends RecyclerView.ViewHolder {
    public final TextView text;

    public ViewHolderAccountSettingsTitle(View view) {
        super(view);
        text = view.findViewById(R.id.row_account_settings_title_text);
    }
}
