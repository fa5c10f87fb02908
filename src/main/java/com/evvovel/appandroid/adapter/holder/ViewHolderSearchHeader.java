/*
 * Holds the prompt text view of a search header row; unlike most holders here, the row view itself
 * is also public.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderSearchHeader extends RecyclerView.ViewHolder {

	public final View mView;
	public final TextView prompt;

	public ViewHolderSearchHeader(View view) {
		super(view);
		mView = view;
		prompt = mView.findViewById(R.id.row_search_prompt);
	}
}
