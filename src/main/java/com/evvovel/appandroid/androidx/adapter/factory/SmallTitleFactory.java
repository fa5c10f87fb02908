/*
 * Builds the holder for one row kind by inflating row_small_title and wrapping the view in a
 * ViewHolderSmallTitle that the adapter binds afterwards.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderSmallTitle;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class SmallTitleFactory extends AdapterDataViewHolderAbstractFactory
{
    @Override
    public ViewHolder getViewHolder(ViewGroup parent)
    {
        // The row is inflated detached (false), so the parent only supplies layout parameters for
        // the root view.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_small_title, parent, false);
        return new ViewHolderSmallTitle(view);
    }
}
