/*
 * Exposes a nested RecyclerView found inside a row, so the adapter can show a second, horizontal
 * list within it.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderHorizontalRecyclerView extends RecyclerView.ViewHolder {

	private final View mView;
	public final RecyclerView list;

	public ViewHolderHorizontalRecyclerView(View view) {
		this(R.id.row_horizontal_recyclerview, view);
	}

	/**
	 * Lets a layout whose nested list has another id reuse this holder; the one-argument
	 * constructor passes row_horizontal_recyclerview.
	 */
	public ViewHolderHorizontalRecyclerView(int element, View view) {
		super(view);
		mView = view;
		list = mView.findViewById(element);
	}

}
