/*
 * Holds the text view of a time row in the listing overlay, looked up once so the adapter can set
 * its text directly.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderListingOverlayTime extends RecyclerView.ViewHolder {

	private final View mView;
	public final TextView text;

	public ViewHolderListingOverlayTime(View view) {
		super(view);
		mView = view;
		text = mView.findViewById(R.id.row_listing_overlay_time_text);
	}
}
