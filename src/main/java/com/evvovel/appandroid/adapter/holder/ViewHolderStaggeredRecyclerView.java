/*
 * Wraps a row that holds a nested RecyclerView, found by id in the constructor.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderStaggeredRecyclerView extends RecyclerView.ViewHolder
{
    private final View mView;

    public final RecyclerView list;

    public ViewHolderStaggeredRecyclerView(View view)
    {
        this(R.id.row_staggered_recyclerview, view);
    }

    /**
     * Lets a layout supply its own list id; the one-argument constructor passes the default id.
     */
    public ViewHolderStaggeredRecyclerView(
            int resource,
            View view)
    {
        super(view);
        mView = view;
        list = view.findViewById(resource);
    }
}
