/*
 * Holds two text views for a promotion row, a main text and a days text, both looked up by id once
 * in the constructor and reused on every rebind.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderTreatmentPromotion extends RecyclerView.ViewHolder
{
    private final View mView;

    public final TextView text;
    public final TextView days;

    public ViewHolderTreatmentPromotion(View view)
    {
        super(view);
        mView = view;

        text = view.findViewById(R.id.row_treatment_promotion_text);
        days = view.findViewById(R.id.row_treatment_promotion_days);
    }
}
