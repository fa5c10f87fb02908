/*
 * Lets the user pick where to search. It shows a near-me entry, popular areas and recent searches,
 * or, once the query has more than two non-blank characters, the areas and Google Places results
 * that match it. Text from the edit field goes into a PublishSubject, is throttled to at most one
 * value per 300 ms, and then runs search on the main thread. search calls googlePlace and then
 * availableAreas, stores both results and rebuilds the list through getList. Picking an entry
 * builds a new SearchGlueState that keeps the current treatments and times, stores it in
 * SearchGlue, and passes it to the host ISearchActivity through endSearch.
 */
package com.evvovel.search.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.transition.TransitionInflater;

import com.google.android.libraries.places.api.model.Place;
import com.evvovel.auth.adapter.model.AdapterDataHorizontalRecyclerView;
import com.evvovel.booking.androidx.support.NoTextProgressDialog;
import com.evvovel.booking.kb.tracker.Tracker;
import com.evvovel.booking.kb.tracker.data.TrackingData;
import com.evvovel.booking.kb.tracker.data.TrackingType;
import com.evvovel.booking.net.RESTClient.model.AlgoliaPlace;
import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallCoords;
import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallResult;
import com.evvovel.common.adapter.model.AdapterDataPadding;
import com.evvovel.common.adapter.model.AdapterDataText;
import com.evvovel.common.adapter.model.text.TextValue;
import com.evvovel.common.fragment.support.BridgeDefaultMListFragment;
import com.evvovel.common.kb.FontKb;
import com.evvovel.common.kb.GpsKb;
import com.evvovel.common.kb.StaticCache;
import com.evvovel.common.net.ResultsListener;
import com.evvovel.search.R;
import com.evvovel.search.adapter.data.SearchAreaItemValue;
import com.evvovel.search.adapter.model.AdapterDataNearIcon;
import com.evvovel.search.adapter.model.AdapterDataSearchAreaItem;
import com.evvovel.search.adapter.model.AdapterDataSearchAreaItemHorizontal;
import com.evvovel.search.databinding.UalaSearchFragmentSearchStep3Binding;
import com.evvovel.search.fragment.glue.SearchGlue;
import com.evvovel.search.fragment.glue.SearchGlueState;
import com.evvovel.search.holder.ViewHolderSearchBasicEditText;
import com.evvovel.search.holder.data.EditTextValue;
import com.evvovel.search.model.GooglePlacesSearch;
import com.evvovel.search.net.RESTClient.APIClientManager;
import com.evvovel.search.net.RESTClient.model.geocode.GeocodeResponse;
import com.evvovel.search.support.ISearchActivity;
import com.evvovel.search.support.SearchFlow;
import com.evvovel.search.utils.MutableLiveDataUtils;

import icepick.State;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import it.matteocorradin.tsupportlibrary.ActivityContextCallable;
import it.matteocorradin.tsupportlibrary.SizeUtils;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public class SearchStep3 extends BridgeDefaultMListFragment {
    /**
     * Read from the ARG_SEARCH_FLOW argument. step3 shows the skip button and gives Next the
     * "cerca" label. endSearch passes it on and falls back to SearchFlow.all when it is null.
     */
    @State
    SearchFlow searchFlow;
    /**
     * Popular areas from an availableAreas call made with a null query. null means not loaded yet,
     * and that is the only case in which loadAreas fetches. Next picks its first item.
     */
    @State
    ArrayList<AvailableAreasCallResult> availableAreasCallResult;
    /**
     * Last text seen from the edit field. The observer compares new text against it
     * case-insensitively, and getList uses it to choose between the default view and the results
     * view.
     */
    @State
    String currentSearchQuery;
    @State
    ArrayList<AvailableAreasCallResult> currentSearchResult;
    @State
    ArrayList<GooglePlacesSearch> currentGooglePlacesResult;
    /**
     * Query of the most recent request sent. Responses whose query differs from it are dropped.
     */
    @State
    String lastQuery;

    private UalaSearchFragmentSearchStep3Binding binding;
    private Disposable searchQueryDisposable;
    /**
     * Carries each changed query to the throttled subscription that runs search.
     */
    private PublishSubject<String> currentSearchQueryPS = PublishSubject.create();
    private EditTextValue searchTextValue;
    private ViewHolderSearchBasicEditText basicEditTextHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read once and then cleared. A recreated fragment therefore skips this
        // block, and searchFlow keeps its current value instead of being read again.
        if (getArguments() != null && getArguments().keySet() != null && getArguments().keySet().size() > 0) {
            searchFlow = (SearchFlow) getArguments().getSerializable("ARG_SEARCH_FLOW");
            getArguments().clear();
        }
    }

    @Override
    protected void onCreateViewSuperInit(View view) {
        super.onCreateViewSuperInit(view);

        binding = UalaSearchFragmentSearchStep3Binding.bind(view);

        binding.topBar.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReady(new ActivityContextCallable() {
                    @Override
                    public void call(Activity activity, Context context) {
                        hideSoftInputBase();
                        goBack();
                    }
                });
            }
        });

        MutableLiveData<Boolean> isEnabled = new MutableLiveData<>();
        isEnabled.setValue(true);
        // The field starts with the saved currentSearchQuery, or "" when none is saved, so typed
        // text reappears after recreation. isEnabled is fixed at true.
        searchTextValue = new EditTextValue("",
                getString(R.string.cerca_step3_hint),
                MutableLiveDataUtils.mutableLiveDataFromString((currentSearchQuery) == null ? "" : currentSearchQuery),
                new MutableLiveData<EditTextValue.Status>(),
                EditTextValue.EditTextType.TEXT,
                null, isEnabled,
                null);

        basicEditTextHolder = new ViewHolderSearchBasicEditText(getContext(), getViewLifecycleOwner(), binding.topBar.editText, searchTextValue);

        ViewCompat.setTransitionName(binding.topBar.back, "back");
        ViewCompat.setTransitionName(binding.line, "line");

        setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.move));
        setSharedElementReturnTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.move));
        setExitTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.slide_left));
        // Holds the enter transition until the list has had a layout pass. A post on the list at
        // the end of this method starts it.
        postponeEnterTransition();


        searchTextValue.getValue().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Only a real change emits. "Rom" to "rom" emits nothing, while "Rom" to "Roma"
                // emits "Roma". When the observer first gets the initial "" with no saved query,
                // it stores "" and emits it, and search("") then clears the results.
                if (currentSearchQuery == null || !currentSearchQuery.equalsIgnoreCase(s)) {
                    currentSearchQuery = s;
                    currentSearchQueryPS.onNext(currentSearchQuery);
                }
            }
        });

        // This method runs each time a view is created for the same fragment instance, so any
        // earlier subscription is disposed first and only one subscription feeds search.
        if (searchQueryDisposable != null && !searchQueryDisposable.isDisposed()) {
            searchQueryDisposable.dispose();
        }
        // throttleLatest passes the first value at once and then at most the latest value per 300
        // ms window. Typing "r", "ro", "rom" quickly sends "r" and then "rom". The timed operator
        // delivers on an RxJava scheduler thread, so search is posted to the main looper.
        searchQueryDisposable = currentSearchQueryPS.throttleLatest(300, TimeUnit.MILLISECONDS)
                .subscribe(s -> {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            search(s);
                        }
                    });
                }, throwable -> {});

        binding.skip.setTypeface(FontKb.getInstance().SemiboldFont());
        binding.skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReady(new ActivityContextCallable() {
                    @Override
                    public void call(Activity activity, Context context) {
                        hideSoftInputBase();
                        goBack();
                    }
                });
            }
        });
        binding.next.setTypeface(FontKb.getInstance().SemiboldFont());
        binding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReady(new ActivityContextCallable() {
                    @Override
                    public void call(Activity activity, Context context) {
                        // Continues with the first popular area. Does nothing while the list is
                        // unloaded or empty.
                        if (availableAreasCallResult != null && availableAreasCallResult.size() > 0) {
                            continueWithArea(availableAreasCallResult.get(0));
                        }
                    }
                });
            }
        });

        // The step3 flow keeps skip visible and labels Next "cerca". Every other flow hides skip.
        // Both show back and hide the dummy view.
        if (searchFlow == SearchFlow.step3) {
            binding.next.setText(R.string.cerca);
            binding.topBar.back.setVisibility(View.VISIBLE);
            binding.topBar.dummyView.setVisibility(View.GONE);
        } else {
            binding.skip.setVisibility(View.GONE);
            binding.topBar.back.setVisibility(View.VISIBLE);
            binding.topBar.dummyView.setVisibility(View.GONE);
        }

        binding.list.post(new Runnable() {
            @Override
            public void run() {
                startPostponedEnterTransition();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setItemAnimator(null);

        // Hide the bottom buttons while the soft keyboard is open
        KeyboardVisibilityEvent.setEventListener(
                getActivity(),
                getViewLifecycleOwner(),
                new KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean isOpen) {
                        if (isOpen) {
                            binding.bottomContainer.setVisibility(View.INVISIBLE);
                        } else {
                            binding.bottomContainer.setVisibility(View.VISIBLE);
                        }
                    }
                });

        // Because loadAreas only fetches when the area list is null, a restored list is reused
        // without a new request.
        loadAreas();
    }

    /**
     * Fetches the unfiltered area list once. On success it stores a copy and rebuilds the list
     * scrolled to the top. A null result leaves the field null. On failure it calls itself again,
     * so it repeats the request until one succeeds.
     */
    private void loadAreas() {
        if (availableAreasCallResult == null) {
            isReady(new ActivityContextCallable() {
                @Override
                public void call(Activity activity, Context context) {
                    APIClientManager.getInstance().availableAreas(context, null, new ResultsListener<List<AvailableAreasCallResult>>() {
                        @Override
                        public void onSuccess(List<AvailableAreasCallResult> result) {
                            if (result != null) {
                                // Copied into an ArrayList because the @State field is declared as
                                // one.
                                availableAreasCallResult = new ArrayList<>(result);
                                isReady(new ActivityContextCallable() {
                                    @Override
                                    public void call(Activity activity, Context context) {
                                        updateList();
                                        // The scroll is posted so it runs after the adapter has
                                        // applied the rebuilt items.
                                        binding.list.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                binding.list.scrollToPosition(0);
                                            }
                                        });
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            loadAreas();
                        }
                    });
                }
            });
        }
    }

    /**
     * Either clears the results or requests Places and then areas for the query. The newest query
     * always wins when responses arrive out of order.
     */
    private void search(String query) {
        isReady(new ActivityContextCallable() {
            @Override
            public void call(Activity activity, Context context) {
                // The trimmed length decides the branch. " ro " trims to "ro", length 2, and
                // clears both result lists so getList falls back to the default view. "rom",
                // length 3, is searched.
                if (query.trim().equalsIgnoreCase("") || query.trim().length() <= 2) {
                    currentSearchResult = null;
                    currentGooglePlacesResult = null;
                    updateList();
                } else {
                    // Recorded before the requests are sent, so later responses can be matched
                    // against the newest query.
                    lastQuery = query;
                    APIClientManager.getInstance().googlePlace(context, query, new ResultsListener<List<GooglePlacesSearch>>() {
                        @Override
                        public void onSuccess(List<GooglePlacesSearch> googlePlacesSearches) {
                            // The area request starts only after Places succeeds. A Places failure
                            // runs no area search and leaves the previous results on screen.
                            APIClientManager.getInstance().availableAreas(context, query, new ResultsListener<List<AvailableAreasCallResult>>() {
                                @Override
                                public void onSuccess(List<AvailableAreasCallResult> result) {
                                    // Drops stale responses. If "rom" and then "roma" are sent,
                                    // lastQuery is already "roma" when the "rom" answers arrive,
                                    // so those are ignored. A null list from either source leaves
                                    // that source's earlier results in place.
                                    if (lastQuery == null || lastQuery.equalsIgnoreCase(query)) {
                                        if (result != null) {
                                            currentSearchResult = new ArrayList<>(result);
                                        }
                                        if (googlePlacesSearches != null) {
                                            currentGooglePlacesResult = new ArrayList<>(googlePlacesSearches);
                                        }
                                        isReady(new ActivityContextCallable() {
                                            @Override
                                            public void call(Activity activity, Context context) {
                                                updateList();
                                                binding.list.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        binding.list.scrollToPosition(0);
                                                    }
                                                });
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                }
                            });
                        }

                        @Override
                        public void onFailure(Throwable e) {

                        }
                    });

                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the throttled subscription together with the fragment.
        if (searchQueryDisposable != null && !searchQueryDisposable.isDisposed()) {
            searchQueryDisposable.dispose();
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.uala_search_fragment_search_step_3;
    }

    @Override
    protected int getRecyclerViewResourceId() {
        return R.id.list;
    }

    /**
     * Builds the adapter rows in one of two modes, chosen by the stored results and the query
     * length. Both modes end with the same bottom padding.
     */
    @Override
    protected List<AdapterDataGenericElement> getList() {
        List<AdapterDataGenericElement> adapterDataGenericElementList = new ArrayList<>();
        // Default mode applies when neither result list is stored, or when the query is null or at
        // most two characters after trimming. This matches the threshold search uses.
        if ((currentGooglePlacesResult == null && currentSearchResult == null) || currentSearchQuery == null || currentSearchQuery.trim().length() <= 2) {

            adapterDataGenericElementList.add(new AdapterDataNearIcon(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    continueWithNearArea();
                }
            }));

            if (availableAreasCallResult != null && availableAreasCallResult.size() > 0) {
                adapterDataGenericElementList.add(new AdapterDataPadding(8));
                adapterDataGenericElementList.add(new AdapterDataText(new TextValue(getString(R.string.luoghi_piu_cercati).toUpperCase(), FontKb.getInstance().RegularFont(), 3, StaticCache.getInstance(getContext()).uala_grey, SizeUtils.dipToPixelsInt(getContext(), 20), SizeUtils.dipToPixelsInt(getContext(), 20), 0, 0, null, false, 10, 2)));
                adapterDataGenericElementList.add(new AdapterDataPadding(8));

                List<AdapterDataGenericElement> horizontalElements = new ArrayList<>();

                // Spacing in the horizontal strip: 20 at the start, one between items and 20 at
                // the end. The size check skips the spacer before the first item, so three areas
                // give pad, A, pad, B, pad, C, pad.
                horizontalElements.add(new AdapterDataPadding(20, true));

                for (AvailableAreasCallResult item : availableAreasCallResult) {
                    if (horizontalElements.size() > 1) {
                        horizontalElements.add(new AdapterDataPadding(20, true));
                    }
                    horizontalElements.add(new AdapterDataSearchAreaItemHorizontal(new SearchAreaItemValue(item, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            continueWithArea(item);
                        }
                    })));
                }

                horizontalElements.add(new AdapterDataPadding(20, true));

                adapterDataGenericElementList.add(new AdapterDataHorizontalRecyclerView(horizontalElements));
            }

            // Keeps only SEARCH and VENUE_SEARCH entries. Duplicates by area string are removed,
            // and the first occurrence in tracker order is kept.
            List<String> uniqueItemTemp = new ArrayList<>();
            List<TrackingData> trackingDataList = new ArrayList<>();
            List<TrackingData> temp = Tracker.getInstance().getTrackingDataList(getContext());
            if (temp.size() > 0) {
                for (TrackingData item : temp) {
                    if (item.getType() == TrackingType.SEARCH && !uniqueItemTemp.contains(item.getAreaString())) {
                        trackingDataList.add(item);
                        uniqueItemTemp.add(item.getAreaString());
                    }
                    if (item.getType() == TrackingType.VENUE_SEARCH && !uniqueItemTemp.contains(item.getAreaString())) {
                        trackingDataList.add(item);
                        uniqueItemTemp.add(item.getAreaString());
                    }
                }
            }
            // The header depends on the filtered list, before the null-area entries below are
            // skipped.
            if (trackingDataList.size() > 0) {
                adapterDataGenericElementList.add(new AdapterDataPadding(8));
                adapterDataGenericElementList.add(new AdapterDataText(new TextValue(getString(R.string.luoghi_cercati_di_recente).toUpperCase(), FontKb.getInstance().RegularFont(), 3, StaticCache.getInstance(getContext()).uala_grey, SizeUtils.dipToPixelsInt(getContext(), 20), SizeUtils.dipToPixelsInt(getContext(), 20), 0, 0, null, false, 10, 2)));
                adapterDataGenericElementList.add(new AdapterDataPadding(8));
            }
            for (TrackingData trackingData :  trackingDataList) {
                // Entries with no area object add no row.
                if (trackingData.getArea() != null) {
                    adapterDataGenericElementList.add(new AdapterDataSearchAreaItem(new SearchAreaItemValue(trackingData.getArea(), trackingData.getArea().getFormattedName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            continueWithArea(trackingData.getArea());
                        }
                    })));
                }

            }
        } else {
            // Area matches come before Places matches. Each row gets the current query along with
            // its item.
            if (currentSearchResult != null) {
                for (AvailableAreasCallResult areasCallResult : currentSearchResult) {
                    adapterDataGenericElementList.add(new AdapterDataSearchAreaItem(new SearchAreaItemValue(areasCallResult, currentSearchQuery, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            continueWithArea(areasCallResult);
                        }
                    })));
                }
            }
            if (currentGooglePlacesResult != null) {
                for (GooglePlacesSearch item : currentGooglePlacesResult) {
                    adapterDataGenericElementList.add(new AdapterDataSearchAreaItem(new SearchAreaItemValue(item, currentSearchQuery, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            continueWithGooglePlace(item);
                        }
                    })));
                }
            }
        }
        // Always appended, so the list is never empty, even in results mode with no matches.
        adapterDataGenericElementList.add(new AdapterDataPadding(80));
        return adapterDataGenericElementList;
    }

    /**
     * Shows a progress dialog and geocodes the place id. From the first geocode result it builds
     * an area with those coordinates, the full text as name, an empty slug and the secondary text
     * as formatted name, plus an AlgoliaPlace with the same coordinates. Both go into the new
     * search state.
     */
    private void continueWithGooglePlace(GooglePlacesSearch googlePlacesSearch) {
        isReady(new ActivityContextCallable() {
            @Override
            public void call(Activity activity, Context context) {
                NoTextProgressDialog dialog = NoTextProgressDialog.show(context, null, null);
                APIClientManager.getInstance().geocode(context, googlePlacesSearch.getPlaceId(), new ResultsListener<GeocodeResponse>() {
                    @Override
                    public void onSuccess(GeocodeResponse geocodeResponse) {
                        isReady(new ActivityContextCallable() {
                            @Override
                            public void call(Activity activity, Context context) {
                                try {
                                    // Any exception thrown while cancelling the dialog is ignored,
                                    // so the rest of the handler still runs.
                                    dialog.cancel();
                                } catch (Exception exc) {}
                                // A null or empty geocode response only closes the dialog and
                                // leaves the search state unchanged.
                                if (geocodeResponse != null && geocodeResponse.getResults().size() > 0) {
                                    SearchGlueState searchGlueState = SearchGlue.getInstance().getCurrentState();
                                    AvailableAreasCallResult availableAreasCallResult = new AvailableAreasCallResult();
                                    AvailableAreasCallCoords coords = new AvailableAreasCallCoords();
                                    coords.setLatitude(geocodeResponse.getResults().get(0).getGeometry().getLocation().getLat());
                                    coords.setLongitude(geocodeResponse.getResults().get(0).getGeometry().getLocation().getLng());
                                    availableAreasCallResult.setCoords(coords);
                                    availableAreasCallResult.setName(googlePlacesSearch.getFullText().toString());
                                    availableAreasCallResult.setSlug("");
                                    availableAreasCallResult.setFormattedName(googlePlacesSearch.getSecondaryText().toString());
                                    boolean isCity = false;
                                    if (googlePlacesSearch.getTypes() != null) {
                                        List<Place.Type> thisPlaceType1 = Arrays.asList(Place.Type.LOCALITY, Place.Type.POLITICAL);
                                        // A place counts as a city only when its types include
                                        // both LOCALITY and POLITICAL. [LOCALITY, POLITICAL] is a
                                        // city, while [LOCALITY] alone or [ROUTE] is not.
                                        if (googlePlacesSearch.getTypes().containsAll(thisPlaceType1)) {
                                            isCity = true;
                                        }
                                    }
                                    AlgoliaPlace algoliaPlace = new AlgoliaPlace(
                                            geocodeResponse.getResults().get(0).getGeometry().getLocation().getLat(),
                                            geocodeResponse.getResults().get(0).getGeometry().getLocation().getLng(),
                                            googlePlacesSearch.getFullText().toString(),
                                            null,
                                            false,
                                            isCity,
                                            null,
                                            null
                                    );
                                    // Treatments, date and time range come from the current state.
                                    // Both the place and the area are set, and the last flag is
                                    // false.
                                    SearchGlueState newSearchState = new SearchGlueState(searchGlueState.getTreatments(), searchGlueState.getWhen(), searchGlueState.getFromTime(), searchGlueState.getToTime(), algoliaPlace, availableAreasCallResult, false);
                                    SearchGlue.getInstance().setCurrentState(newSearchState);
                                    endSearch();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        isReady(new ActivityContextCallable() {
                            @Override
                            public void call(Activity activity, Context context) {
                                try {
                                    dialog.cancel();
                                } catch (Exception exc) {}
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Replaces the location with the chosen area. The place is null, the last flag is false, and
     * treatments and times are carried over.
     */
    private void continueWithArea(AvailableAreasCallResult areasCallResult) {
        isReady(new ActivityContextCallable() {
            @Override
            public void call(Activity activity, Context context) {
                SearchGlueState searchGlueState = SearchGlue.getInstance().getCurrentState();
                SearchGlueState newSearchState = new SearchGlueState(searchGlueState.getTreatments(), searchGlueState.getWhen(), searchGlueState.getFromTime(), searchGlueState.getToTime(), null, areasCallResult, false);
                SearchGlue.getInstance().setCurrentState(newSearchState);
                endSearch();
            }
        });
    }

    /**
     * Same as continueWithArea, except the place is set and the area is null.
     */
    private void continueWithAlgolia(AlgoliaPlace algoliaPlace) {
        isReady(new ActivityContextCallable() {
            @Override
            public void call(Activity activity, Context context) {
                SearchGlueState searchGlueState = SearchGlue.getInstance().getCurrentState();
                SearchGlueState newSearchState = new SearchGlueState(searchGlueState.getTreatments(), searchGlueState.getWhen(), searchGlueState.getFromTime(), searchGlueState.getToTime(), algoliaPlace, null, false);
                SearchGlue.getInstance().setCurrentState(newSearchState);
                endSearch();
            }
        });
    }

    private void continueWithNearArea() {
        isReady(new ActivityContextCallable() {
            @Override
            public void call(Activity activity, Context context) {
                // Continues only when location permission is granted and location is enabled.
                // Otherwise it calls requestGps and leaves the search state unchanged.
                if (GpsKb.hasGpsPermission(context) && GpsKb.isLocationEnabled(context)) {
                    SearchGlueState searchGlueState = SearchGlue.getInstance().getCurrentState();
                    // Neither a place nor an area is set. The last flag, true, is the only
                    // location choice in this state.
                    SearchGlueState newSearchState = new SearchGlueState(searchGlueState.getTreatments(), searchGlueState.getWhen(), searchGlueState.getFromTime(), searchGlueState.getToTime(), null, null, true);
                    SearchGlue.getInstance().setCurrentState(newSearchState);
                    endSearch();
                } else {
                    requestGps();
                }
            }
        });

    }

    /**
     * Reads back the state just stored in SearchGlue and hands it to the activity. Does nothing
     * when the activity does not implement ISearchActivity.
     */
    private void endSearch() {
        isReady(new ActivityContextCallable() {
            @Override
            public void call(Activity activity, Context context) {
                if (activity instanceof ISearchActivity) {
                    ((ISearchActivity) activity).endSearch(SearchGlue.getInstance().getCurrentState(), searchFlow != null ? searchFlow : SearchFlow.all);
                }
            }
        });
    }
}
