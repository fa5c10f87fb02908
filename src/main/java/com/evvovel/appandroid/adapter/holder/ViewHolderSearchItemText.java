/*
 * Holds the icon image and text views of a search item row, both looked up once from the row view
 * when the holder is created, for the adapter.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderSearchItemText extends RecyclerView.ViewHolder {

	private final View mView;
	public final ImageView image;
	public final TextView text;

	public ViewHolderSearchItemText(View view) {
		super(view);
		mView = view;
		image = mView.findViewById(R.id.row_search_item_icon);
		text = mView.findViewById(R.id.row_search_item_text);
	}
}
