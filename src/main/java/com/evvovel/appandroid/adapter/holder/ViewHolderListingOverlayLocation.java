/*
 * Holds the text and icon views of a location row in the listing overlay, both looked up once from
 * the row view when the holder is created, for the adapter to fill.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;

public class ViewHolderListingOverlayLocation extends RecyclerView.ViewHolder {

	private final View mView;
	public final TextView text;
	public final ImageView icon;

	public ViewHolderListingOverlayLocation(View view) {
		super(view);
		mView = view;
		text = mView.findViewById(R.id.row_listing_overlay_location_text);
		icon = mView.findViewById(R.id.row_listing_overlay_location_icon);
	}
}
