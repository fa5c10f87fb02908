/*
 * Holds one text view for a row, looked up under the generic id text, so the row layout must give
 * that view exactly this id.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderTWMigration extends RecyclerView.ViewHolder
{
    private final View mView;

    public final TextView text;

    public ViewHolderTWMigration(View view)
    {
        super(view);
        mView = view;

        text = view.findViewById(R.id.text);
    }
}
