/*
 * Second search step, where the user picks either a day or the "non so" option, plus a time
 * window, and then continues. From the normal flow it pushes step 3 with the choices. When opened
 * from the listing, it reruns the venue search with the new choices, updates the cached listing
 * and goes back. Arguments are read once in onCreate into @State fields, which Bridge saves and
 * restores. onCreateView links the toggle, the calendar and the time component through shared
 * MutableLiveData fields, and goToStep3 reads those fields when the user continues.
 */
package com.evvovel.appandroid.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.livefront.bridge.Bridge;
import com.segment.analytics.Properties;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.BounceCircles;
import com.evvovel.appandroid.component.button.GreenToggleButton;
import com.evvovel.appandroid.component.button.StateButtonValue;
import com.evvovel.appandroid.component.horizontalCalendar.HorizontalCalendarComponent;
import com.evvovel.appandroid.component.searchTime.SearchTimeComponent;
import com.evvovel.appandroid.data.DataCache;
import com.evvovel.appandroid.data.ListingData;
import com.evvovel.appandroid.fragment.data.FragmentTitle;
import com.evvovel.appandroid.net.RESTClient.APIClientManager;
import com.evvovel.appandroid.net.RESTClient.ResultsListener;
import com.evvovel.appandroid.net.RESTClient.model.result.wrapper.VenuesCallResultWithInfo;
import com.evvovel.common.analytics.UalaAnalytics;
import com.evvovel.common.kb.GpsKb;
import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;

import icepick.State;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;

public class SearchStep2Fragment extends AdapterDataGenericFragment {

	/**
	 * Also written into the step 3 Bundle, always as false from this screen.
	 */
	public static final String ARG_FROM_LISTING = "ARG_FROM_LISTING";
	public static final String ARG_TOKENS = "ARG_TOKENS";
	@State ArrayList<TreatmentsCallResult> mTreatmentsToken;
	@State boolean mFromListing;

	/**
	 * True while no specific day is chosen. The toggle's click sets it true, and the selectedDate
	 * observer sets it false when a non-null date arrives.
	 */
	private MutableLiveData<Boolean> nonSoSelected = new MutableLiveData<>();
	private MutableLiveData<Date> selectedDate = new MutableLiveData<>();
	/**
	 * One-shot flag. It is set only when reopening from the listing with a stored day, and the
	 * next selectedDate change clears it.
	 */
	private boolean shouldScrollToCurrentDate = false;
	private MutableLiveData<String> selectedStartTime = new MutableLiveData<>();
	private MutableLiveData<String> selectedEndTime = new MutableLiveData<>();
	private View continueButton;
	private GreenToggleButton nonSoButton;
	private BounceCircles loading;
	private Button annullaButton;
	private FrameLayout loadingContainer;
	private HorizontalCalendarComponent horizontalCalendarComponent;
	private SearchTimeComponent searchTimeComponent;
	private LinearLayout topBar;
	private LinearLayout topBarSmall;
	private RelativeLayout stepComponentContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bridge.restoreInstanceState(this, savedInstanceState);
		// Arguments are consumed once and then cleared, so a later onCreate with the same
		// arguments Bundle skips this block and keeps the values Bridge restored.
		if(getArguments() != null && getArguments().keySet() != null && getArguments().keySet().size() > 0) {
			this.mTreatmentsToken = getArguments().getParcelableArrayList(ARG_TOKENS);
			this.mFromListing = getArguments().getBoolean(ARG_FROM_LISTING);
			getArguments().clear();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bridge.saveInstanceState(this, outState);
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.fragment_search_step_2;
	}

	@Override
	protected void initView(View mainView) {
		super.initView(mainView);

		hideSoftInputBase();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View retValue = inflater.inflate(getLayoutResourceId(), container, false);

		onCreateViewSuperInit(retValue);

		View closeButton = retValue.findViewById(R.id.fragment_search_step_2_close);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goHome();
			}
		});

		stepComponentContainer = retValue.findViewById(R.id.fragment_search_stepComponent_container);
		stepComponentContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goBack();
			}
		});


		topBar = retValue.findViewById(R.id.fragment_search_step_2_topbar);
		topBarSmall = retValue.findViewById(R.id.fragment_search_step_2_topbar_small);
		annullaButton = retValue.findViewById(R.id.fragment_search_step_2_annulla);
		annullaButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goBack();
			}
		});
		loadingContainer = retValue.findViewById(R.id.fragment_search_step_2_loading_container);
		loading = retValue.findViewById(R.id.fragment_search_step_2_loading);

		// Check la modalità selezionata
		// se nulla è stato selezionato si imposta per default su non-so
		if(nonSoSelected.getValue() == null) {
			nonSoSelected.postValue(true);
		}
		nonSoButton = retValue.findViewById(R.id.nonSoButton);
		// Choosing "non so" also clears the date. The observer ignores a null date, so the toggle
		// stays on.
		nonSoButton.setValue(new  StateButtonValue(getString(R.string.non_so), new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				nonSoSelected.postValue(true);
				selectedDate.postValue(null);
			}
		}, nonSoSelected, this));

		horizontalCalendarComponent = retValue.findViewById(R.id.horizontalCalendarComponent);
		horizontalCalendarComponent.setSelectedDate(selectedDate);

		// Tied to the view lifecycle, so each rebuilt view registers a fresh observer and the old
		// one is dropped.
		selectedDate.observe(getViewLifecycleOwner(), new Observer<Date>() {
			@Override
			public void onChanged(Date date) {
				// Se è stata selezionato una data viene impostato il nonSo a false
				if(date != null) {
					nonSoSelected.postValue(false);
				}

				// Scrolla il calendario fino alla data corrente
				if(shouldScrollToCurrentDate) {
					horizontalCalendarComponent.scrollToCurrentDate();
					shouldScrollToCurrentDate = false;
				}
			}
		});

		ListingData listingData = DataCache.getInstance().getListingData(context);

		// Listing times are used only when both exist. Otherwise the default 07:00–23:00 window
		// applies, which goToStep3 treats as no time filter.
		if(mFromListing) {
			if (listingData.getFromTime() != null && listingData.getToTime() != null) {
				selectedStartTime.setValue(listingData.getFromTime());
				selectedEndTime.setValue(listingData.getToTime());
			}
			else {
				selectedStartTime.setValue("07:00");
				selectedEndTime.setValue("23:00");
			}
		}
		else {
			selectedStartTime.setValue("07:00");
			selectedEndTime.setValue("23:00");
		}

		searchTimeComponent = retValue.findViewById(R.id.searchTimeComponent);
		searchTimeComponent.setSelectedStartTime(selectedStartTime);
		searchTimeComponent.setSelectedEndTime(selectedEndTime);

        continueButton = retValue.findViewById(R.id.continueButton);
        // Fades the button in over 500 ms after a 500 ms delay.
        continueButton.setAlpha(0);
        continueButton.animate().alpha(1).setDuration(500).setStartDelay(500).start();
		continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goToStep3();
			}
		});

		// From the listing, the compact top bar is shown and the listing's day is preselected. The
		// calendar then scrolls to it on the next observer call.
		if(mFromListing) {
			topBar.setVisibility(View.GONE);
			topBarSmall.setVisibility(View.VISIBLE);

			if(listingData.getWhen() != null) {
				shouldScrollToCurrentDate = true;
				selectedDate.postValue(listingData.getWhen());
			}
		}

		trackScreen(R.string.analytics_screen_search_timing_2);
		sendAnalytics();

		return retValue;
	}

	private void sendAnalytics() {

		Properties props = new Properties();
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		// CurrentDateAvailable is false when today is Monday or Sunday. For example, on a Sunday
		// the property is false, and on a Wednesday it is true.
		boolean isClosedOnMonday = cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY;
		boolean isClosedOnSunday = cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;

		props.put("CurrentDateAvailable", !isClosedOnMonday && !isClosedOnSunday);


		new UalaAnalytics(context).screen("Search_Date", props);
	}


	private void goToStep3() {
		final Date date = selectedDate.getValue();
		String fromDateTemmp = selectedStartTime.getValue();
		String toDateTemmp = selectedEndTime.getValue();
		// The full default window is sent as no time filter. For example, 07:00–23:00 becomes null
		// and null, while 07:00–22:00 is kept. Both ends must match.
		if(fromDateTemmp != null && fromDateTemmp.equalsIgnoreCase("07:00") && toDateTemmp != null && toDateTemmp.equalsIgnoreCase("23:00")) {
			fromDateTemmp = null;
			toDateTemmp = null;
		}
		final String fromDate = fromDateTemmp;
		final String toDate = toDateTemmp;

		// Se è stata selezionata una modifica
		if(mFromListing) {
			loadingContainer.setVisibility(View.VISIBLE);
			loading.startAnimation();

			final FastDateFormat simpleDateFormat = FastDateFormat.getInstance("yyyy-MM-dd");
			final ListingData listingData = DataCache.getInstance().getListingData(context);
			APIClientManager.getInstance(context).venues(listingData.getArea() != null ? listingData.getArea().getName() : null, listingData.getTreatmentsId(), 0, listingData.getArea() == null ? GpsKb.lastLocation : null, date != null ? simpleDateFormat.format(date) : null, DataCache.getInstance().getFilterData(), fromDate, toDate, new ResultsListener<VenuesCallResultWithInfo>() {
				@Override
				public void onSuccess(VenuesCallResultWithInfo venues) {
					// Verifica sia ancora attivo il listener
					if(mListener != null) {
						// The listing is updated only after a successful call, so a failed request
						// leaves the cached day and times untouched.
						listingData.setWhen(date);
						listingData.setFromTime(fromDate);
						listingData.setToTime(toDate);
						listingData.setWhen(date);
						listingData.setVenuesCallResult(venues);
						DataCache.getInstance().setListingData(context, listingData, DataCache.DataUpdateReason.push);

						// Torna al listing aggiornato
						goBack();
					}
				}

				@Override
				public void onFailure(Throwable t) {
					// On failure the loader is hidden and the screen stays open, so the user can
					// try again.
					loadingContainer.setVisibility(View.GONE);
					loading.stopAnimation();
				}
			});
		}
		else {
			// The normal flow passes the treatment tokens, the day, and the from/to times to step
			// 3. The day is null for "non so", and the times are null for the default window.
			final Bundle bundle = new Bundle();
			bundle.putString("title", FragmentTitle.search_step_3.name());
			bundle.putParcelableArrayList(ARG_TOKENS, mTreatmentsToken);
			bundle.putSerializable("ARG_DATE", date);
			bundle.putBoolean(ARG_FROM_LISTING, false);
			bundle.putString("ARG_FROM_TIME", fromDate);
			bundle.putString("ARG_TO_TIME", toDate);
			pushFragment(R.id.searchStep3Fragment, bundle);
		}
	}
}
