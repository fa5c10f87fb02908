/*
 * Shows a bottom sheet that filters venue reviews by star rating. The venue and the current filter
 * come in as arguments, and onCreate copies them into fields and puts the filter into a LiveData
 * shared by every rating row. getList builds one row per rating from 5 down to 1, each with its
 * count text and percentage, followed by a cancel row. A tap on any row goes through setFilter,
 * which updates the shared value, publishes it on a shared subject, and closes the sheet.
 */
package com.evvovel.appandroid.androidx.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.livefront.bridge.Bridge;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.data.VenueRatingBarValue;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataPadding;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataVenueRatingBar;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataVenueReviewsFilterCancel;
import com.evvovel.appandroid.androidx.fragment.support.AppBottomSheetDialogMListFragment;
import com.evvovel.appandroid.data.DataManager;
import com.evvovel.appandroid.fragment.glue.Glue;
import com.evvovel.common.model.singlevenue.SingleVenueResult;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

import java.util.ArrayList;
import java.util.List;

public class VenueReviewsFilterFragment extends AppBottomSheetDialogMListFragment {
	//---------------------------------------------------------------------------------------------------------------------------
	// Static
	//---------------------------------------------------------------------------------------------------------------------------
	
	public static final String ARG_VENUE = "ARG_VENUE";
	public static final String ARG_FILTER = "ARG_FILTER";
	
	/**
	 * getList reads the rating counts from this venue, so it has to be set by the time the list is
	 * built.
	 */
	SingleVenueResult mVenue;
	
	/**
	 * Holds the selected rating; setFilter uses 0 when the cancel row is tapped.
	 */
	int filter;
	
	//---------------------------------------------------------------------------------------------------------------------------
	// Initialization
	//---------------------------------------------------------------------------------------------------------------------------
	
	public static VenueReviewsFilterFragment newInstance(SingleVenueResult venue, int filter) {
		// The venue goes in as a Parcelable and the filter as an int, and onCreate reads them back
		// under the same keys.
		VenueReviewsFilterFragment fragment = new VenueReviewsFilterFragment();
		Bundle args = new Bundle();
		args.putParcelable(ARG_VENUE, venue);
		args.putInt(ARG_FILTER, filter);
		fragment.setArguments(args);
		return fragment;
	}
	
	//region Setup
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets the Bridge library restore whatever state it saved for this fragment in
		// onSaveInstanceState.
		Bridge.restoreInstanceState(this, savedInstanceState);
		// The block runs only when the arguments still hold entries.
		if(getArguments() != null && getArguments().keySet() != null && getArguments().keySet().size() > 0) {
			mVenue = getArguments().getParcelable(ARG_VENUE);
			filter = getArguments().getInt(ARG_FILTER);

			// Clearing the bundle after reading it means a later onCreate with these same
			// arguments skips the block, so the fields keep whatever values they had.
			getArguments().clear();
		}
		// Every rating row gets this same LiveData, so one value tells all of them which rating is
		// selected.
		lastFilter.setValue(filter);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bridge.saveInstanceState(this, outState);
	}
	//endregion

	//region Init
	@Override
	protected void initView(View root) {
		
		super.initView(root);
		
		updateList();
		
	}
	//endregion
	
	//---------------------------------------------------------------------------------------------------------------------------
	// RecyclerView
	// ---------------------------------------------------------------------------------------------------------------------------

	private MutableLiveData<Integer> lastFilter= new MutableLiveData<>();
	
	@Override
	protected List<AdapterDataGenericElement> getList() {

		List<AdapterDataGenericElement> all = new ArrayList<>();

		Integer onTop;
		// The list starts with a 37.5 padding row, then alternates rating rows with 24 padding
		// rows in the order 5, 4, 3, 2, 1, and ends with the cancel row.
		all.add(new AdapterDataPadding(Double.valueOf(37.5)));
		// For each rating, the count text comes from that rating's count, and the percentage comes
		// from that count together with the venue's total review count.
		all.add(new AdapterDataVenueRatingBar(new VenueRatingBarValue(lastFilter, 5, DataManager.getStringForRatingCounts(mVenue.getReviewRatingCounts().get5()),
				DataManager.getPercentageForRatingCounts(mVenue.getReviewsCount(),mVenue.getReviewRatingCounts().get5()),
				new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setFilter(5);
			}
		})));

		onTop=24;
		all.add(new AdapterDataPadding(onTop));
		all.add(new AdapterDataVenueRatingBar(new VenueRatingBarValue(lastFilter, 4, DataManager.getStringForRatingCounts(mVenue.getReviewRatingCounts().get4()),
				DataManager.getPercentageForRatingCounts(mVenue.getReviewsCount(),mVenue.getReviewRatingCounts().get4()), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setFilter(4);
			}
		})));

		all.add(new AdapterDataPadding(onTop));
		all.add(new AdapterDataVenueRatingBar(new VenueRatingBarValue(lastFilter, 3, DataManager.getStringForRatingCounts(mVenue.getReviewRatingCounts().get3()),
				DataManager.getPercentageForRatingCounts(mVenue.getReviewsCount(), mVenue.getReviewRatingCounts().get3()), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setFilter(3);
			}
		})));

		all.add(new AdapterDataPadding(onTop));
		all.add(new AdapterDataVenueRatingBar(new VenueRatingBarValue(lastFilter, 2, DataManager.getStringForRatingCounts(mVenue.getReviewRatingCounts().get2()),
				DataManager.getPercentageForRatingCounts(mVenue.getReviewsCount(), mVenue.getReviewRatingCounts().get2()), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setFilter(2);
			}
		})));

		all.add(new AdapterDataPadding(onTop));
		all.add(new AdapterDataVenueRatingBar(new VenueRatingBarValue(lastFilter, 1, DataManager.getStringForRatingCounts(mVenue.getReviewRatingCounts().get1()),
				DataManager.getPercentageForRatingCounts(mVenue.getReviewsCount(), mVenue.getReviewRatingCounts().get1()), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setFilter(1);
			}
		})));

		// The cancel row sends 0, which is the value for clearing the rating filter.
		all.add(new AdapterDataVenueReviewsFilterCancel(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setFilter(0);
			}
		}));

		return all;
	}

	/**
	 * Updates the field and the shared LiveData, sends the value to Glue's review-filter subject
	 * for any subscribers, and then dismisses before notifying the listener.
	 */
	private void setFilter(int filter){
		this.filter=filter;
		lastFilter.postValue(filter);
		Glue.reviewFilterSelectionSubject.onNext(filter);
		dismiss();
		if(listener!=null)
			listener.onDismiss();
	}
	
	@Override
	protected int getLayoutResourceId() {
		return R.layout.fragment_venue_reviews_filter;
	}
	
}
