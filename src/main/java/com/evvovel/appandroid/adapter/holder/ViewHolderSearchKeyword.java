/*
 * Holds the LinearLayout container of a search keyword row, looked up once under
 * row_search_keyword_container so the adapter can reach it.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderSearchKeyword extends RecyclerView.ViewHolder {

	private final View mView;
	public final LinearLayout linear;

	public ViewHolderSearchKeyword(View view) {
		super(view);
		mView = view;
		linear = mView.findViewById(R.id.row_search_keyword_container);
	}

}
