/*
 * Binds a two-field credit card row, an expiry field and a CVV field, each with its own title and
 * separator, and attaches a separate text watcher to each EditText at construction. The expiry
 * side uses the inherited title, editText, separator and adapterDataTextWatcher fields, and the
 * CVV side uses the fields declared here.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.utils.AdapterDataTextWatcher;

public class ViewHolderCreditCardExpireCvvEdit extends AbstractViewHolderEdit {

    public final EditText cvvText;
    public final View separator2;
    public final TextView cvvTitle;

    /**
     * Public like the inherited expiry watcher, so code holding the row can reach the CVV watcher
     * on its own.
     */
    public AdapterDataTextWatcher adapterDataTextWatcherCvv;

    private final View mView;

    public ViewHolderCreditCardExpireCvvEdit(View itemView, AdapterDataTextWatcher adapterDataTextWatcher, AdapterDataTextWatcher adapterDataTextWatcherCvv) {
        super(itemView);
        mView = itemView;

        title = itemView.findViewById(R.id.row_text_edit_credit_card_expire_cvv_expire_title);
        editText = itemView.findViewById(R.id.row_text_edit_credit_card_expire_cvv_expire_text);
        cvvText = itemView.findViewById(R.id.row_text_edit_credit_card_expire_cvv_cvv_text);
        separator = itemView.findViewById(R.id.row_text_edit_credit_card_expire_cvv_separator_left);
        separator2 = itemView.findViewById(R.id.row_text_edit_credit_card_expire_cvv_separator_right);
        cvvTitle = itemView.findViewById(R.id.row_text_edit_credit_card_expire_cvv_cvv_title);

        this.adapterDataTextWatcher = adapterDataTextWatcher;
        editText.addTextChangedListener(adapterDataTextWatcher);

        // Each EditText gets its own watcher; sharing one would route expiry and CVV edits into
        // the same handler.
        this.adapterDataTextWatcherCvv = adapterDataTextWatcherCvv;
        cvvText.addTextChangedListener(adapterDataTextWatcherCvv);
    }

}
