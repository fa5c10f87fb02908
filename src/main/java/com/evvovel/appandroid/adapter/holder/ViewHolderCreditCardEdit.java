/*
 * Binds an editable text row with a card icon and attaches the adapter-supplied text watcher to
 * its EditText at construction. The title, editText, separator and adapterDataTextWatcher fields
 * come from AbstractViewHolderEdit.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.utils.AdapterDataTextWatcher;

public class ViewHolderCreditCardEdit extends AbstractViewHolderEdit {

    public final ImageView creditCard;

    private final View mView;

    public ViewHolderCreditCardEdit(View itemView, AdapterDataTextWatcher adapterDataTextWatcher) {
        super(itemView);
        mView = itemView;
        title = itemView.findViewById(R.id.row_text_edit_title);
        editText = itemView.findViewById(R.id.row_text_edit_editable);
        separator = itemView.findViewById(R.id.row_text_edit_separator);
        creditCard = itemView.findViewById(R.id.row_text_edit_credit_card);

        // The watcher is kept in the field and added once here, so it stays on this EditText for
        // every item the recycled holder later shows.
        this.adapterDataTextWatcher = adapterDataTextWatcher;
        editText.addTextChangedListener(adapterDataTextWatcher);
    }

}
