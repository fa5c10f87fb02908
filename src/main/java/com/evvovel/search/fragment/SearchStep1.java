/*
 * Implements the first search screen, where text typed in the top bar becomes throttled searches
 * that return treatments and venues, and selecting treatments updates the shared SearchGlue state.
 * Each distinct query goes from a LiveData observer into a PublishSubject, is throttled to 300 ms
 * and posted to the main thread as a search call. That call either clears searchResult for short
 * queries or requests results and stores them, and each outcome refreshes the list through
 * updateList. getList builds the rows from searchResult, the SearchGlue selection, tracked recent
 * searches and the tips loaded when the view is created. Next either hands the state to the host
 * activity or navigates to step 2, depending on searchFlow, which is restored with the query and
 * results through Icepick.
 */
package com.evvovel.search.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.transition.TransitionInflater;

import com.evvovel.booking.androidx.support.NoTextProgressDialog;
import com.evvovel.booking.kb.tracker.Tracker;
import com.evvovel.booking.kb.tracker.data.TrackingData;
import com.evvovel.booking.kb.tracker.data.TrackingTreatmentStaffData;
import com.evvovel.booking.kb.tracker.data.TrackingType;
import com.evvovel.booking.support.BookingSupport;
import com.evvovel.booking.support.model.StartBookingParameter;
import com.evvovel.common.adapter.model.AdapterDataPadding;
import com.evvovel.common.adapter.model.AdapterDataText;
import com.evvovel.common.adapter.model.text.TextValue;
import com.evvovel.common.fragment.support.BridgeDefaultMListFragment;
import com.evvovel.common.kb.FontKb;
import com.evvovel.common.kb.StaticCache;
import com.evvovel.common.model.venues.VenuesCallVenue;
import com.evvovel.common.net.ResultsListener;
import com.evvovel.search.R;
import com.evvovel.search.adapter.data.RecentValue;
import com.evvovel.search.adapter.data.TreatmentValue;
import com.evvovel.search.adapter.data.VenueValue;
import com.evvovel.search.adapter.model.AdapterDataNoResults;
import com.evvovel.search.adapter.model.AdapterDataRecentTreatment;
import com.evvovel.search.adapter.model.AdapterDataRecentVenue;
import com.evvovel.search.adapter.model.AdapterDataSelectedTreatments;
import com.evvovel.search.adapter.model.AdapterDataTreatment;
import com.evvovel.search.adapter.model.AdapterDataVenue;
import com.evvovel.search.databinding.UalaSearchFragmentSearchStep1Binding;
import com.evvovel.search.fragment.glue.SearchGlue;
import com.evvovel.search.fragment.glue.SearchGlueState;
import com.evvovel.search.holder.ViewHolderSearchBasicEditText;
import com.evvovel.search.holder.data.EditTextValue;
import com.evvovel.search.net.RESTClient.APIClientManager;
import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;
import com.evvovel.search.net.RESTClient.model.wrapper.SearchTreatmentsVenuesWrapper;
import com.evvovel.search.support.ISearchActivity;
import com.evvovel.search.support.SearchFlow;
import com.evvovel.search.utils.MutableLiveDataUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;

import it.matteocorradin.tsupportlibrary.ActivityContextCallable;
import it.matteocorradin.tsupportlibrary.SizeUtils;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public class SearchStep1 extends BridgeDefaultMListFragment {
    private UalaSearchFragmentSearchStep1Binding binding;
    private ViewHolderSearchBasicEditText basicEditTextHolder;
    private EditTextValue searchTextValue;
    /**
     * Last query taken from the edit text. It is null until the first change arrives, and getList
     * treats null like a short query.
     */
    @icepick.State
    String currentSearchQuery;
    /**
     * Receives each query that differs from the previous one, ignoring case, and feeds the
     * throttled subscription.
     */
    private PublishSubject<String> currentSearchQueryPS = PublishSubject.create();
    /**
     * Null means no result rows. This covers no query yet, a query of 2 characters or fewer after
     * trimming, and a failed request.
     */
    @icepick.State
    SearchTreatmentsVenuesWrapper searchResult;
    /**
     * Suggested treatments. Null until loadTips gets its first list, and getList shows the tips
     * block only when this is non-null.
     */
    private List<TreatmentsCallResult> tips;
    /**
     * Handle to the search request in flight, disposed before each new search so an older response
     * cannot overwrite the newer state.
     */
    private Disposable searchDisposable;
    /**
     * Throttle subscription on currentSearchQueryPS, recreated on every view creation and disposed
     * in onDestroy.
     */
    private Disposable searchQueryDisposable;
    /**
     * Chooses how Next behaves: step1 ends the search here and keeps Skip visible, while any other
     * value navigates to step 2.
     */
    @icepick.State
    SearchFlow searchFlow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only when the bundle has keys, and they are then cleared. A later
        // onCreate with the same arguments object therefore skips this branch, leaving searchFlow
        // to the restored state.
        if (getArguments() != null && getArguments().keySet() != null && getArguments().keySet().size() > 0) {
            searchFlow = (SearchFlow) getArguments().getSerializable("ARG_SEARCH_FLOW");
            getArguments().clear();
        }
    }

    @Override
    protected void onCreateViewSuperInit(View rootView) {
        super.onCreateViewSuperInit(rootView);
        binding = UalaSearchFragmentSearchStep1Binding.bind(rootView);
        binding.topBar.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isReady(new ActivityContextCallable() {
                    @Override
                    public void call(Activity activity, Context context) {
                        hideSoftInputBase();
                        goBack();
                    }
                });
            }
        });

        MutableLiveData<Boolean> enableAutofocus = new MutableLiveData<>();
        enableAutofocus.setValue(true);
        // The edit text starts from the restored query, or from "" when there is none, so text
        // typed before recreation reappears.
        searchTextValue = new EditTextValue(
                "",
                getString(R.string.cerca_step1_hint),
                MutableLiveDataUtils.mutableLiveDataFromString(currentSearchQuery != null ? currentSearchQuery : ""),
                new MutableLiveData<EditTextValue.Status>(),
                EditTextValue.EditTextType.TEXT,
                null,
                enableAutofocus,
                null
        );
        basicEditTextHolder = new ViewHolderSearchBasicEditText(getContext(), getViewLifecycleOwner(), binding.topBar.editText, searchTextValue);

        ViewCompat.setTransitionName(binding.topBar.back, "back");
        ViewCompat.setTransitionName(binding.line, "line");
        setSharedElementEnterTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.move));
        setSharedElementReturnTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.move));
        setExitTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.slide_left));
        // Postponed until the list has been laid out; the matching startPostponedEnterTransition
        // is posted on the list further down.
        postponeEnterTransition();

        // Only a change that ignores case is forwarded, so "Nail" followed by "nail" does not
        // search again. With a restored query "abc" the initial value equals it and nothing fires.
        // When the query is null, the initial "" is stored and emitted, and search("") clears the
        // results.
        this.searchTextValue.getValue().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String query) {
                if (currentSearchQuery == null || !currentSearchQuery.equalsIgnoreCase(query)) {
                    currentSearchQuery = query;
                    currentSearchQueryPS.onNext(currentSearchQuery);
                }
            }
        });

        // This method runs on every view creation, while the subject lives as long as the
        // fragment, so the old subscription must be disposed to avoid duplicate searches.
        if (searchQueryDisposable != null && !searchQueryDisposable.isDisposed()) {
            searchQueryDisposable.dispose();
        }
        // throttleLatest passes the first query at once and then at most one per 300 ms window,
        // keeping the newest. For example, "a", "ab" and "abc" typed within 100 ms emit "a"
        // immediately and "abc" when the window ends.
        searchQueryDisposable = currentSearchQueryPS.throttleLatest(300, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String query) throws Exception {
                        // Emissions released at the end of a window come from the timer scheduler,
                        // so search is posted to the main looper before it touches views.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                search(query);
                            }
                        });
                    }
                },  new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

        binding.skip.setTypeface(FontKb.getInstance().SemiboldFont());
        // Skip behaves exactly like the back button: it hides the keyboard and goes back.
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
        // In the step1 flow, Next ends the search through the host activity. Otherwise it
        // navigates to step 2, sharing the back button and the line under the transition names set
        // above.
        binding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReady(new ActivityContextCallable() {
                    @Override
                    public void call(Activity activity, Context context) {
                        if (searchFlow == SearchFlow.step1) {
                            endSearch();
                        } else {
                            FragmentNavigator.Extras extras = new FragmentNavigator.Extras.Builder()
                                    .addSharedElement(binding.topBar.back, "back")
                                    .addSharedElement(binding.line, "line")
                                    .build();
                            // Navigation.findNavController needs the fragment's view, so
                            // navigation is skipped when the view is gone.
                            if (getView() != null) {
                                NavController navController = Navigation.findNavController(getView());
                                navController.navigate(R.id.searchStep2, null, null, extras);
                            }
                        }
                    }
                });
            }
        });

        // The step1 flow relabels Next as the search action and keeps Skip; other flows hide Skip.
        // The back button is visible and the dummy view hidden in both flows.
        if (searchFlow == SearchFlow.step1) {
            binding.next.setText(R.string.cerca);
            binding.topBar.back.setVisibility(View.VISIBLE);
            binding.topBar.dummyView.setVisibility(View.GONE);
        } else {
            binding.skip.setVisibility(View.GONE);
            binding.topBar.back.setVisibility(View.VISIBLE);
            binding.topBar.dummyView.setVisibility(View.GONE);
        }

        // Posting to the list delays the enter transition until the list has been attached and
        // laid out.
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
        // Tips are requested again on every view creation, and the list is refreshed when they
        // arrive.
        loadTips();

        // INVISIBLE keeps the bottom container's layout space while the keyboard is open and hides
        // the buttons.
        KeyboardVisibilityEvent.setEventListener(getActivity(), getViewLifecycleOwner(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (isOpen) {
                    binding.bottomContainer.setVisibility(View.INVISIBLE);
                } else {
                    binding.bottomContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Requests treatments with an empty query and stores them as tips. Only the first emitted list
     * is used, because the observer disposes itself in onNext. On error it calls itself again at
     * once, with no delay and no limit on the number of attempts.
     */
    private void loadTips() {
        isReady(new ActivityContextCallable() {
            @Override
            public void call(Activity activity, Context context) {
                APIClientManager.getInstance().treatments(getContext(), "")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableObserver<List<TreatmentsCallResult>>() {
                            @Override
                            public void onNext(final List<TreatmentsCallResult> simpleSearchResult) {
                                // Disposing first ignores any later emission, so tips change only
                                // once per load.
                                dispose();
                                tips = simpleSearchResult;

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

                            @Override
                            public void onError(Throwable e) {
                                loadTips();
                            }

                            @Override
                            public void onComplete() {
                                dispose();
                            }
                        });
            }
        });
    }

    private void search(final String query) {
        isReady(new ActivityContextCallable() {
            @Override
            public void call(Activity activity, final Context context) {

                // Cancelled before the branch so that, once a query drops to 2 characters or
                // fewer, an earlier request cannot fill the list afterwards.
                if (searchDisposable != null && !searchDisposable.isDisposed()) {
                    searchDisposable.dispose();
                }

                // The query is trimmed and then compared. " ab " becomes "ab", which has length 2,
                // so the results are cleared and the tips come back. "abc" sends a request. The
                // empty-string test is already covered by the length test.
                if (query.trim().equalsIgnoreCase("") || query.trim().length() <= 2) {
                    searchResult = null;
                    updateList();
                    binding.list.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.list.scrollToPosition(0);
                        }
                    });
                } else {
                    APIClientManager.getInstance().search(context, query)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new io.reactivex.Observer<SearchTreatmentsVenuesWrapper>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Stored here rather than from the return of subscribe, so the
                                    // next search or onDestroy can cancel this request.
                                    searchDisposable = d;
                                }

                                @Override
                                public void onNext(final SearchTreatmentsVenuesWrapper simpleSearchResult) {
                                    searchResult = simpleSearchResult;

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

                                @Override
                                public void onError(Throwable e) {
                                    // A failed search clears the results, so getList falls back to
                                    // suggestions or the no-results row.
                                    searchResult = null;
                                    isReady(new ActivityContextCallable() {
                                        @Override
                                        public void call(Activity activity, Context context) {
                                            updateList();
                                        }
                                    });
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            }
        });
    }

    /**
     * Both subscriptions are disposed when the fragment is destroyed. The query subscription is
     * also replaced on each new view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        if (searchQueryDisposable != null && !searchQueryDisposable.isDisposed()) {
            searchQueryDisposable.dispose();
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.uala_search_fragment_search_step_1;
    }

    @Override
    protected int getRecyclerViewResourceId() {
        return R.id.list;
    }

    /**
     * Builds rows in this order: treatment results without the ones already selected, then venue
     * results, then either the suggestions block or a no-results row, and finally a bottom padding
     * of 80. resultsCount counts the result rows actually produced, and it decides between
     * suggestions and no results.
     */
    @Override
    protected List<AdapterDataGenericElement> getList() {
        List<AdapterDataGenericElement> list = new ArrayList<>();

        int resultsCount = 0;

        if (searchResult != null) {
            if (searchResult.treatmentsCount() > 0) {
                int trattamentiCount = 0;

                // Treatments already in the SearchGlue selection are skipped, using
                // TreatmentsCallResult equality in contains.
                for (final TreatmentsCallResult treatmentsCallResult : searchResult.getTreatmentsCallResults()) {
                    if (SearchGlue.getInstance().getCurrentState().getTreatments() != null && SearchGlue.getInstance().getCurrentState().getTreatments().contains(treatmentsCallResult)) {
                        continue;
                    }

                    // The header is added before the first treatment that is kept. If every
                    // treatment is already selected, only the padding of 25 is added and
                    // resultsCount stays the same.
                    if (trattamentiCount == 0) {
                        TextValue textValue = new TextValue(getString(R.string.trattamenti).toUpperCase(), FontKb.getInstance().RegularFont(), 3, StaticCache.getInstance(getContext()).uala_grey, SizeUtils.dipToPixelsInt(getContext(), 20), SizeUtils.dipToPixelsInt(getContext(), 20), 0, 0, null, false, 10, 2);
                        list.add(new AdapterDataText(textValue));
                        list.add(new AdapterDataPadding(4.5));
                    }

                    trattamentiCount++;

                    TreatmentValue treatmentValue = new TreatmentValue(searchResult.getQuery(), treatmentsCallResult, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addTreatment(treatmentsCallResult);
                        }
                    });
                    list.add(new AdapterDataTreatment(treatmentValue));
                }

                list.add(new AdapterDataPadding(25));
                resultsCount += trattamentiCount;
            }

            // Each venue is preceded by a padding of 15. resultsCount grows by venuesCount(), not
            // by a count of the rows added.
            if (searchResult.venuesCount() > 0) {
                TextValue textValue = new TextValue(getString(R.string.saloni_search).toUpperCase(), FontKb.getInstance().RegularFont(), 3, StaticCache.getInstance(getContext()).uala_grey, SizeUtils.dipToPixelsInt(getContext(), 20), SizeUtils.dipToPixelsInt(getContext(), 20), 0, 0, null, false, 10, 2);
                list.add(new AdapterDataText(textValue));

                for (final VenuesCallVenue venuesCallVenue: searchResult.getVenuesCallResult().getVenues()) {
                    list.add(new AdapterDataPadding(15));

                    VenueValue venueValue = new VenueValue(searchResult.getQuery(), venuesCallVenue, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openVenue(venuesCallVenue.getId());
                        }
                    });
                    list.add(new AdapterDataVenue(venueValue));
                }

                list.add(new AdapterDataPadding(25));
                resultsCount += searchResult.venuesCount();
            }
        }

        // Mostro i consigli
        boolean showSuggestions = false;

        // Suggestions show when the query is null or 2 characters or fewer after trimming. They
        // also show for a longer query with zero counted results when at least one treatment is
        // selected. Query "xyz" with no results and no selection shows the no-results row instead.
        if (currentSearchQuery == null || currentSearchQuery.trim().length() <= 2) {
            showSuggestions = true;
        } else if (currentSearchQuery != null && !currentSearchQuery.trim().equalsIgnoreCase("") && resultsCount == 0) {
            if (SearchGlue.getInstance().getCurrentState().getTreatments() != null && SearchGlue.getInstance().getCurrentState().getTreatments().size() > 0) {
                showSuggestions = true;
            }
        }

        // Mostro le ricerche recenti
        boolean showRecentSearches = false;
        // Deduplicates tracked entries, keeping the first occurrence in list order. SEARCH entries
        // are keyed by treatment ids joined as "12, 34", so the same ids in a different order
        // count as distinct. VENUE and VENUE_SEARCH entries share one list of venue names, so a
        // name is kept only once across both types.
        List<String> tokensList = new ArrayList<>();
        List<String> venueNameList = new ArrayList<>();
        List<TrackingData> recentSearchesTrackingData = new ArrayList<>();
        List<TrackingData> trackingDataList = Tracker.getInstance().getTrackingDataList(getContext());

        if (trackingDataList.size() > 0) {
            for (TrackingData trackingData : trackingDataList) {
                if (trackingData.getType() == TrackingType.SEARCH && trackingData.getTreatments() != null && trackingData.getTreatments().size() > 0) {
                    List<String> stringList = new ArrayList<>();

                    for (TrackingTreatmentStaffData trackingTreatmentStaffData : trackingData.getTreatments()) {
                        stringList.add(String.valueOf(trackingTreatmentStaffData.getTreatmentId()));
                    }

                    String token = TextUtils.join(", ", stringList);

                    if (!tokensList.contains(token)) {
                        recentSearchesTrackingData.add(trackingData);
                        tokensList.add(token);
                    }
                }

                if (trackingData.getType() == TrackingType.VENUE && trackingData.getVenueName() != null && !trackingData.getVenueName().equalsIgnoreCase("")) {
                    String venueName = trackingData.getVenueName();

                    if (!venueNameList.contains(venueName)) {
                        recentSearchesTrackingData.add(trackingData);
                        venueNameList.add(venueName);
                    }
                }

                if (trackingData.getType() == TrackingType.VENUE_SEARCH && trackingData.getVenueName() != null && !trackingData.getVenueName().equalsIgnoreCase("")) {
                    String venueName = trackingData.getVenueName();

                    if (!venueNameList.contains(venueName)) {
                        recentSearchesTrackingData.add(trackingData);
                        venueNameList.add(venueName);
                    }
                }
            }
        }

        // Inside the suggestions block, the selected treatments come first as one row of items,
        // and clicking an item removes that treatment.
        if (showSuggestions) {
            int selectedTreatments = 0;

            if (SearchGlue.getInstance().getCurrentState().getTreatments() != null && SearchGlue.getInstance().getCurrentState().getTreatments().size() > 0) {
                selectedTreatments = SearchGlue.getInstance().getCurrentState().getTreatments().size();

                TextValue textValue = new TextValue(getString(R.string.i_tuoi_trattamenti).toUpperCase(), FontKb.getInstance().RegularFont(), 3, StaticCache.getInstance(getContext()).uala_grey, SizeUtils.dipToPixelsInt(getContext(), 20), SizeUtils.dipToPixelsInt(getContext(), 20), 0, 0, null, false, 10, 2);
                list.add(new AdapterDataText(textValue));
                list.add(new AdapterDataPadding(16));

                List<TreatmentValue> treatmentValues = new ArrayList<>();

                for (final TreatmentsCallResult treatmentsCallResult : SearchGlue.getInstance().getCurrentState().getTreatments()) {
                    treatmentValues.add(new TreatmentValue(treatmentsCallResult, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            removeTreatment(treatmentsCallResult);
                        }
                    }));
                }

                AdapterDataSelectedTreatments adapterDataSelectedTreatments = new AdapterDataSelectedTreatments(treatmentValues);
                list.add(adapterDataSelectedTreatments);
            }

            // Recent searches appear only when no treatment is selected. Timestamps are in seconds
            // and are multiplied by 1000 for Date. A timestamp of 0 leaves the subtitle empty
            // instead of formatting the epoch. The pattern gives the day and the full month name
            // in the default locale.
            if (selectedTreatments == 0 && recentSearchesTrackingData.size() > 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM");

                for (final TrackingData trackingData : recentSearchesTrackingData) {
                    long epoch = trackingData.getTimestamp() * 1000L;
                    Date date = new Date(epoch);

                    if (trackingData.getTreatments() != null && trackingData.getTreatments().size() > 0) {
                        List<String> stringList = new ArrayList<>();

                        for (TrackingTreatmentStaffData trackingTreatmentStaffData : trackingData.getTreatments()) {
                            stringList.add(trackingTreatmentStaffData.getTreatment());
                        }

                        String tokens = TextUtils.join(", ", stringList);
                        final List<TreatmentsCallResult> mTreatmentsToken = new ArrayList<>();

                        // Rebuilds each treatment by pairing the name from getTreatments with the
                        // id at the same index k in getTreatmentsId. getTreatmentsId therefore
                        // needs at least as many entries as getTreatments.
                        for (int k = 0; k < trackingData.getTreatments().size(); k++) {
                            TreatmentsCallResult treatmentsCallResult = new TreatmentsCallResult();
                            treatmentsCallResult.setName(trackingData.getTreatments().get(k).getTreatment());
                            treatmentsCallResult.setId(trackingData.getTreatmentsId().get(k));
                            mTreatmentsToken.add(treatmentsCallResult);
                        }

                        list.add(new AdapterDataPadding(15));

                        String subTitle = "";
                        if (trackingData.getTimestamp() != 0) {
                            subTitle = sdf.format(date);
                        }

                        // Clicking a recent search adds each of its treatments through
                        // addTreatment, one call per treatment.
                        RecentValue recentValue = new RecentValue(tokens, subTitle, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                for (TreatmentsCallResult treatmentsCallResult : mTreatmentsToken) {
                                    addTreatment(treatmentsCallResult);
                                }
                            }
                        });

                        list.add(new AdapterDataRecentTreatment(recentValue));
                    }

                    // This check is independent of the treatments check, so one tracked entry with
                    // both treatments and a venue id yields two rows.
                    if (trackingData.getVenueId() != null) {
                        list.add(new AdapterDataPadding(15));

                        String name = trackingData.getVenueName();

                        String subTitle = "";
                        if (trackingData.getTimestamp() != 0) {
                            subTitle = sdf.format(date);
                        }

                        String imageUrl = trackingData.getImage();

                        RecentValue recentValue = new RecentValue(name, subTitle, imageUrl, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openVenue(trackingData.getVenueId());
                            }
                        });

                        list.add(new AdapterDataRecentVenue(recentValue));
                    }
                }

                showRecentSearches = true;
            }

            // Tips are shown only when no recent searches were listed, and not at all while tips
            // is still null. Tips already selected are skipped. The header reads puoi_aggiungere
            // when treatments are selected and suggerimenti otherwise.
            if (tips != null && !showRecentSearches) {
                int consigliCount = 0;

                if (tips.size() > 0) {
                    for (final TreatmentsCallResult simpleSearchResult : tips) {
                        if (SearchGlue.getInstance().getCurrentState().getTreatments() != null && SearchGlue.getInstance().getCurrentState().getTreatments().contains(simpleSearchResult)) {
                            continue;
                        }

                        if (consigliCount == 0) {
                            String titolo = getString(R.string.suggerimenti);
                            if (selectedTreatments > 0) {
                                titolo = getString(R.string.puoi_aggiungere);
                            }

                            TextValue textValue = new TextValue(titolo.toUpperCase(), FontKb.getInstance().RegularFont(), 3, StaticCache.getInstance(getContext()).uala_grey, SizeUtils.dipToPixelsInt(getContext(), 20), SizeUtils.dipToPixelsInt(getContext(), 20), 0, 0, null, false, 10, 2);
                            list.add(new AdapterDataText(textValue));
                            list.add(new AdapterDataPadding(4.5));
                        }

                        consigliCount++;

                        TextValue textValue = new TextValue(simpleSearchResult.getName(), FontKb.getInstance().MediumFont(), 3, StaticCache.getInstance(getContext()).uala_black, SizeUtils.dipToPixelsInt(getContext(), 20), SizeUtils.dipToPixelsInt(getContext(), 20), SizeUtils.dipToPixelsInt(getContext(), 10), SizeUtils.dipToPixelsInt(getContext(), 10), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                addTreatment(simpleSearchResult);
                            }
                        }, false, 15, 2);
                        list.add(new AdapterDataText(textValue));
                    }
                }

                // Reached with zero rows when the tip list is empty or when every tip is already
                // selected, and then shows the consigli_terminati text.
                if (consigliCount == 0) {
                    String titolo = getString(R.string.consigli_terminati);

                    TextValue textValue = new TextValue(titolo, FontKb.getInstance().RegularFont(), 3, StaticCache.getInstance(getContext()).uala_grey, SizeUtils.dipToPixelsInt(getContext(), 20), SizeUtils.dipToPixelsInt(getContext(), 20), 0, 0, null, false, 13, 2);
                    list.add(new AdapterDataText(textValue));
                }
            }
        } else if (resultsCount == 0) {
            AdapterDataNoResults adapterDataNoResults = new AdapterDataNoResults();
            list.add(adapterDataNoResults);
        }

        list.add(new AdapterDataPadding(80));
        return list;
    }

    /**
     * The selection list returned by the current state is modified in place and then wrapped in a
     * new SearchGlueState that copies the other fields. Unlike getList, this code expects
     * getTreatments to be non-null. Adding a treatment that is already selected leaves the state
     * unchanged.
     */
    private void addTreatment(TreatmentsCallResult treatmentsCallResult) {
        hideSoftInputBase();
        SearchGlueState currentState = SearchGlue.getInstance().getCurrentState();

        if (!currentState.getTreatments().contains(treatmentsCallResult)) {
            List<TreatmentsCallResult> selectedTreatments = currentState.getTreatments();
            selectedTreatments.add(treatmentsCallResult);

            SearchGlue.getInstance().setCurrentState(new SearchGlueState(
                    selectedTreatments,
                    currentState.getWhen(),
                    currentState.getFromTime(),
                    currentState.getToTime(),
                    currentState.getAlgoliaPlace(),
                    currentState.getAvailableAreasCallResult(),
                    currentState.getNear()
            ));
        }

        // Reset the input and then perform the search
        if (searchTextValue.getValue().getValue().equalsIgnoreCase("")) {
            updateList();
        } else {
            searchTextValue.getValue().postValue("");
        }
    }

    /**
     * Mirrors addTreatment for removal, with the same in-place change of the list, rebuilt state
     * and input reset. It does not hide the keyboard.
     */
    private void removeTreatment(TreatmentsCallResult treatmentsCallResult) {
        SearchGlueState currentState = SearchGlue.getInstance().getCurrentState();

        if (currentState.getTreatments().contains(treatmentsCallResult)) {
            List<TreatmentsCallResult> selectedTreatments = currentState.getTreatments();
            selectedTreatments.remove(treatmentsCallResult);

            SearchGlue.getInstance().setCurrentState(new SearchGlueState(
                    selectedTreatments,
                    currentState.getWhen(),
                    currentState.getFromTime(),
                    currentState.getToTime(),
                    currentState.getAlgoliaPlace(),
                    currentState.getAvailableAreasCallResult(),
                    currentState.getNear()
            ));
        }

        if (searchTextValue.getValue().getValue().equalsIgnoreCase("")) {
            updateList();
        } else {
            searchTextValue.getValue().postValue("");
        }
    }

    private void openVenue(final Integer venueId) {
        isReady(new ActivityContextCallable() {
            @Override
            public void call(Activity activity, final Context context) {
                // The normal slide exit transition is replaced so that leaving for the booking
                // screen runs no exit animation.
                setExitTransition(TransitionInflater.from(getContext()).inflateTransition(R.transition.no_transition));

                final NoTextProgressDialog noTextProgressDialog = NoTextProgressDialog.show(context, null, null);

                BookingSupport.startWith(SearchStep1.this, new StartBookingParameter(String.valueOf(venueId)), new ResultsListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The dialog is cancelled on both success and failure, and any exception
                        // from cancel is ignored, for example when the dialog's window is already
                        // gone.
                        try {noTextProgressDialog.cancel();} catch (Exception ex) {}
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        try {noTextProgressDialog.cancel();} catch (Exception ex) {}
                    }
                });
            }
        });
    }

    private void endSearch() {
        isReady(new ActivityContextCallable() {
            @Override
            public void call(Activity activity, final Context context) {
                // The current SearchGlue state and searchFlow are handed to the host only when it
                // implements ISearchActivity; with any other activity, Next does nothing.
                if (activity instanceof ISearchActivity) {
                    ((ISearchActivity) activity).endSearch(SearchGlue.getInstance().getCurrentState(), searchFlow);
                }
            }
        });
    }
}
