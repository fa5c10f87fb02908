package com.evvovel.appandroid.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Logout button row; the whole row is the button.
 */
public class ViewHolderAccountLogoutButton extends RecyclerView.ViewHolder {

    public ViewHolderAccountLogoutButton(View view) {
        super(view);
    }
}
