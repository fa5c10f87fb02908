/*
 * Wraps a row view without looking up or caching any child views.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class    ViewHolderVoid extends RecyclerView.ViewHolder {

    public ViewHolderVoid(View view) {
        super(view);
    }
}
