/*
 * Holds the text view of one language row, looked up from the row view once, when the holder is
 * created.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderLanguage extends RecyclerView.ViewHolder {

	private final View mView;
	public final TextView text;

	public ViewHolderLanguage(View view) {
		super(view);
		mView = view;
		text = mView.findViewById(R.id.row_language);
	}
}
