/*
 * Holds the title text view of a product row, looked up once under row_product_text when the
 * holder is created.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderProduct extends RecyclerView.ViewHolder {

	private final View mView;
	public final TextView title;

	public ViewHolderProduct(View view) {
		super(view);
		mView = view;
		title = mView.findViewById(R.id.row_product_text);
	}
}
