/*
 * Holds a phone number row with separate edit fields for the prefix and the number, each given its
 * own text watcher, plus a title button with its label.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.utils.AdapterDataTextWatcher;

public class ViewHolderPhoneEdit extends AbstractViewHolderEdit {

	private final View mView;
	/**
	 * Kept so the adapter can reach the prefix watcher, just as the number's watcher sits in the
	 * inherited field.
	 */
	public AdapterDataTextWatcher adapterDataTextWatcherPrefix;
	public final EditText prefixText;
	public final RelativeLayout titleButton;
	public final TextView titleButtonText;

	public ViewHolderPhoneEdit(View view, AdapterDataTextWatcher adapterDataTextWatcher, AdapterDataTextWatcher adapterDataTextWatcherPrefix) {
		super(view);
		mView = view;
		title = mView.findViewById(R.id.row_phone_edit_title);
		editText = mView.findViewById(R.id.row_phone_edit_editable);
		prefixText = mView.findViewById(R.id.row_phone_edit_editable_prefix);
		separator = mView.findViewById(R.id.row_phone_edit_separator);
		titleButton = mView.findViewById(R.id.row_phone_edit_title_button);
		titleButtonText = mView.findViewById(R.id.row_text_edit_title_button_text);
		this.adapterDataTextWatcher = adapterDataTextWatcher;
		// Both watchers are attached only at construction: edits to the number go to
		// adapterDataTextWatcher and edits to the prefix go to adapterDataTextWatcherPrefix.
		editText.addTextChangedListener(adapterDataTextWatcher);
		this.adapterDataTextWatcherPrefix = adapterDataTextWatcherPrefix;
		prefixText.addTextChangedListener(adapterDataTextWatcherPrefix);

	}

}
