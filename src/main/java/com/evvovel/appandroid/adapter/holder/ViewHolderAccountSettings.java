package com.evvovel.appandroid.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

/**
 * Settings row with an open and a closed state view; one of the two is shown.
 */
public class ViewHolderAccountSettings extends RecyclerView.ViewHolder {
    public final View open;
    public final View close;

    public ViewHolderAccountSettings(View view) {
        super(view);
        open = view.findViewById(R.id.row_account_settings_open);
        close = view.findViewById(R.id.row_account_settings_close);
    }
}
