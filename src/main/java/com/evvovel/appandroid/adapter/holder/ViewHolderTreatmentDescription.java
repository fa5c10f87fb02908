/*
 * Holds the single text view of a description row, found once by id so a RecyclerView adapter only
 * has to set its text when binding.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderTreatmentDescription extends RecyclerView.ViewHolder
{
    private final View mView;

    public final TextView text;

    public ViewHolderTreatmentDescription(View view)
    {
        super(view);
        mView = view;

        text = view.findViewById(R.id.row_treatment_description);
    }
}
