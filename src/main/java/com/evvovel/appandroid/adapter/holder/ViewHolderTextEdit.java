/*
 * Binds an editable text row: the title, edit field and separator inherited from
 * AbstractViewHolderEdit are filled by id, and the adapter's text watcher is attached to the
 * field.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.utils.AdapterDataTextWatcher;

public class ViewHolderTextEdit extends AbstractViewHolderEdit
{
    private final View mView;

    public ViewHolderTextEdit(View view, AdapterDataTextWatcher adapterDataTextWatcher)
    {
        super(view);
        mView = view;

        title = view.findViewById(R.id.row_text_edit_title);
        editText = view.findViewById(R.id.row_text_edit_editable);
        separator = view.findViewById(R.id.row_text_edit_separator);

        this.adapterDataTextWatcher = adapterDataTextWatcher;
        // Added once here rather than on each bind, so one watcher stays on the field for the
        // holder's whole life.
        editText.addTextChangedListener(adapterDataTextWatcher);
    }
}
