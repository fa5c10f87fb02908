/*
 * Works like ViewHolderLoading but looks up its BounceCircles view under
 * row_loading_center_bounceCircles, so it fits that other layout.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.BounceCircles;

public class ViewHolderLoadingCenter extends RecyclerView.ViewHolder {

	private final View mView;
	public final BounceCircles bounceCircles;

	public ViewHolderLoadingCenter(View view) {
		super(view);
		mView = view;
		bounceCircles = mView.findViewById(R.id.row_loading_center_bounceCircles);
	}
}
