/*
 * Holds the BounceCircles view of a loading row, looked up under row_loading_bounceCircles so the
 * adapter can reach it when binding.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.BounceCircles;

public class ViewHolderLoading extends RecyclerView.ViewHolder {

	private final View mView;
	public final BounceCircles bounceCircles;

	public ViewHolderLoading(View view) {
		super(view);
		mView = view;
		bounceCircles = mView.findViewById(R.id.row_loading_bounceCircles);
	}
}
