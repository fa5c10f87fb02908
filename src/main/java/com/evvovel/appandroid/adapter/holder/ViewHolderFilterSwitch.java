/*
 * Holds a filter row with a label and a Switch, and wires the adapter-supplied switch listener to
 * the Switch once at construction so checked changes reach it.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.utils.AdapterDataSwitchListener;

public class ViewHolderFilterSwitch extends RecyclerView.ViewHolder {

    private final View mView;

    public final TextView textView;
    public final Switch aSwitch;

    public AdapterDataSwitchListener adapterDataSwitchListener;

    public ViewHolderFilterSwitch(View itemView, AdapterDataSwitchListener adapterDataSwitchListener) {
        super(itemView);
        mView = itemView;
        textView = itemView.findViewById(R.id.row_filter_switch_text);
        aSwitch = itemView.findViewById(R.id.row_filter_switch_switch);

        this.adapterDataSwitchListener = adapterDataSwitchListener;

        // As an OnCheckedChangeListener it fires whenever the checked state changes, including
        // changes made in code through setChecked, not only user taps.
        aSwitch.setOnCheckedChangeListener(adapterDataSwitchListener);
    }
}
