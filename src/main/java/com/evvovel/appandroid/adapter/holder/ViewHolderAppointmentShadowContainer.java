/*
 * Holds a nested RecyclerView and a separate shadow view from an appointment container row, both
 * found by id when the holder is built.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderAppointmentShadowContainer extends RecyclerView.ViewHolder {
    private final View mView;
    /**
     * An inner list inside a list row; it needs its own adapter and layout manager, which this
     * holder does not set.
     */
    public final RecyclerView list;
    public final View shadowView;

    public ViewHolderAppointmentShadowContainer(final View view) {
        super(view);
        mView = view;
        list = view.findViewById(R.id.row_account_appointment_shadow_container_recyclerview);
        shadowView = view.findViewById(R.id.row_account_appointment_shadow_container_shadowView);
    }
}
