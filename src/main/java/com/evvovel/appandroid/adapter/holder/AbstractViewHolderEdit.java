package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.adapter.utils.AdapterDataTextWatcher;

/**
 * Views shared by the text edit rows. Each subclass looks them up with its own ids and attaches
 * its watcher.
 */
public abstract class AbstractViewHolderEdit extends RecyclerView.ViewHolder {

    public TextView title;
    public EditText editText;
    public View separator;
    public AdapterDataTextWatcher adapterDataTextWatcher;

    public AbstractViewHolderEdit(View itemView) {
        super(itemView);
    }
}
