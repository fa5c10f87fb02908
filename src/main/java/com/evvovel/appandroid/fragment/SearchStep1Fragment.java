/*
 * Drives the first search screen, where the user either picks treatments as tokens or types a
 * venue name, switching mode through a large and a small type selector. There are two lists: the
 * inherited mList, shown in listView, for treatment results, tips or a rebook card, and mList2,
 * shown in listView2, for venue results or nearby venues. populateData and populateDataVenues each
 * rebuild their list from scratch out of fields that asynchronous callbacks fill, so every
 * callback stores its result and then calls the matching rebuild. When mFromListing is set, the
 * screen edits an existing listing: it reruns the venue search and goes back instead of pushing
 * the second step. Tapping a venue chains the venue details, its image, its treatments and its
 * promotions before opening the booking graph modally.
 */
package com.evvovel.appandroid.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.model.LatLng;
import com.livefront.bridge.Bridge;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.BaseStickyAdapter;
import com.evvovel.appandroid.adapter.model.AdapterDataActionHandler;
import com.evvovel.appandroid.adapter.model.AdapterDataButtonYellow2;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericElement;
import com.evvovel.appandroid.adapter.model.AdapterDataGreenKeyword;
import com.evvovel.appandroid.adapter.model.AdapterDataHorizontalRecyclerView;
import com.evvovel.appandroid.adapter.model.AdapterDataLoading;
import com.evvovel.appandroid.adapter.model.AdapterDataPadding;
import com.evvovel.appandroid.adapter.model.AdapterDataSearchAppointmentCard;
import com.evvovel.appandroid.adapter.model.AdapterDataSearchItemTreatment;
import com.evvovel.appandroid.adapter.model.AdapterDataSearchVenue;
import com.evvovel.appandroid.adapter.model.AdapterDataSmallTitle;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueCardNoShadow;
import com.evvovel.appandroid.adapter.model.AdapterDataYellowKeyword;
import com.evvovel.appandroid.adapter.model.AdapterGenericActionCallElement;
import com.evvovel.appandroid.adapter.utils.HeaderItemDecoration;
import com.evvovel.appandroid.component.BounceCircles;
import com.evvovel.appandroid.component.HorizontalSelectScrollView;
import com.evvovel.appandroid.component.SelectSearchTypeScrollView;
import com.evvovel.appandroid.component.SingleSearchKeywordTCTV;
import com.evvovel.appandroid.component.searchStep1.SearchStep1Type;
import com.evvovel.appandroid.component.searchStep1.SearchStep1TypeComponent;
import com.evvovel.appandroid.component.searchStep1.SearchStep1TypeTopComponent;
import com.evvovel.appandroid.data.DataCache;
import com.evvovel.appandroid.data.DataManager;
import com.evvovel.appandroid.data.ListingData;
import com.evvovel.appandroid.fragment.data.FragmentTitle;
import com.evvovel.appandroid.fragment.glue.Glue;
import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.appandroid.net.RESTClient.APIClientManager;
import com.evvovel.appandroid.net.RESTClient.ResultsListener;
import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallResult;
import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallVenue;
import com.evvovel.appandroid.net.RESTClient.model.result.wrapper.VenuesCallResultWithInfo;
import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.appandroid.utils.tokenautocomplete.TokenCompleteTextView;
import com.evvovel.auth.kb.UserSingleton;
import com.evvovel.booking.androidx.fragment.booking.data.Booking2020Args;
import com.evvovel.booking.androidx.fragment.booking.data.BottomSheetGlue;
import com.evvovel.booking.kb.tracker.Tracker;
import com.evvovel.booking.kb.tracker.data.TrackingData;
import com.evvovel.booking.kb.tracker.data.TrackingType;
import com.evvovel.booking.net.RESTClient.model.result.marketingPromotions.GetMarketingPromotionsResult;
import com.evvovel.common.kb.GpsKb;
import com.evvovel.common.model.appointments.Appointment;
import com.evvovel.common.model.appointments.AppointmentsResult;
import com.evvovel.common.model.appointments.Venue_;
import com.evvovel.common.model.singlevenue.SingleVenueResult;
import com.evvovel.common.model.singlevenue.treatments.VenueTreatment;
import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;

import icepick.State;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.time.FastDateFormat;

/**
 * mList, adapter, listView, context and mListener are inherited from AdapterDataGenericFragment.
 * List elements reach selectKeyword, openVenuePage, rebook and requestGps by calling their stored
 * action with this fragment as handler.
 */
public class SearchStep1Fragment extends AdapterDataGenericFragment {

    /**
     * Read once in onCreate. The bundles built for the second step write this same literal key
     * directly.
     */
    public final static String ARG_FROM_LISTING = "ARG_FROM_LISTING";

    private SingleSearchKeywordTCTV completionView;
    /**
     * Autocomplete results for the typed text. It is null before the first reply and becomes an
     * empty list when the text is cleared.
     */
    private List<TreatmentsCallResult> treatmentsCallResult;
    /**
     * Starts empty, so tips can render before treatmentsTips replies. A successful reply replaces
     * the whole list.
     */
    private List<TreatmentsCallResult> treatmentsTips = new ArrayList<>();
    /**
     * Stays null until the appointments stream first emits. While it is null,
     * sendAnalyticsTreatments defers its event.
     */
    private List<AppointmentsResult> lastAppointments;
    private LinearLayout topBar;
    private Button annullaButton;
    /**
     * Remembers which bar toggleTop last showed. initView reapplies it when the view is rebuilt on
     * the same fragment instance.
     */
    private boolean topVisibile = false;
    /**
     * The generated Icepick class reads and writes this field directly, which is why it is
     * package-private and not private.
     */
    @State
    boolean mFromListing = false;
    private BaseStickyAdapter adapter2;
    private RecyclerView listView2;
    private RelativeLayout loadingOverlay;
    private BounceCircles loadingBounceCircles;
    /**
     * Both subscriptions are disposed in onDestroy. initView creates locationDisposable only while
     * it is null, so there is at most one location subscription per fragment instance.
     */
    private Disposable locationDisposable;
    private Disposable appointmentsDisposable;

    private EditText venueSearchEditText;
    private boolean isLoadingTreatment = false;
    /**
     * True while a venue name query is in flight. populateDataVenues shows a loading row only when
     * this is true and the field is not empty.
     */
    private boolean isLoadingVenues = false;
    /**
     * Results of the venue name search. Null means no search is active, which lets the nearby
     * venues section appear.
     */
    private VenuesCallResult venuesCallResults;
    private SelectSearchTypeScrollView horizontalScrollView;
    private SelectSearchTypeScrollView horizontalSmallScrollView;
    private BounceCircles loadingFullscreenView;
    private FrameLayout loadingContainer;
    private ImageButton continueButton;
    private List<AdapterDataGenericElement> mList2;
    /**
     * Venues around GpsKb.lastLocation. If this is null while location is usable, the nearby
     * section shows a loading row.
     */
    private VenuesCallResult nearestVenues;
    /**
     * 0 selects treatments mode and any other value selects venues mode. The value survives view
     * rebuilds and is passed to both selectors when they are built.
     */
    private int currentSelection = 0;
    /**
     * Set when the Search_Treatments event could not be computed because appointments had not
     * loaded. The appointments subscriber clears it and sends the event again.
     */
    private boolean resendAnalyticsTreatments = false;
    private LinearLayout topBarSmall;
    private LinearLayout selectContainer;
    private LinearLayout select;
    private HorizontalSelectScrollView.HorizontalSelectScrollViewHandler selectSearchTypeScrollViewHandler;
    private HorizontalSelectScrollView.HorizontalSelectScrollViewHandler selectSearchTypeScrollViewHandlerSmall;
    private LinearLayout selectTop;
    /**
     * Shared by both type components and by the observer in initView. It is created once per
     * fragment instance with treatments as the first value.
     */
    private MutableLiveData<SearchStep1Type> searchTypeSelection;
    private SearchStep1TypeComponent searchStep1TypeComponent;
    private SearchStep1TypeTopComponent searchStep1TypeComponentTop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is restored before the arguments are read, so non-empty arguments override
        // the restored mFromListing.
        Bridge.restoreInstanceState(this, savedInstanceState);
        // An empty Bundle is skipped. Clearing the arguments after reading them means a later
        // onCreate finds them empty and keeps the restored flag.
        if (getArguments() != null && getArguments().keySet() != null && getArguments().keySet().size() > 0) {
            mFromListing = getArguments().getBoolean(ARG_FROM_LISTING);
            getArguments().clear();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore call in onCreate.
        Bridge.saveInstanceState(this, outState);
    }

    @Override
    protected void initView(View view) {
        // Runs on each view creation. It binds the views and listeners, then starts the tips,
        // nearby venues, location and appointments work. Fields such as results, the selection and
        // the disposables keep their values across these runs.
        super.initView(view);

        // CLOSE BUTTON
        view.findViewById(R.id.fragment_search_step_1_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goHome();
            }
        });

        // The fullscreen loader used by performSearchAndGoBack, openVenuePage and rebook, and
        // hidden by networkFailure.
        loadingContainer = view.findViewById(R.id.fragment_search_step_1_loading_container);
        loadingFullscreenView = view.findViewById(R.id.fragment_search_step_1_fullscreen_loading);
        loadingOverlay = view.findViewById(R.id.fragment_search_step_1_loading_overlay);
        loadingBounceCircles = view.findViewById(R.id.fragment_search_step_1_loading);

        // CONTINUE BUTTON
        this.continueButton = view.findViewById(R.id.fragment_search_step_1_continue);
        // In listing mode the selected tokens rerun the venue search in place. Otherwise they go
        // to the second step as ARG_TOKENS, with ARG_FROM_LISTING set to false.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFromListing) {
                    performSearchAndGoBack();
                } else {
                    ArrayList<TreatmentsCallResult> toks = getSelected();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", FragmentTitle.search_step_2.name());
                    bundle.putParcelableArrayList("ARG_TOKENS", toks);
                    bundle.putBoolean("ARG_FROM_LISTING", false);
                    pushFragment(R.id.searchStep2Fragment, bundle);
                }
            }
        });

        topBarSmall = view.findViewById(R.id.fragment_search_step_1_topbar_small);
        selectContainer = view.findViewById(R.id.fragment_search_step_1_select_container);

        select = view.findViewById(R.id.fragment_search_step_1_select);
        // Built with the current index, so a rebuilt view opens on the mode that was last shown.
        horizontalScrollView = new SelectSearchTypeScrollView(context, true, currentSelection);
        // Each handler scrolls the other selector to the same index, which keeps the large and
        // small selectors in step, and then switches the mode.
        selectSearchTypeScrollViewHandler = new HorizontalSelectScrollView.HorizontalSelectScrollViewHandler() {
            @Override
            public void scrolledToElement(int index) {
                horizontalSmallScrollView.scrollToElement(index);

                showSelection(index);
            }
        };
        selectSearchTypeScrollViewHandlerSmall = new HorizontalSelectScrollView.HorizontalSelectScrollViewHandler() {
            @Override
            public void scrolledToElement(int index) {
                horizontalScrollView.scrollToElement(index);

                showSelection(index);
            }
        };
        horizontalScrollView.setHandler(selectSearchTypeScrollViewHandler);
        select.addView(horizontalScrollView);

        // SMALL SELECT
        selectTop = view.findViewById(R.id.fragment_search_step_1_select_top);
        horizontalSmallScrollView = new SelectSearchTypeScrollView(context, false, currentSelection);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The small selector wraps its content and is centred inside selectTop.
        layoutParams.gravity = Gravity.CENTER;
        horizontalSmallScrollView.setLayoutParams(layoutParams);
        horizontalSmallScrollView.setHandler(selectSearchTypeScrollViewHandlerSmall);
        selectTop.addView(horizontalSmallScrollView);

        // COMPLETION TV
        completionView = view.findViewById(R.id.fragment_search_step_1_searchView_treatment);

        // TOP BAR
        topBar = view.findViewById(R.id.fragment_search_step_1_topbar);

        // ANNULLA
        annullaButton = view.findViewById(R.id.fragment_search_step_1_annulla);
        // In listing mode this leaves the screen. Otherwise it only brings back the large bar,
        // since toggleTop does nothing in listing mode unless forced.
        annullaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFromListing) {
                    goBack();
                } else {
                    toggleTop(false);
                }
            }
        });

        // COMPLETION TEXTVIEW CUSTOM TEXT CHANGED
        completionView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only the text still being typed counts, not tokens already added. Non-empty text
                // shows the small bar, renders a loading row and then queries treatments.
                if (completionView.getCurrentCompletionText().length() > 0) {
                    toggleTop(true);
                    isLoadingTreatment = true;
                    populateData();
                    // Captured so both callbacks can drop replies to an older query. For example,
                    // if "ta" is answered after "tag" was typed, that reply is ignored and
                    // isLoadingTreatment stays true for the newer call.
                    final String query = completionView.getCurrentCompletionText().toString();
                    APIClientManager.getInstance(context).treatments(query, new ResultsListener<List<TreatmentsCallResult>>() {
                        @Override
                        public void onSuccess(List<TreatmentsCallResult> treatmentsCallResults) {
                            FragmentActivity fragmentActivity = getActivity();
                            // The response can arrive after the fragment is detached, so results
                            // are stored only while it is attached and the query is still current.
                            if (SearchStep1Fragment.this.isAdded() && fragmentActivity != null
                                    && query.equals(completionView.getCurrentCompletionText().toString())) {
                                isLoadingTreatment = false;
                                treatmentsCallResult = treatmentsCallResults;
                                populateData();
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            FragmentActivity fragmentActivity = getActivity();
                            if (SearchStep1Fragment.this.isAdded() && fragmentActivity != null
                                    && query.equals(completionView.getCurrentCompletionText().toString())) {
                                isLoadingTreatment = false;
                                populateData();
                                SysKb.errorSubject.onNext(context.getString(R.string.problemi_di_comunicazione));
                            }
                        }
                    });
                } else {
                    // Empty text resets the results to an empty list. isLoadingTreatment is left
                    // as it is, but populateData ignores it while the text is empty.
                    treatmentsCallResult = new ArrayList<>();
                    populateData();
                }
            }
        });
        // COMPLETION TEXTVIEW TOKEN LISTENER
        completionView.setTokenListener(new TokenCompleteTextView.TokenListener<TreatmentsCallResult>() {
            // Adding or removing a token changes which tips are filtered out, so the list is
            // rebuilt. Duplicates need no rebuild.
            @Override
            public void onTokenAdded(TreatmentsCallResult token) {
                populateData();
            }

            @Override
            public void onTokenRemoved(TreatmentsCallResult token) {
                populateData();
            }

            @Override
            public void onDuplicateRemoved(TreatmentsCallResult token) {

            }
        });

        // GET TIPS
        APIClientManager.getInstance(context).treatmentsTips(new ResultsListener<List<TreatmentsCallResult>>() {
            @Override
            public void onSuccess(List<TreatmentsCallResult> treatmentsCallResult) {
                // The tips request is sent again on each view creation. A failure keeps the tips
                // that were already held.
                treatmentsTips = treatmentsCallResult;
                populateData();
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });

        listView2 = view.findViewById(R.id.list2);
        mList2 = new ArrayList<>();
        // populateDataVenues refills mList2 in place and then notifies adapter2, so this list
        // object is never replaced.
        adapter2 = new BaseStickyAdapter(listView2, mList2, context, (LinearLayoutManager) listView2.getLayoutManager());
        listView2.addItemDecoration(new HeaderItemDecoration(listView2, adapter2));
        listView2.setAdapter(adapter2);
        SearchStep1Fragment ctx = this;
        // A row tap runs the element's own action with this fragment as handler. A row without an
        // action does nothing.
        adapter2.getPositionClicks().subscribe(new Consumer<AdapterDataGenericElement>() {
            @Override
            public void accept(AdapterDataGenericElement el) throws Exception {
                if (el.hasAction())
                    el.getAction().call(ctx, el);
            }
        });

        // Serves elements whose action is carried next to the element rather than in it. A null
        // action is ignored.
        adapter2.getOnClickSubjectAction().subscribe(new Consumer<AdapterGenericActionCallElement>() {
            @Override
            public void accept(AdapterGenericActionCallElement el) throws Exception {
                if (el.getAction() != null)
                    el.getAction().call(ctx, el.getElement());
            }
        });

        venueSearchEditText = view.findViewById(R.id.fragment_search_step_1_searchView_venue);

        // Venue mode searches by plain text, with no tokens involved.
        venueSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text shows the small bar and a loading row before the venues query is
                // sent.
                if (s.length() > 0) {
                    toggleTop(true);
                    isLoadingVenues = true;
                    populateDataVenues();
                    final String query = s.toString();
                    APIClientManager.getInstance(context).venues(query, new ResultsListener<VenuesCallResult>() {
                        @Override
                        public void onSuccess(VenuesCallResult venuesCallResult) {
                            isLoadingVenues = false;
                            venuesCallResults = venuesCallResult;
                            populateDataVenues();
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // A call cancelled by a newer query fails too; only the current query's failure counts.
                            if (SearchStep1Fragment.this.isAdded() && getActivity() != null
                                    && query.equals(venueSearchEditText.getText().toString())) {
                                isLoadingVenues = false;
                                populateDataVenues();
                                SysKb.errorSubject.onNext(context.getString(R.string.problemi_di_comunicazione));
                            }
                        }
                    });
                } else {
                    // Dropping the results lets the nearby venues section return.
                    venuesCallResults = null;
                    populateDataVenues();
                }
            }
        });

        // Builds the venue list from the current fields before any new reply arrives.
        populateDataVenues();

        // Besides requesting nearby venues, this applies the current mode through showSelection,
        // which sets list and field visibility.
        loadNearestVenues();

        // Created only when none exists, so it lives for the whole fragment. Each location it
        // emits reloads the nearby venues.
        if (locationDisposable == null && (isAdded() && getActivity() != null))
            locationDisposable = GpsKb.locationSubject.subscribe(new Consumer<LatLng>() {
                @Override
                public void accept(LatLng latLng) throws Exception {
                    loadNearestVenues();
                }
            });

        // In listing mode, the tokens of the cached listing are put back into the field. The small
        // bar is then forced, because the one-argument toggleTop ignores listing mode.
        if (mFromListing) {
            Analytics.with(context).screen("Listing Search");

            ListingData listingData = DataCache.getInstance().getListingData(context);
            if(listingData != null && listingData.getTreatmentsToken() != null) {
                for(TreatmentsCallResult el : listingData.getTreatmentsToken()) {
                    selectKeyword(el);
                }
            }
            toggleTop(true, true);
        } else {
            Analytics.with(context).screen("Treatment Search");
            toggleTop(topVisibile);
        }

        // Each emission replaces lastAppointments and rebuilds the treatments list. A deferred
        // Search_Treatments event is sent here, now that the rebook state can be computed.
        appointmentsDisposable = com.evvovel.auth.net.APIClientManager.getInstance().getAppointments().subscribe(new Consumer<List<AppointmentsResult>>() {
            @Override
            public void accept(List<AppointmentsResult> appointmentsResults) throws Exception {
                FragmentActivity fragmentActivity = getActivity();
                if (SearchStep1Fragment.this.isAdded() && fragmentActivity != null) {
                    lastAppointments = appointmentsResults;
                    populateData();
                    if(resendAnalyticsTreatments) {
                        resendAnalyticsTreatments = false;
                        sendAnalyticsTreatments();
                    }
                }
            }
        });

        // Kept across view rebuilds so the two components and the observer below share one
        // selection.
        if(searchTypeSelection == null) {
            searchTypeSelection = new MutableLiveData<>();
            searchTypeSelection.setValue(SearchStep1Type.treatments);
        }

        searchStep1TypeComponent = view.findViewById(R.id.search_step1_type_component);
        searchStep1TypeComponent.setSelection(searchTypeSelection);

        searchStep1TypeComponentTop = view.findViewById(R.id.search_step1_type_component_top);
        searchStep1TypeComponentTop.setSelection(searchTypeSelection);

        // Observed with the view lifecycle as owner. A treatments value maps to index 0 and any
        // other value to 1.
        searchTypeSelection.observe(getViewLifecycleOwner(), new Observer<SearchStep1Type>() {
            @Override
            public void onChanged(SearchStep1Type v) {
                showSelection(v == SearchStep1Type.treatments ? 0 : 1);
            }
        });

        // Tracks this screen under the analytics_screen_search_timing_1 string. This is separate
        // from the Analytics screen calls above.
        trackScreen(R.string.analytics_screen_search_timing_1);

        requestFocus();
    }

    /**
     * Focuses whichever search field is VISIBLE: the treatment field first, otherwise the venue
     * field.
     */
    private void requestFocus() {
        int viewId = completionView.getVisibility() == View.VISIBLE ? R.id.fragment_search_step_1_searchView_treatment : R.id.fragment_search_step_1_searchView_venue;

        if(viewId == R.id.fragment_search_step_1_searchView_treatment) {
            // Posted so that focus is requested after the pending visibility change is laid out.
            // The keyboard is shown only if focus was taken and the input service is available.
            completionView.post(new Runnable() {
                @Override
                public void run() {
                    boolean gotFocus = completionView.requestFocus();

                    if (gotFocus) {
                        InputMethodManager imm = (InputMethodManager) completionView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null)
                            imm.showSoftInput(completionView, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });
        } else {
            venueSearchEditText.post(new Runnable() {
                @Override
                public void run() {
                    boolean gotFocus = venueSearchEditText.requestFocus();

                    if (gotFocus) {
                        InputMethodManager imm = (InputMethodManager) venueSearchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null)
                            imm.showSoftInput(venueSearchEditText, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });
        }
    }

    /**
     * Queries venues around the last known location only when permission is granted and a location
     * exists. Otherwise nearestVenues keeps its value.
     */
    private void loadNearestVenues() {
        if (GpsKb.hasGpsPermission(context)) {
            LatLng latLng = GpsKb.lastLocation;
            if(latLng != null) {
                APIClientManager.getInstance(context).venues(latLng, new ResultsListener<VenuesCallResult>() {
                    @Override
                    public void onSuccess(VenuesCallResult venuesCallResult) {
                        nearestVenues = venuesCallResult;
                        populateDataVenues();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
            }
        }
        // Runs in every case, so each call also sends a screen event and moves focus.
        showSelection(currentSelection);
    }

    /**
     * Replaces any partly typed text with the chosen treatment as a token. Treatment result rows
     * call this through their action.
     */
    @Override
    public void selectKeyword(TreatmentsCallResult el) {
        completionView.deleteText();
        completionView.addObject(el);
    }

    /**
     * Rebuilds mList2 only while the fragment is attached, in this order: a loading row if a name
     * query is pending, then either a title with one row per found venue or the
     * nessun_salone_trovato title. Each venue row opens that venue through openVenuePage.
     */
    private void populateDataVenues() {
        FragmentActivity fragmentActivity = getActivity();
        if (SearchStep1Fragment.this.isAdded() && fragmentActivity != null) {
            mList2.clear();

            int notEmpty = 0;
            // notEmpty records whether the loading row was added, so the nearby check below can
            // tell "only the loading row" apart from real content.
            if (venueSearchEditText != null && venueSearchEditText.getText().length() > 0 && isLoadingVenues) {
                AdapterDataLoading el = new AdapterDataLoading();
                mList2.add(el);
                notEmpty = 1;
            }

            // An empty result list still shows a title. That title makes the list larger than
            // notEmpty, so the nearby section is skipped.
            if (venuesCallResults != null) {
                if(venuesCallResults.getVenues().size() > 0) {
                    AdapterDataSmallTitle el = new AdapterDataSmallTitle(getString(R.string.search_venues_title));
                    mList2.add(el);

                    for (VenuesCallVenue el2 : venuesCallResults.getVenues()) {
                        AdapterDataSearchVenue el3 = new AdapterDataSearchVenue(el2, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                            @Override
                            public Void call(AdapterDataActionHandler adapterDataActionHandler, AdapterDataGenericElement adapterDataGenericElement) {
                                adapterDataActionHandler.openVenuePage(((AdapterDataSearchVenue) adapterDataGenericElement).getValue());
                                return null;
                            }
                        });
                        mList2.add(el3);
                    }
                } else {
                    AdapterDataSmallTitle el = new AdapterDataSmallTitle(getString(R.string.nessun_salone_trovato));
                    mList2.add(el);
                }
            }

            // Reached when nothing beyond an optional loading row was added. For example, a
            // pending query with no stored results gives size 1, which equals notEmpty 1, so the
            // nearby section is added below the loading row.
            if(mList2.size() == notEmpty) {
                AdapterDataSmallTitle el2 = new AdapterDataSmallTitle(getString(R.string.vicini_a_te));
                mList2.add(el2);

                // Location counts as usable only when permission is granted and location is
                // enabled. Otherwise a button that calls requestGps is shown instead of venues.
                boolean gpsOk = false;
                if (GpsKb.hasGpsPermission(context) && GpsKb.isLocationEnabled(context))
                    gpsOk = true;

                if (gpsOk) {
                    if(nearestVenues != null) {
                        List<AdapterDataGenericElement> list = new ArrayList<>();

                        // Carousel layout is 35 padding at each end and 10 between cards. Two
                        // venues give 35, card, 10, card, 35; no venues gives 35, 35.
                        AdapterDataPadding elp = new AdapterDataPadding(35, true);
                        list.add(elp);

                        boolean firsElemet = true;
                        for (VenuesCallVenue el : nearestVenues.getVenues()) {
                            if (firsElemet == false) {
                                elp = new AdapterDataPadding(10, true);
                                list.add(elp);
                            } else {
                                firsElemet = false;
                            }

                            AdapterDataVenueCardNoShadow el3 = new AdapterDataVenueCardNoShadow(el, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                                @Override
                                public Void call(AdapterDataActionHandler adapterDataActionHandler, AdapterDataGenericElement adapterDataGenericElement) {
                                    adapterDataActionHandler.openVenuePage(((AdapterDataVenueCardNoShadow) adapterDataGenericElement).getValue());
                                    return null;
                                }
                            });
                            list.add(el3);
                        }

                        elp = new AdapterDataPadding(35, true);
                        list.add(elp);

                        mList2.add(new AdapterDataHorizontalRecyclerView(SearchStep1Fragment.this, list, true));
                    } else {
                        AdapterDataLoading el = new AdapterDataLoading();
                        mList2.add(el);
                    }
                } else {
                    AdapterDataButtonYellow2 el4 = new AdapterDataButtonYellow2(getString(R.string.onboarding_gps_button), new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                        @Override
                        public Void call(AdapterDataActionHandler adapterDataActionHandler, AdapterDataGenericElement adapterDataGenericElement) {
                            adapterDataActionHandler.requestGps();
                            return null;
                        }
                    });
                    mList2.add(el4);
                }
            }
            // Notified once, after the whole list has been rebuilt.
            adapter2.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds mList only while the fragment is attached: an optional loading row, then search
     * results when there is both a result list and typed text. If nothing beyond the loading row
     * was added, the rest depends on the tokens. With tokens it shows the tips not yet chosen, or
     * the consigli_terminati title when none are left. With no tokens it shows a rebook card or
     * the full tips carousel.
     */
    @Override
    protected void populateData() {

        FragmentActivity fragmentActivity = getActivity();
        if (SearchStep1Fragment.this.isAdded() && fragmentActivity != null) {
            mList.clear();

            int notEmpty = 0;
            // The loading row depends on typed text as well as the flag, so a flag left true after
            // the text is cleared shows nothing.
            if (completionView != null && completionView.getCurrentCompletionText().length() > 0 && isLoadingTreatment) {
                AdapterDataLoading el = new AdapterDataLoading();
                mList.add(el);
                notEmpty = 1;
            }

            // Stored results are hidden once the text is empty, even though the last list is still
            // kept.
            if (treatmentsCallResult != null && treatmentsCallResult.size() > 0) {
                if (completionView != null && completionView.getCurrentCompletionText().length() > 0) {
                    AdapterDataSmallTitle el = new AdapterDataSmallTitle(getString(R.string.search_treats_title));
                    mList.add(el);

                    for (TreatmentsCallResult el2 : treatmentsCallResult) {
                        AdapterDataSearchItemTreatment el3 = new AdapterDataSearchItemTreatment(el2, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                            @Override
                            public Void call(AdapterDataActionHandler adapterDataActionHandler, AdapterDataGenericElement adapterDataGenericElement) {
                                selectKeyword(((AdapterDataSearchItemTreatment) adapterDataGenericElement).getValue());
                                return null;
                            }
                        });
                        mList.add(el3);
                    }
                }
            }

            // notEmpty is 1 only for the loading row, so a pending query that has no result rows
            // yet still gets the fallback below it.
            if (mList.size() == notEmpty) {

                List<TreatmentsCallResult> el = null;
                if (completionView != null) {
                    el = completionView.getObjects();
                } else {
                    el = new ArrayList<>();
                }
                // A null token list is handled the same way as an empty one.
                if (el != null) {
                    if (el.size() > 0) {
                        List<AdapterDataGenericElement> tipsFiltered = getAllTipsFiltered(el);
                        if (tipsFiltered.size() > 0) {
                            AdapterDataSmallTitle el3 = new AdapterDataSmallTitle(getString(R.string.cosa_ne_dici_di_fare_anche));
                            mList.add(el3);
                            AdapterDataHorizontalRecyclerView rw2 = wrapInHorizontalRecyclerView(tipsFiltered);
                            mList.add(rw2);
                        } else {
                            AdapterDataSmallTitle el3 = new AdapterDataSmallTitle(getString(R.string.consigli_terminati));
                            mList.add(el3);
                        }
                    } else {
                        addTipsOrAppointment();
                    }
                } else {
                    addTipsOrAppointment();
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Outside listing mode, for a logged-in user with loaded appointments, shows a rebook card for
     * the first valid appointment result. The card appears only if the venue of that result's
     * first appointment is not book-by-phone. In every other case, including a result with no
     * appointments, it shows the suggerimenti title and the full tips carousel.
     */
    private void addTipsOrAppointment() {
        int notEmpty = 0;
        if (mFromListing == false && UserSingleton.getInstance(context).isLoggedIn() && lastAppointments != null) {
            AppointmentsResult el2 = DataManager.getFirstValidAppointmentResult(lastAppointments);
            if (el2 != null) {
                Venue_ venue_ = null;
                boolean first = true;
                // Only the first appointment's venue is kept. The loop runs over the rest but
                // ignores them.
                for (Appointment appointment : el2.getAppointments()) {
                    if (first)
                        venue_ = appointment.getVenue();
                    first = false;
                }
                if (venue_ != null && !venue_.getBookByPhone()) {
                    AdapterDataSearchAppointmentCard el3 = new AdapterDataSearchAppointmentCard(el2, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                        @Override
                        public Void call(AdapterDataActionHandler adapterDataActionHandler, AdapterDataGenericElement adapterDataGenericElement) {
                            adapterDataActionHandler.rebook(((AdapterDataSearchAppointmentCard) adapterDataGenericElement).getValue());
                            return null;
                        }
                    });
                    mList.add(el3);
                    notEmpty = 1;
                }
            }
        }
        // notEmpty becomes 1 only when the rebook card was added.
        if (notEmpty == 0) {
            AdapterDataSmallTitle el3 = new AdapterDataSmallTitle(getString(R.string.suggerimenti));
            mList.add(el3);
            AdapterDataHorizontalRecyclerView rw2 = getAllTips();
            mList.add(rw2);
        }
    }

    /**
     * Builds the suggestions carousel: 35 padding, a yellow non_so keyword, then each tip preceded
     * by 10 padding, and a closing 35 padding. With tips A and B the order is 35, yellow, 10, A,
     * 10, B, 35.
     */
    private AdapterDataHorizontalRecyclerView getAllTips() {
        List<AdapterDataGenericElement> list = new ArrayList<>();

        AdapterDataPadding elp = new AdapterDataPadding(35, true);
        list.add(elp);

        AdapterDataYellowKeyword el3 = new AdapterDataYellowKeyword(getString(R.string.non_so), new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
            @Override
            public Void call(AdapterDataActionHandler adapterDataActionHandler, AdapterDataGenericElement adapterDataGenericElement) {
                // Mirrors the continue button. Outside listing mode it sends an empty token list
                // instead of the selected tokens.
                if (mFromListing) {
                    performSearchAndGoBack();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", FragmentTitle.search_step_2.name());
                    bundle.putParcelableArrayList("ARG_TOKENS", new ArrayList<TreatmentsCallResult>());
                    bundle.putBoolean("ARG_FROM_LISTING", false);
                    pushFragment(R.id.searchStep2Fragment, bundle);
                }
                return null;
            }
        });
        list.add(el3);

        // Tips are rendered unfiltered here, because this carousel is only used when no tokens are
        // chosen.
        if (treatmentsTips != null) {
            for (TreatmentsCallResult el2 : treatmentsTips) {
                elp = new AdapterDataPadding(10, true);
                list.add(elp);

                AdapterDataGreenKeyword el4 = new AdapterDataGreenKeyword(el2);
                list.add(el4);
            }
        }

        elp = new AdapterDataPadding(35, true);
        list.add(elp);

        return new AdapterDataHorizontalRecyclerView(SearchStep1Fragment.this, list, false);
    }

    /**
     * Returns the tips not already chosen as tokens, with 35 padding at each end and 10 between
     * them. For example, tips A, B and C with token B give 35, A, 10, C, 35. If every tip is
     * chosen the result is empty, which populateData turns into the consigli_terminati title.
     */
    private List<AdapterDataGenericElement> getAllTipsFiltered(List<TreatmentsCallResult> list) {

        List<TreatmentsCallResult> tipsRW = null;
        if (this.treatmentsTips != null) {
            final List<TreatmentsCallResult> fList = list;
            // Runs synchronously over an array copy of the tips, and blockingGet returns the
            // filtered list before this method continues.
            tipsRW = Observable.fromArray(treatmentsTips.toArray(new TreatmentsCallResult[treatmentsTips.size()]))
                    .filter(new Predicate<TreatmentsCallResult>() {
                        @Override
                        public boolean test(TreatmentsCallResult treatmentsCallResult) throws Exception {
                            // Matching uses List.contains, and so relies on equals of
                            // TreatmentsCallResult.
                            boolean r = !fList.contains(treatmentsCallResult);
                            return r;
                        }
                    }).toList().blockingGet();
        } else {
            tipsRW = new ArrayList<>();
        }

        List<AdapterDataGenericElement> list0 = new ArrayList<>();

        // No padding is added when nothing is left, so an empty result really is empty.
        if (tipsRW.size() > 0) {
            AdapterDataPadding elp = new AdapterDataPadding(35, true);
            list0.add(elp);

            boolean firsElemet = true;
            for (TreatmentsCallResult el2 : tipsRW) {
                if (firsElemet == false) {
                    elp = new AdapterDataPadding(10, true);
                    list0.add(elp);
                } else {
                    firsElemet = false;
                }

                AdapterDataGreenKeyword el4 = new AdapterDataGreenKeyword(el2);
                list0.add(el4);
            }

            elp = new AdapterDataPadding(35, true);
            list0.add(elp);
        }

        return list0;
    }

    private AdapterDataHorizontalRecyclerView wrapInHorizontalRecyclerView(List<AdapterDataGenericElement> list) {

        AdapterDataHorizontalRecyclerView rw = new AdapterDataHorizontalRecyclerView(SearchStep1Fragment.this, list, true);

        return rw;
    }

    /**
     * Does nothing in listing mode.
     */
    private void toggleTop(boolean show) {
        toggleTop(show, false);
    }

    /**
     * Shows the small bar and hides the large bar and the selector container when show is true,
     * and does the reverse when it is false. Outside listing mode it always applies; in listing
     * mode only when force is set.
     */
    private void toggleTop(boolean show, boolean force) {
        if (mFromListing == false || force) {
            topVisibile = show;
            if (show == true) {
                topBarSmall.setVisibility(View.VISIBLE);
                topBar.setVisibility(View.INVISIBLE);
            } else {
                topBar.setVisibility(View.VISIBLE);
                topBarSmall.setVisibility(View.INVISIBLE);
            }
            // The large bar goes INVISIBLE and keeps its space, while the selector container goes
            // GONE and frees its space.
            int visibility = show ? View.GONE : View.VISIBLE;
            selectContainer.setVisibility(visibility);
        }
    }

    /**
     * Sums the measured heights of every leaf view under root, recursing into nested groups, while
     * root is briefly made VISIBLE. Root's previous visibility is restored before returning. Only
     * leaf heights are counted, so padding and margins of groups are not included.
     */
    public static int getFullHeight(ViewGroup root) {
        // Root is measured with both dimensions unspecified.
        root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int vis = root.getVisibility();
        root.setVisibility(View.VISIBLE);
        int ret = 0;
        for (int i = 0, n = root.getChildCount(); i < n; ++i) {
            View ch = root.getChildAt(i);
            if (ch instanceof ViewGroup)
                ret += getFullHeight((ViewGroup) ch);
            else {
                // A height spec of 0 equals size 0 with UNSPECIFIED, so each leaf reports its
                // natural height, with width capped at root's current width.
                ch.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.AT_MOST), 0);
                ret += ch.getMeasuredHeight();
            }
        }
        root.setVisibility(vis);
        return ret;
    }

    /**
     * Sends the Search_Treatments event. Lastbooking is true under the same rules that make
     * addTipsOrAppointment show the rebook card, and Authenticated is the login state.
     */
    private void sendAnalyticsTreatments() {
        Properties properties = new Properties();

        boolean lastBooking = false;
        // A logged-in user outside listing mode whose appointments have not loaded yet cannot be
        // judged, so the event is deferred through resendAnalyticsTreatments.
        if (mFromListing == false && UserSingleton.getInstance(context).isLoggedIn()) {
            if (lastAppointments != null) {
                AppointmentsResult el2 = DataManager.getFirstValidAppointmentResult(lastAppointments);
                Venue_ venue_ = null;
                boolean first = true;
                if (el2 != null) {
                    for (Appointment appointment : el2.getAppointments()) {
                        if (first)
                            venue_ = appointment.getVenue();
                        first = false;
                    }
                    if (venue_ != null && !venue_.getBookByPhone()) {
                        lastBooking = true;
                    }
                }
            } else {
                // appointments not loaded yet: send once they arrive
                resendAnalyticsTreatments = true;
            }
        }
        properties.put("Lastbooking", lastBooking);
        properties.put("Authenticated", UserSingleton.getInstance(context).isLoggedIn());
        // While the event is deferred nothing is sent. The appointments subscriber clears the flag
        // and calls again.
        if(!resendAnalyticsTreatments)
            Analytics.with(context).screen("Search_Treatments", properties);
    }

    /**
     * Sent on every switch to venue mode. Geoloc is true only when permission is granted and
     * location is enabled.
     */
    private void sendAnalyticsVenue() {
        Properties properties = new Properties();

        properties.put("Geoloc", GpsKb.hasGpsPermission(context) && GpsKb.isLocationEnabled(context));
        Analytics.with(context).screen("Search_Venue", properties);
    }

    /**
     * Index 0 shows the treatment list and the token field; any other index shows the venue list
     * and the name field. Lists are set INVISIBLE while fields are set GONE. Every call sends a
     * screen event and requests focus, even when the index is unchanged.
     */
    private void showSelection(int el) {
        currentSelection = el;

        if (el == 0) {
            sendAnalyticsTreatments();
            listView.setVisibility(View.VISIBLE);
            listView2.setVisibility(View.INVISIBLE);

            completionView.setVisibility(View.VISIBLE);
            venueSearchEditText.setVisibility(View.GONE);
        } else {
            sendAnalyticsVenue();
            listView.setVisibility(View.INVISIBLE);
            listView2.setVisibility(View.VISIBLE);

            venueSearchEditText.setVisibility(View.VISIBLE);
            completionView.setVisibility(View.GONE);
        }

        requestFocus();
    }

    /**
     * Rebuilds both lists so the nearby section can switch between the GPS button and the
     * carousel, then loads nearby venues if permission is now granted.
     */
    @Override
    protected void gpsPermissionChanged() {
        populateData();
        populateDataVenues();
        loadNearestVenues();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_search_step_1;
    }

    /**
     * Reruns the listing search with the selected tokens and the cached listing's area, place,
     * date, time range and filter data, behind the fullscreen loader.
     */
    private void performSearchAndGoBack() {
        hideSoftInputBase();
        loadingContainer.setVisibility(View.VISIBLE);
        loadingFullscreenView.startAnimation();

        // Dates are sent as yyyy-MM-dd; a null date is sent as null.
        FastDateFormat fastDateFormat = FastDateFormat.getInstance("yyyy-MM-dd");
        ListingData listingData = DataCache.getInstance().getListingData(context);

        // The location is null when an area is set; otherwise it is the place's LatLng when a
        // place is set, and otherwise GpsKb.lastLocation.
        APIClientManager.getInstance(context).venues(listingData.getArea() != null ? listingData.getArea().getName() : null, ListingData.getTreatmentsId(getSelected()), 0, listingData.getArea() == null ? listingData.getAlgoliaPlace() == null ? GpsKb.lastLocation : listingData.getAlgoliaPlace().getLatLng() : null, listingData.getWhen() != null ? fastDateFormat.format(listingData.getWhen()) : null, DataCache.getInstance().getFilterData(), listingData.getFromTime(), listingData.getToTime(), new ResultsListener<VenuesCallResultWithInfo>() {
            @Override
            public void onSuccess(VenuesCallResultWithInfo venuesCallResultWithInfo) {
                // On success the tokens and the new results are stored back into the cached
                // listing with reason push, and then the screen goes back.
                if (mListener != null) {
                    listingData.setTreatmentsToken(getSelected());
                    listingData.setVenuesCallResult(venuesCallResultWithInfo);
                    DataCache.getInstance().setListingData(context, listingData, DataCache.DataUpdateReason.push);

                    goBack();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // On failure only the loader is hidden; the cached listing is unchanged.
                loadingContainer.setVisibility(View.INVISIBLE);
                loadingFullscreenView.stopAnimation();
            }
        });
    }

    /**
     * Copies the tokens into a new ArrayList, the type that putParcelableArrayList requires. A
     * missing field or a null token list gives an empty list.
     */
    private ArrayList<TreatmentsCallResult> getSelected() {
        ArrayList<TreatmentsCallResult> toks = new ArrayList<>();
        if(completionView != null) {
            List<TreatmentsCallResult> objects = completionView.getObjects();
            if(objects != null)
                toks.addAll(objects);
        }
        return toks;
    }

    /**
     * The location and appointments subscriptions belong to the fragment instance rather than its
     * view, so they are disposed here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (locationDisposable != null)
            locationDisposable.dispose();
        if (appointmentsDisposable != null)
            appointmentsDisposable.dispose();
    }

    /**
     * Shows the loader, fetches the venue, caches its listing image or null under the venue id,
     * and then continues with loadVenueTreatments. A null venue or a failed call hides the loader
     * and reports an error.
     */
    @Override
    public void openVenuePage(VenuesCallVenue el) {
        hideSoftInputBase();
        loadingContainer.setVisibility(View.VISIBLE);
        loadingFullscreenView.startAnimation();

        // Captured so the image callbacks can store the bitmap under this venue's id.
        final Integer finalId = el.getId();
        APIClientManager.getInstance(context).singleVenues(String.valueOf(el.getId()), new ResultsListener<SingleVenueResult>() {
            @Override
            public void onSuccess(SingleVenueResult singleVenueResult) {
                if(singleVenueResult != null) {
                    // A venue with no images skips the download and caches null before continuing.
                    if (singleVenueResult.getImages() != null && singleVenueResult.getImages().size() > 0){
                        Glide.with(context)
                                .asBitmap()
                                .load(singleVenueResult.getListingImageUrl())
                                .listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        DataCache.getInstance().setLastVenueDetailImage(null, finalId);

                                        loadVenueTreatments(singleVenueResult);

                                        // The target below does not override onLoadFailed, so this
                                        // listener is the only place where the chain continues
                                        // after a failed image.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        // Returning false passes the bitmap on to the target
                                        // below, which caches it and continues the chain.
                                        return false;
                                    }
                                })
                                .into(new BaseTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                        DataCache.getInstance().setLastVenueDetailImage(bitmap, finalId);

                                        loadVenueTreatments(singleVenueResult);
                                    }

                                    @Override
                                    public void getSize(SizeReadyCallback cb) {
                                        // Asks for the original size, so the bitmap is not scaled
                                        // down.
                                        cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                                    }

                                    // Nothing to remove, because getSize answers at once.
                                    @Override
                                    public void removeCallback(SizeReadyCallback cb) {

                                    }
                                });
                    } else {
                        // Caching null here matches the image failure path above.
                        DataCache.getInstance().setLastVenueDetailImage(null, finalId);

                        loadVenueTreatments(singleVenueResult);
                    }
                } else {
                    networkFailure();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                networkFailure();
            }
        });
    }

    /**
     * Fetches the venue's treatments, then its marketing promotions, then opens the booking graph
     * modally with Booking2020Args. A null treatment list or any failed call reports a network
     * error.
     */
    private void loadVenueTreatments(SingleVenueResult singleVenueResult) {
        APIClientManager.getInstance(context).venueTreatments(String.valueOf(singleVenueResult.getId()), new ResultsListener<List<VenueTreatment>>() {
            @Override
            public void onSuccess(List<VenueTreatment> venueTreatments) {
                FragmentActivity fragmentActivity = getActivity();
                // The treatments reply is used only while the fragment is attached.
                if (SearchStep1Fragment.this.isAdded() && fragmentActivity != null) {
                    if (venueTreatments != null) {

                        com.evvovel.booking.net.RESTClient.APIClientManager.getInstance(context).getMarketingPromotions(singleVenueResult.getId(), new com.evvovel.common.net.ResultsListener<List<GetMarketingPromotionsResult>>() {
                            @Override
                            public void onSuccess(List<GetMarketingPromotionsResult> getMarketingPromotionsResults) {

                                List<GetMarketingPromotionsResult> bundleDiscounts = new ArrayList<>();
                                List<GetMarketingPromotionsResult> prepaidCredits = new ArrayList<>();
                                List<GetMarketingPromotionsResult> subscriptionBundles = new ArrayList<>();

                                // Promotions are sorted by type, compared without regard to case,
                                // into bundle_discount, prepaid_credit and subscription_bundle
                                // lists. Other types and null types are dropped, and a null or
                                // empty reply gives three empty lists.
                                if(getMarketingPromotionsResults != null && getMarketingPromotionsResults.size() > 0) {
                                    for(GetMarketingPromotionsResult el : getMarketingPromotionsResults) {
                                        if(el.getMarketingPromotionType() != null && el.getMarketingPromotionType().equalsIgnoreCase("bundle_discount")) {
                                            bundleDiscounts.add(el);
                                        }
                                        if(el.getMarketingPromotionType() != null && el.getMarketingPromotionType().equalsIgnoreCase("prepaid_credit")) {
                                            prepaidCredits.add(el);
                                        }
                                        if(el.getMarketingPromotionType() != null && el.getMarketingPromotionType().equalsIgnoreCase("subscription_bundle")) {
                                            subscriptionBundles.add(el);
                                        }
                                    }
                                }

                                // The loader is hidden only once everything the booking graph
                                // needs has arrived.
                                loadingContainer.setVisibility(View.INVISIBLE);
                                loadingFullscreenView.stopAnimation();

                                // Outside listing mode the cached listing is reset; in listing
                                // mode it is kept.
                                if(!mFromListing)
                                    DataCache.getInstance().resetListingData(context);

                                // Booking treatment data is cleared first and then set up for this
                                // venue id.
                                Glue.getInstance().clearBookingTreatmentData(getContext());
                                Glue.getInstance().initBookingTreatmentData(getContext(), singleVenueResult.getId(), true, null);
                                Glue.getInstance().setShouldShowContinueButtonInVenuePage(false);

                                // Records a venue tracking entry from the fetched details. The
                                // null arguments are passed as they stand.
                                Tracker.getInstance().add(context, new TrackingData(TrackingType.VENUE, singleVenueResult.getId(),
                                        singleVenueResult.getName(), singleVenueResult.getRatingValue(), singleVenueResult.getReviewsCount(),
                                        singleVenueResult.getAddress(), singleVenueResult.getTown(), singleVenueResult.getFormattedZone(), singleVenueResult.getZoneId(),
                                        singleVenueResult.getListingImageUrl(), null, null, null, null, singleVenueResult.getLatitude(), singleVenueResult.getLongitude(),
                                        singleVenueResult.getFeaturedLevelArea(), singleVenueResult.getFeaturedLevelZone(), singleVenueResult.getFeatured(), singleVenueResult.getFeaturedLevel(), null, null, null));

                                // Resets the static selection holders: the selected treatment
                                // becomes null and the bundle gets a new, empty LiveData.
                                BottomSheetGlue.mutableSelectedVenueTreatment = null;
                                BottomSheetGlue.mutableSelectedBundle = new MutableLiveData<>();
                                Booking2020Args booking2020Args = new Booking2020Args(singleVenueResult, venueTreatments, null, false, null, false, bundleDiscounts, prepaidCredits, subscriptionBundles);
                                com.evvovel.booking.fragment.glue.Glue.getInstance().setBooking2020Args(context, booking2020Args);
                                // The arguments are set on the booking glue before the modal
                                // opens.
                                modalFragment(R.id.uala_booking2020_graph);
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                networkFailure();
                            }
                        });
                    } else {
                        networkFailure();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Failures are reported only while the fragment is attached.
                FragmentActivity fragmentActivity = getActivity();
                if (SearchStep1Fragment.this.isAdded() && fragmentActivity != null) {
                    networkFailure();
                }
            }
        });
    }

    /**
     * Hides the fullscreen loader and publishes the problemi_di_comunicazione string on
     * SysKb.errorSubject. It is shared by the venue-opening chain and by rebook.
     */
    private void networkFailure() {
        String message = context.getString(R.string.problemi_di_comunicazione);

        loadingContainer.setVisibility(View.INVISIBLE);
        loadingFullscreenView.stopAnimation();

        SysKb.errorSubject.onNext(message);
    }

    /**
     * Hides the keyboard, shows the loader, and hands over to the inherited three-argument rebook.
     */
    @Override
    public void rebook(AppointmentsResult el) {
        hideSoftInputBase();

        loadingContainer.setVisibility(View.VISIBLE);
        loadingFullscreenView.startAnimation();

        rebook(el, new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                // The success callback hides the loader with GONE, whereas the other paths use
                // INVISIBLE. The failure callback goes through networkFailure.
                loadingContainer.setVisibility(View.GONE);
                loadingFullscreenView.stopAnimation();
                return null;
            }
        }, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                networkFailure();
                return null;
            }
        });
    }
}
