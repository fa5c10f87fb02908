/*
 * Holds the LinearLayout container of a padding row, looked up once so the adapter can reach it
 * when binding the row.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderPadding extends RecyclerView.ViewHolder {

	private final View mView;
	public final LinearLayout container;

	public ViewHolderPadding(View view) {
		super(view);
		mView = view;
		container = mView.findViewById(R.id.row_padding_container);
	}

}
