/*
 * Builds the holder for one row kind by inflating row_text_semibold_24 and passing the view to a
 * new ViewHolderTextSemibold24 for binding.
 */
package com.evvovel.appandroid.androidx.adapter.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.holder.ViewHolderTextSemibold24;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public class TextSemibold24Factory extends AdapterDataViewHolderAbstractFactory
{

    @Override
    public ViewHolder getViewHolder(ViewGroup parent) {
        // The row is inflated detached (false), so the parent only supplies layout parameters for
        // its root view.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_text_semibold_24, parent, false);
        return new ViewHolderTextSemibold24(view);
    }

}
