/*
 * Holds a password entry row: it fills the title, edit text and separator fields inherited from
 * AbstractViewHolderEdit and adds a button with its own label.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.utils.AdapterDataTextWatcher;

public class ViewHolderPasswordTextEdit extends AbstractViewHolderEdit {

	private final View mView;
	public final RelativeLayout button;
	public final TextView buttonText;

	public ViewHolderPasswordTextEdit(View view, AdapterDataTextWatcher adapterDataTextWatcher) {
		super(view);
		mView = view;
		title = mView.findViewById(R.id.row_text_edit_title);
		editText = mView.findViewById(R.id.row_text_edit_editable);
		separator = mView.findViewById(R.id.row_text_edit_separator);
		this.adapterDataTextWatcher = adapterDataTextWatcher;
		// The watcher is attached only here, at construction, so binding the holder to another
		// item does not add a second listener from this class.
		editText.addTextChangedListener(adapterDataTextWatcher);
		button = mView.findViewById(R.id.row_password_edit_button);
		buttonText = mView.findViewById(R.id.row_password_edit_button_text);
	}

}
