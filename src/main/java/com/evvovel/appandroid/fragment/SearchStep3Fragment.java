/*
 * Third search step, where the user picks where to search: an area from the server's lists, an
 * AlgoliaPlace search result, or the device's current location. initView wires the views and a
 * text watcher, then requests the available areas and, only after they arrive, the listable ones;
 * populateData rebuilds the adapter list from these lists, the search text and the selection
 * flags. A pick goes through openListing or openListingAlgolia, which request venues and then
 * either push the listing screen with new ListingData or, when opened from the listing, update the
 * cached ListingData and go back. The flags restored, currentLocationSelected and shouldSetDefault
 * are shared by the watcher, the callbacks and the pick methods, and each programmatic setText
 * detaches the watcher first so it is not treated as typing.
 */
package com.evvovel.appandroid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.model.LatLng;
import com.livefront.bridge.Bridge;
import com.segment.analytics.Properties;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.model.AdapterDataActionHandler;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericElement;
import com.evvovel.appandroid.adapter.model.AdapterDataHereLocation;
import com.evvovel.appandroid.adapter.model.AdapterDataHorizontalRecyclerView;
import com.evvovel.appandroid.adapter.model.AdapterDataLoading;
import com.evvovel.appandroid.adapter.model.AdapterDataPadding;
import com.evvovel.appandroid.adapter.model.AdapterDataSearchItemAlgolia;
import com.evvovel.appandroid.adapter.model.AdapterDataSearchItemLocation;
import com.evvovel.appandroid.adapter.model.AdapterDataSearchItemLocationHorizontal;
import com.evvovel.appandroid.adapter.model.AdapterDataSmallTitle;
import com.evvovel.appandroid.component.BounceCircles;
import com.evvovel.appandroid.data.DataCache;
import com.evvovel.appandroid.data.FilterData;
import com.evvovel.appandroid.data.ListingData;
import com.evvovel.appandroid.data.utils.SearchTaskResult;
import com.evvovel.appandroid.fragment.data.FragmentTitle;
import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.appandroid.net.RESTClient.APIClientManager;
import com.evvovel.appandroid.net.RESTClient.ResultsListener;
import com.evvovel.appandroid.net.RESTClient.model.result.wrapper.VenuesCallResultWithInfo;
import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.booking.net.RESTClient.model.AlgoliaPlace;
import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallResult;
import com.evvovel.common.analytics.UalaAnalytics;
import com.evvovel.common.kb.GpsKb;
import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.FastDateFormat;

import icepick.State;

public class SearchStep3Fragment extends AdapterDataGenericFragment {

    /**
     * Argument keys are read once in onCreate, and the arguments bundle is cleared afterwards.
     */
    public static final String ARG_TOKENS = "ARG_TOKENS";
    public static final String ARG_DATE = "ARG_DATE";
    public static final String ARG_FROM_LISTING = "ARG_FROM_LISTING";
    public static final String ARG_FROM_TIME = "ARG_FROM_TIME";
    public static final String ARG_TO_TIME = "ARG_TO_TIME";

    /**
     * Treatments chosen in earlier steps. When not opened from the listing, their ids, in list
     * order, become the treatment filter of the venues call.
     */
    @State
    ArrayList<TreatmentsCallResult> mTreatmentsToken;

    /**
     * Search date, sent to the venues call through simpleDateFormat as year-month-day text; null
     * sends no date.
     */
    @State
    Date mWhen;

    /**
     * True when this step was opened from the listing screen. The small top bar then shows, the
     * cached listing's area is preselected, and a pick updates the cached ListingData and goes
     * back instead of pushing a new listing.
     */
    @State
    boolean mFromListing;

    /**
     * Time window passed unchanged to the venues call only when not opened from the listing; from
     * the listing, the cached ListingData's times are used instead.
     */
    @State
    String mFromTime;
    @State
    String mToTime;

    private LinearLayout topBar;
    private Button annullaButton;
    private LinearLayout topBarSmall;
    private ImageButton continueButton;
    private EditText searchView;
    /**
     * Overlay shown with the bounce animation while a venues call runs; only the failure callbacks
     * hide it, since success is followed by leaving this screen while the fragment is attached.
     */
    private FrameLayout loadingContainer;
    private BounceCircles loading;
    /**
     * Kept across initView calls so that the same watcher instance can be detached and re-attached
     * around every programmatic setText.
     */
    private TextWatcher textChangeListener;
    /**
     * Shown only in current-location mode and hidden whenever a named area is picked.
     */
    private ImageView locationIcon;
    private RelativeLayout stepComponentContainer;

    /**
     * Null means the listable-areas call has not answered yet. While it is null, populateData
     * shows a loading row instead of areas; a failed call leaves it empty.
     */
    private List<AvailableAreasCallResult> availableAreasListableCallResult = null;
    /**
     * Full list of areas. It feeds the horizontal row when no search is active and the fallback
     * list when a search finds nothing; it stays the initial empty list if the first call fails.
     */
    private List<AvailableAreasCallResult> availableAreasCallResult = (new ArrayList());
    /**
     * Area currently shown in the search box, or null when nothing is picked or the current
     * location is used. populateData leaves it out of the area lists, and openListing sends its
     * name to the venues call.
     */
    private AvailableAreasCallResult selectedArea;
    /**
     * True once the current location has been chosen: it hides the current-location row and lets
     * openListing proceed with a null area. Typing any text other than the current-location label
     * clears it.
     */
    private boolean currentLocationSelected = false;
    /**
     * When true at the moment the listable areas arrive, the first listable area is written into
     * the search box and selected; the flag is then reset to false.
     */
    private boolean shouldSetDefault = false;
    private FastDateFormat simpleDateFormat = FastDateFormat.getInstance("yyyy-MM-dd");
    /**
     * Area matches with their highlight ranges. populateData uses them only when this list and
     * currentAlgoliaSearchResult are both non-null, and openListing falls back to the first entry
     * when nothing is selected.
     */
    private List<SearchTaskResult<AvailableAreasCallResult>> currentSearchResult;
    private List<SearchTaskResult<AlgoliaPlace>> currentAlgoliaSearchResult;
    /**
     * Set just before the search box text is set from a known area, so that the watcher's next
     * afterTextChanged keeps the selection instead of treating the text as typing. The watcher
     * clears it after that one call.
     */
    private boolean restored = false;
    /**
     * Once set by filterAreas, populateData puts a loading row at the top whenever the search box
     * has text.
     */
    private boolean isLoadingAreas = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @State fields are restored first, and non-empty arguments then overwrite them.
        // Because the arguments are cleared after being read, a later recreation keeps the saved
        // state instead of the initial arguments.
        Bridge.restoreInstanceState(this, savedInstanceState);
        if (getArguments() != null && getArguments().keySet() != null && getArguments().keySet().size() > 0) {
            mTreatmentsToken = getArguments().getParcelableArrayList(ARG_TOKENS);
            mWhen = (Date) getArguments().getSerializable(ARG_DATE);
            mFromListing = getArguments().getBoolean(ARG_FROM_LISTING);
            mFromTime = getArguments().getString(ARG_FROM_TIME);
            mToTime = getArguments().getString(ARG_TO_TIME);

            getArguments().clear();
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_search_step_3;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Bridge writes the @State fields here, and onCreate reads them back.
        Bridge.saveInstanceState(this, outState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Close leaves the search flow through goHome, while the step container and annullaButton
        // only go back one step.
        view.findViewById(R.id.fragment_search_step_3_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goHome();
            }
        });

        stepComponentContainer = view.findViewById(R.id.fragment_search_stepComponent_container);
        stepComponentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        topBar = view.findViewById(R.id.fragment_search_step_3_topbar);
        topBarSmall = view.findViewById(R.id.fragment_search_step_3_topbar_small);
        annullaButton = view.findViewById(R.id.fragment_search_step_3_annulla);
        annullaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        locationIcon = view.findViewById(R.id.fragment_search_step_3_location_icon);
        searchView = view.findViewById(R.id.fragment_search_step_3_searchView);
        continueButton = view.findViewById(R.id.fragment_search_step_3_continue);
        loadingContainer = view.findViewById(R.id.fragment_search_step_3_loading_container);
        loading = view.findViewById(R.id.fragment_search_step_3_loading);

        // Continue hides the keyboard and passes the current selectedArea to openListing, which
        // decides whether to use it, the first search match, the current location or a GPS
        // request.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInputBase();
                openListing(selectedArea);
            }
        });

        // The watcher is created once per fragment instance. On later initView calls the existing
        // instance is removed from searchView first, so the single add below does not attach it
        // twice.
        if (textChangeListener != null) {
            searchView.removeTextChangedListener(textChangeListener);
        } else {
            textChangeListener = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // On real typing, any text other than the current-location label drops the
                    // current-location choice. The list is rebuilt and the picked area is cleared,
                    // so Continue resolves the selection again.
                    if (!restored) {
                        if (!editable.toString().equals(getString(R.string.search_position_current))) {
                            currentLocationSelected = false;
                        }

                        filterAreas(editable.toString());
                        selectedArea = null;
                    } else {
                        // Right after a programmatic set, the area is kept. Without usable
                        // location the box is set once more to its name with this watcher
                        // detached, so the call does not come back here.
                        if (selectedArea != null) {
                            if (!GpsKb.hasGpsPermission(context) || !GpsKb.isLocationEnabled(context)) {
                                searchView.removeTextChangedListener(this);
                                searchView.setText(selectedArea.getFormattedName());
                                searchView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                                searchView.addTextChangedListener(this);
                            }
                        }
                    }
                    // restored applies to a single text change only.
                    restored = false;
                }
            };
        }

        // From the listing, the cached listing's area becomes the selection, so the box starts
        // with its name.
        if (mFromListing) {
            topBar.setVisibility(View.GONE);
            topBarSmall.setVisibility(View.VISIBLE);
            ListingData listingData = DataCache.getInstance().getListingData(context);
            selectedArea = listingData.getArea();
        }

        searchView.addTextChangedListener(textChangeListener);
        // Setting the text fires the watcher once with restored true, so the preselected area
        // survives instead of being cleared as if typed.
        if (selectedArea != null) {
            restored = true;
            currentLocationSelected = false;
            locationIcon.setVisibility(View.GONE);
            searchView.setText(selectedArea.getFormattedName());
        } else {
            restored = false;
            // Without permission, or with location off, a current-location choice cannot stand;
            // with both available, an earlier choice shows the icon again.
            if (!GpsKb.hasGpsPermission(context) || !GpsKb.isLocationEnabled(context)) {
                currentLocationSelected = false;
            } else {
                if (currentLocationSelected) {
                    locationIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        // The listable areas are requested only after the available areas succeed. If either call
        // fails, the loading row gives way and the communication error shows.
        APIClientManager.getInstance(context).availableAreas(null, new ResultsListener<List<AvailableAreasCallResult>>() {
            @Override
            public void onSuccess(List<AvailableAreasCallResult> value) {
                availableAreasCallResult = value;
                APIClientManager.getInstance(context).availableAreasListable(new ResultsListener<List<AvailableAreasCallResult>>() {
                    @Override
                    public void onSuccess(List<AvailableAreasCallResult> value) {
                        // Until this is set, populateData shows a loading row in place of the area
                        // lists.
                        availableAreasListableCallResult = value;

                        // The default is written with the watcher detached and restored set, so it
                        // is not filtered as typed text. With an empty list nothing is picked, but
                        // the flag is still cleared.
                        if (shouldSetDefault) {
                            searchView.removeTextChangedListener(textChangeListener);
                            if (!availableAreasListableCallResult.isEmpty()) {
                                searchView.setText(value.get(0).getFormattedName());
                                restored = true;
                                selectedArea = value.get(0);
                            }
                            searchView.addTextChangedListener(textChangeListener);
                            shouldSetDefault = false;
                        }

                        populateData();
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        onAreasFailure();
                    }
                });
            }

            @Override
            public void onFailure(Throwable ex) {
                onAreasFailure();
            }
        });

        // Screen tracking and analytics are sent on each initView without waiting for the area
        // calls; focus is requested last so the keyboard opens on the search box.
        trackScreen(R.string.analytics_screen_search_timing_3);
        sendAnalytics();
        requestFocus();
    }

    /**
     * Shared failure path of both area calls, run only while attached because getString needs a
     * context. The listable list becomes empty so its loading row goes away, the list is rebuilt
     * from whatever available areas are held, and the error text is published on
     * SysKb.errorSubject.
     */
    private void onAreasFailure() {
        if (isAdded()) {
            availableAreasListableCallResult = new ArrayList<>();
            populateData();
            SysKb.errorSubject.onNext(getString(R.string.problemi_di_comunicazione));
        }
    }

    private void requestFocus() {
        // Posted so it runs after the view is attached, and the keyboard is requested only if
        // focus was actually taken.
        searchView.post(new Runnable() {
            @Override
            public void run() {
                if (searchView.requestFocus()) {
                    InputMethodManager imm = (InputMethodManager) searchView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            }
        });
    }

    private void sendAnalytics() {
        // Geoloc is true only when the permission is granted and location services are enabled.
        boolean locationPermit = GpsKb.hasGpsPermission(context) && GpsKb.isLocationEnabled(context);
        Properties properties = new Properties();
        properties.put("Geoloc", locationPermit);
        new UalaAnalytics(context).screen("Search_Where", properties);
    }

    private void filterAreas(String text) {
        // Marks a search in progress, then jumps to the top before rebuilding, so the first rows
        // are visible.
        isLoadingAreas = true;
        scrollToTop();
        populateData();
    }

    @Override
    public void scrollToTop() {
        // Does nothing until the list and its layout manager exist; the layout manager is cast to
        // LinearLayoutManager.
        if (listView != null && listView.getLayoutManager() != null)
            ((LinearLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    @Override
    protected void populateData() {
        // Rebuilds mList from scratch on every call, in a fixed order: an optional loading row,
        // the optional current-location row, then either a loading row, the search matches, the
        // fallback list or the horizontal row of areas. Nothing is built once the fragment has no
        // context.
        if (getContext() == null) return;

        mList.clear();

        if (searchView != null && searchView.getText().length() > 0 && isLoadingAreas)
            mList.add(new AdapterDataLoading());

        // More than two characters counts as a search. For example, with two typed characters the
        // current-location row still shows; with three it is hidden.
        boolean searchViewHasText = searchView != null && searchView.getText().length() > 2;

        if (!currentLocationSelected && !searchViewHasText) {

            // Clears the selection before selectedNearArea, which either switches to the current
            // location or asks for GPS.
            mList.add(new AdapterDataHereLocation(new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                @Override
                public Void call(AdapterDataActionHandler adapterDataActionHandler, AdapterDataGenericElement adapterDataGenericElement) {
                    hideSoftInputBase();
                    selectedArea = null;
                    selectedNearArea();
                    return null;
                }
            })
            );

        }

        // Null means the listable areas have not answered yet.
        if (availableAreasListableCallResult == null) {
            mList.add(new AdapterDataLoading());
        } else {

            // The search branch needs text plus both match lists; otherwise, including an empty
            // box, the horizontal row of available areas is shown.
            if (searchView != null && searchView.getText().length() > 0 && currentSearchResult != null && currentAlgoliaSearchResult != null) {
                // Area matches come before place matches, and each row keeps the highlight ranges
                // of its matched text.
                if (currentSearchResult.size() > 0 || currentAlgoliaSearchResult.size() > 0) {
                    for (SearchTaskResult<AvailableAreasCallResult> areasCallResult : currentSearchResult) {
                        mList.add(new AdapterDataSearchItemLocation(areasCallResult.getValue(), new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                            @Override
                            public Void call(AdapterDataActionHandler adapterDataActionHandler, AdapterDataGenericElement adapterDataGenericElement) {
                                hideSoftInputBase();
                                selectedArea((((AdapterDataSearchItemLocation) adapterDataGenericElement).getValue()));
                                return null;
                            }
                        }, areasCallResult.getHighlightRanges()));

                    }

                    for (SearchTaskResult<AlgoliaPlace> areasCallResult : currentAlgoliaSearchResult) {
                        mList.add(new AdapterDataSearchItemAlgolia(areasCallResult.getValue(), new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                            @Override
                            public Void call(AdapterDataActionHandler adapterDataActionHandler, AdapterDataGenericElement adapterDataGenericElement) {
                                hideSoftInputBase();
                                selectedAlgoliaArea((((AdapterDataSearchItemAlgolia) adapterDataGenericElement).getValue()));
                                return null;
                            }
                        }, areasCallResult.getHighlightRanges()));
                    }
                } else {
                    // No match: fall back to all available areas except the selected one
                    if (availableAreasCallResult != null) {
                        for (AvailableAreasCallResult area : availableAreasCallResult) {
                            if (!area.equals(selectedArea))
                                mList.add(new AdapterDataSearchItemLocation(area, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                                    @Override
                                    public Void call(AdapterDataActionHandler adapterDataActionHandler, AdapterDataGenericElement adapterDataGenericElement) {
                                        hideSoftInputBase();
                                        selectedArea((((AdapterDataSearchItemLocation) adapterDataGenericElement).getValue()));
                                        return null;
                                    }
                                }));
                        }
                    }
                }
            } else {

                // The horizontal row leaves out the selected area and is framed by a leading and a
                // trailing padding element.
                if (availableAreasCallResult != null) {
                    mList.add(new AdapterDataSmallTitle(this.getString(R.string.luoghi_piu_cercati)));
                    List<AdapterDataGenericElement> locations = new ArrayList<>();
                    locations.add(new AdapterDataPadding((double) 9.5, true));
                    for (AvailableAreasCallResult area : availableAreasCallResult) {
                        if (!area.equals(selectedArea))
                            locations.add(new AdapterDataSearchItemLocationHorizontal(area, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                                @Override
                                public Void call(AdapterDataActionHandler adapterDataActionHandler, AdapterDataGenericElement adapterDataGenericElement) {
                                    hideSoftInputBase();
                                    selectedArea((((AdapterDataSearchItemLocation) adapterDataGenericElement).getValue()));
                                    return null;
                                }
                            }, null));
                    }
                    locations.add(new AdapterDataPadding(35, true));
                    mList.add(new AdapterDataHorizontalRecyclerView(this, locations, false));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void selectedAlgoliaArea(AlgoliaPlace algoliaPlace) {
        openListingAlgolia(algoliaPlace);
    }

    /**
     * Same flow as openListing, but the venues search is placed at the place's latitude and
     * longitude instead of an area name or the device location. The overlay is shown before the
     * call.
     */
    private void openListingAlgolia(AlgoliaPlace algoliaPlace) {
        loadingContainer.setVisibility(View.VISIBLE);
        loading.startAnimation();

        // From the listing, the cached ListingData supplies treatments, date and times, the
        // filters start empty, and the third argument is 0 instead of the 1 sent from the search
        // flow.
        if (mFromListing) {
            hideSoftInputBase();
            final FastDateFormat simpleDateFormat = FastDateFormat.getInstance("yyyy-MM-dd");

            final ListingData listingData = DataCache.getInstance().getListingData(context);

            APIClientManager.getInstance(context).venues(null, listingData.getTreatmentsId(), 0, new LatLng(algoliaPlace.getLat(), algoliaPlace.getLng()), listingData.getWhen() != null ? simpleDateFormat.format(listingData.getWhen()) : null, new FilterData(), listingData.getFromTime(), listingData.getToTime(), new ResultsListener<VenuesCallResultWithInfo>() {
                @Override
                public void onSuccess(VenuesCallResultWithInfo value) {
                    // Filtered data is reset, and the same cached ListingData object is updated to
                    // point at the place with the area cleared, then handed to setNewListingData.
                    DataCache.getInstance().resetAllFilteredData();
                    listingData.setArea(null);
                    listingData.setAlgoliaPlace(algoliaPlace);
                    listingData.setVenuesCallResult(value);
                    setNewListingData(listingData);
                }

                @Override
                public void onFailure(Throwable ex) {
                    // Failure only hides the overlay, so the user stays on this step and can pick
                    // again.
                    loadingContainer.setVisibility(View.GONE);
                    loading.stopAnimation();
                }
            });
        } else {
            // Filtered data is reset before the call, and the current filter data from DataCache
            // is sent along with the treatment ids.
            DataCache.getInstance().resetAllFilteredData();
            List<Integer> treatmentsId = new ArrayList<>();
            for (TreatmentsCallResult resul : mTreatmentsToken) {
                treatmentsId.add(resul.getId());
            }
            APIClientManager.getInstance(context).venues(null, treatmentsId, 1,
                    new LatLng(algoliaPlace.getLat(), algoliaPlace.getLng()),
                    this.mWhen != null ? simpleDateFormat.format(this.mWhen) : null,
                    DataCache.getInstance().getFilterData(),
                    mFromTime,
                    mToTime,
                    new ResultsListener<VenuesCallResultWithInfo>() {
                        @Override
                        public void onSuccess(VenuesCallResultWithInfo value) {
                            FragmentActivity activity = getActivity();
                            // The answer can arrive after the fragment has left the screen, so the
                            // listing is stored and pushed only while it is attached with an
                            // activity and a listener.
                            if (isAdded() && activity != null && mListener != null) {
                                DataCache.getInstance().setListingData(context, new ListingData(value, mTreatmentsToken, mWhen, null, algoliaPlace, mFromTime, mToTime));

                                Bundle args = new Bundle();
                                args.putString("title", FragmentTitle.listing.name());
                                pushFragment(R.id.listingFragment, args);
                            }
                        }

                        @Override
                        public void onFailure(Throwable ex) {
                            loadingContainer.setVisibility(View.GONE);
                            loading.stopAnimation();
                        }
                    });
        }
    }


    /**
     * With permission and location on, this switches to current-location mode: the box shows the
     * current-location label with the watcher detached, the list is rebuilt, and openListing runs
     * with a null area, so GpsKb.lastLocation is sent. Otherwise it only requests GPS and changes
     * nothing.
     */
    private void selectedNearArea() {
        if (GpsKb.hasGpsPermission(context) && GpsKb.isLocationEnabled(context)) {
            selectedArea = null;
            currentLocationSelected = true;

            locationIcon.setVisibility(View.VISIBLE);
            searchView.removeTextChangedListener(textChangeListener);
            searchView.setText(getString(R.string.search_position_current));
            searchView.addTextChangedListener(textChangeListener);
            populateData();
            openListing(null);
        } else {
            requestGps();
        }
    }

    /**
     * The name is written with the watcher detached so it is not filtered as a search.
     * selectedArea is set before populateData, so the rebuilt lists leave it out, and openListing
     * then proceeds straight to the venues call.
     */
    private void selectedArea(AvailableAreasCallResult area) {
        currentLocationSelected = false;
        locationIcon.setVisibility(View.GONE);
        searchView.removeTextChangedListener(textChangeListener);
        searchView.setText(area.getFormattedName());
        searchView.addTextChangedListener(textChangeListener);
        selectedArea = area;
        populateData();
        openListing(area);
    }

    private void openListing(final AvailableAreasCallResult area) {

        // No selection but at least one match: typed text takes the first match through
        // selectedArea, which comes back here with it selected, unless the current location is
        // active. An empty box only needs GPS to be available before continuing.
        if ((selectedArea == null && currentSearchResult != null && currentSearchResult.size() > 0)) {
            if (searchView.getText().toString().isEmpty()) {
                if (selectedArea == null && (!GpsKb.hasGpsPermission(context) || !GpsKb.isLocationEnabled(context))) {
                    requestGps();
                    return;
                }
            } else {
                if (!currentLocationSelected) {
                    selectedArea(currentSearchResult.get(0).getValue());
                    return;
                }
            }
        } else {
            // Here an area is selected or there are no matches. An empty box always switches to
            // the current location; typed text with no selection needs usable GPS and then
            // switches to the current location, which sets currentLocationSelected so the second
            // pass proceeds.
            if (searchView.getText().toString().isEmpty()) {
                selectedNearArea();
                return;
            } else {
                if (selectedArea == null && (!GpsKb.hasGpsPermission(context) || !GpsKb.isLocationEnabled(context))) {
                    requestGps();
                    return;
                } else {
                    if (selectedArea == null && (GpsKb.hasGpsPermission(context) && GpsKb.isLocationEnabled(context))) {
                        if (!currentLocationSelected) {
                            selectedNearArea();
                            return;
                        }
                    }
                }
            }
        }

        // Reached only with a resolved target: the area argument is sent by name, or, when it is
        // null, GpsKb.lastLocation is sent as the position instead.
        loadingContainer.setVisibility(View.VISIBLE);
        loading.startAnimation();

        // From the listing, the cached ListingData supplies treatments, date and times with empty
        // filters. On success it is updated with the area and a cleared place before going back.
        if (mFromListing) {
            hideSoftInputBase();
            final FastDateFormat simpleDateFormat = FastDateFormat.getInstance("yyyy-MM-dd");

            final ListingData listingData = DataCache.getInstance().getListingData(context);

            APIClientManager.getInstance(context).venues(area != null ? area.getName() : null,
                    listingData.getTreatmentsId(),
                    0,
                    (area == null) ? GpsKb.lastLocation : null,
                    listingData.getWhen() != null ? simpleDateFormat.format(listingData.getWhen()) : null,
                    new FilterData(),
                    listingData.getFromTime(),
                    listingData.getToTime()
                    , new ResultsListener<VenuesCallResultWithInfo>() {
                        @Override
                        public void onSuccess(VenuesCallResultWithInfo value) {
                            DataCache.getInstance().resetAllFilteredData();
                            listingData.setArea(area);
                            listingData.setAlgoliaPlace(null);
                            listingData.setVenuesCallResult(value);
                            setNewListingData(listingData);
                        }

                        @Override
                        public void onFailure(Throwable ex) {
                            loadingContainer.setVisibility(View.GONE);
                            loading.stopAnimation();
                        }
                    }
            );
        } else {
            // From the search flow, the treatment ids come from mTreatmentsToken, and a new
            // ListingData is built from this step's fields before the listing screen is pushed.
            DataCache.getInstance().resetAllFilteredData();
            List<Integer> treatmentsId = new ArrayList<>();
            for (TreatmentsCallResult resul : mTreatmentsToken) {
                treatmentsId.add(resul.getId());
            }
            APIClientManager.getInstance(context).venues(area != null ? area.getName() : null, treatmentsId, 1,
                    (area == null) ? GpsKb.lastLocation : null,
                    this.mWhen != null ? simpleDateFormat.format(this.mWhen) : null,
                    DataCache.getInstance().getFilterData(),
                    mFromTime,
                    mToTime,
                    new ResultsListener<VenuesCallResultWithInfo>() {
                        @Override
                        public void onSuccess(VenuesCallResultWithInfo value) {
                            FragmentActivity activity = getActivity();
                            if (isAdded() && activity != null && mListener != null) {
                                DataCache.getInstance().setListingData(context, new ListingData(value, mTreatmentsToken, mWhen, area, null, mFromTime, mToTime));

                                Bundle args = new Bundle();
                                args.putString("title", FragmentTitle.listing.name());
                                pushFragment(R.id.listingFragment, args);
                            }
                        }

                        @Override
                        public void onFailure(Throwable ex) {
                            loadingContainer.setVisibility(View.GONE);
                            loading.stopAnimation();
                        }
                    });
        }
    }

    private void setNewListingData(ListingData listingData) {
        // Stores the updated listing with reason push and then goes back to it; without a listener
        // nothing is stored and the screen stays.
        if (mListener != null) {
            DataCache.getInstance().setListingData(context, listingData, DataCache.DataUpdateReason.push);
            goBack();
        }
    }

    @Override
    protected void gpsPermissionChanged() {
        // Only the list is rebuilt from the current state; the selection and flags are not changed
        // here.
        populateData();
    }
}
