/*
 * Holds the text view and check image of a selection row, both looked up once from the row view;
 * the text view is found under row_profilation_selection_tos.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderProfilationSelection extends RecyclerView.ViewHolder {

	private final View mView;
	public final TextView text;
	public final ImageView check;

	public ViewHolderProfilationSelection(View view) {
		super(view);
		mView = view;
		text = mView.findViewById(R.id.row_profilation_selection_tos);
		check = mView.findViewById(R.id.row_profilation_selection_check);
	}
}
