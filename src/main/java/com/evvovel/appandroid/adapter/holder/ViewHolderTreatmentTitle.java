/*
 * Holds the single title text view of a treatment row, resolved by id once when the holder is
 * built and reused on rebinding.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderTreatmentTitle extends RecyclerView.ViewHolder
{
    private final View mView;

    public final TextView text;

    public ViewHolderTreatmentTitle(View view)
    {
        super(view);
        mView = view;

        text = view.findViewById(R.id.row_treatment_title);

    }
}
