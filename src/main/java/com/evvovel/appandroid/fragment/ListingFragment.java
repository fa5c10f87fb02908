/*
 * Shows a paged list of venues for the current search, read from DataCache, under a collapsing app
 * bar that sums up the treatments, date, time window and location and can reopen one step of the
 * search. loadCacheData picks the listing (the temporary one when filters are not the default) and
 * records a search tracking event. populateData turns the listing's venues into adapter rows.
 * Further pages are fetched on scroll, merged back into DataCache and appended, while two
 * DataCache subjects trigger full reloads. Tapping a venue fetches its details, listing image,
 * treatments and marketing promotions in sequence before opening the booking graph. The screen
 * also shows a marketing-consent popup inside a snackbar and toggles favourites for logged-in
 * users.
 */
package com.evvovel.appandroid.fragment;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.transition.TransitionInflater;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.pwittchen.swipe.library.rx2.Swipe;
import com.github.pwittchen.swipe.library.rx2.SwipeListener;
import com.google.android.material.appbar.AppBarLayout;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.BaseStickyAdapter;
import com.evvovel.appandroid.adapter.model.AdapterDataActionHandler;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericElement;
import com.evvovel.appandroid.adapter.model.AdapterDataLoadingCenter;
import com.evvovel.appandroid.adapter.model.AdapterDataPadding;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueListing;
import com.evvovel.appandroid.adapter.utils.AdapterDataActionCallTransition;
import com.evvovel.appandroid.adapter.utils.OnLoadMoreListener;
import com.evvovel.appandroid.analytics.MarketingAnalytics;
import com.evvovel.appandroid.androidx.component.overlay.factory.UalaToolbarFactory;
import com.evvovel.appandroid.component.BounceCircles;
import com.evvovel.appandroid.component.ListingFilterComponent;
import com.evvovel.appandroid.component.UalaToolbarComponent;
import com.evvovel.appandroid.component.snackbar.Duration;
import com.evvovel.appandroid.component.snackbar.Snackbar;
import com.evvovel.appandroid.component.snackbar.Type;
import com.evvovel.appandroid.data.DataCache;
import com.evvovel.appandroid.data.ListingData;
import com.evvovel.appandroid.fragment.data.FragmentTitle;
import com.evvovel.appandroid.fragment.glue.Glue;
import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.appandroid.net.RESTClient.APIClientManager;
import com.evvovel.appandroid.net.RESTClient.ResultsListener;
import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallVenue;
import com.evvovel.appandroid.net.RESTClient.model.result.wrapper.VenuesCallResultWithInfo;
import com.evvovel.appandroid.utils.CustomTypefaceSpan;
import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.appandroid.utils.SizeUtils;
import com.evvovel.auth.component.MarketingPopupComponent;
import com.evvovel.auth.kb.UserSingleton;
import com.evvovel.auth.net.model.ProfileResult;
import com.evvovel.booking.androidx.fragment.booking.data.Booking2020Args;
import com.evvovel.booking.androidx.fragment.booking.data.BottomSheetGlue;
import com.evvovel.booking.kb.tracker.Tracker;
import com.evvovel.booking.kb.tracker.data.TrackingData;
import com.evvovel.booking.kb.tracker.data.TrackingTreatmentStaffData;
import com.evvovel.booking.kb.tracker.data.TrackingType;
import com.evvovel.booking.net.RESTClient.model.result.marketingPromotions.GetMarketingPromotionsResult;
import com.evvovel.common.kb.FontKb;
import com.evvovel.common.kb.GpsKb;
import com.evvovel.common.kb.StaticCache;
import com.evvovel.common.model.error.ErrorResult;
import com.evvovel.common.model.error.registrations.ErrorRegistrationsResult;
import com.evvovel.common.model.singlevenue.SingleVenueResult;
import com.evvovel.common.model.singlevenue.treatments.VenueTreatment;
import com.evvovel.common.net.ResultsErrorListener;
import com.evvovel.search.fragment.glue.SearchGlueState;
import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;
import com.evvovel.search.support.SearchFlow;
import com.evvovel.search.support.SearchSupport;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import it.matteocorradin.tsupportlibrary.ActivityContextCallable;
import it.matteocorradin.tsupportlibrary.FailCallable;
import it.matteocorradin.tsupportlibrary.Optional;
import it.matteocorradin.tsupportlibrary.OverlayViewSupportActivity;
import it.matteocorradin.tsupportlibrary.component.OverlayAbstractFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.FastDateFormat;

/**
 * mList, adapter, listView, context and mListener are not declared here, so they come from
 * AdapterDataGenericFragment. This class fills mList with one venue row per result and overrides
 * the row actions openVenuePage and toggleFavoriteVenue.
 */
public class ListingFragment extends AdapterDataGenericFragment {

    /**
     * Reset to false each time onCreateView runs; the only other read is in the swipe listener.
     */
    private boolean topBarIsVisible = false;
    /**
     * Cleared by reloadFromPush.
     */
    private boolean shouldAnimate = false;
    private Swipe swipe;
    /**
     * Formats the search date for the venues request in onLoadMore as a four-digit year, two-digit
     * month and two-digit day joined by hyphens. FastDateFormat instances are thread-safe, so one
     * shared instance can serve every page request.
     */
    private FastDateFormat simpleDateFormat = FastDateFormat.getInstance("yyyy-MM-dd");

    /**
     * Empty-state views; setNoVenueVisibility shows them instead of the list when the listing has
     * no venues.
     */
    private RelativeLayout noVenueContainer;
    private Button noVenueButton;

    private List<AdapterDataGenericElement> topBarListList;
    private BaseStickyAdapter topBarListAdapter;
    private String whenLocalString, whereLocalString;
    private MarketingPopupComponent popup;
    /**
     * Set by loadCacheData when DataCache holds no listing. initView finishes setting up the view
     * and then calls goBack as its last step.
     */
    private boolean shouldGoBack = false;
    /**
     * The current search and its loaded venues. It is replaced by loadCacheData and again after
     * each extra page is merged. It is null when the cache had nothing, so most readers check it
     * first.
     */
    private ListingData listingData;
    /**
     * Subscriptions to DataCache's update subjects, made in initView and disposed in onDestroy so
     * the cache stops calling reload on a destroyed fragment.
     */
    private Disposable onListingDataUpdateDisposable, onListingDataTempUpdateDisposable;

    private AppBarLayout appBarLayout;

    /**
     * Full-screen loading overlay shown while a venue is being opened. openVenuePage also reads
     * the container's visibility to ignore further taps while a load is in flight.
     */
    private BounceCircles loadingFullscreenView;
    private FrameLayout loadingContainer;

    private ListingFilterComponent filterComponent;

    /**
     * Uses the temporary listing when the filter data is not the default and the main listing
     * otherwise. When a listing exists it logs a SEARCH tracking event that carries the
     * treatments, date, location label and time window.
     */
    private void loadCacheData() {
        if (!DataCache.getInstance().getFilterData().isDefault())
            listingData = DataCache.getInstance().getListingDataTemp(context);
        else
            listingData = DataCache.getInstance().getListingData(context);
        // No cached listing: no tracking event is sent; the flag makes initView navigate back.
        if (listingData == null) {
            shouldGoBack = true;
        } else {

            // Each treatment token becomes a tracking entry built from its name and id, with the
            // third argument null.
            List<TrackingTreatmentStaffData> trackingTreatments = new ArrayList<>();
            if (null != listingData.getTreatmentsToken()) {
                for (TreatmentsCallResult trattamento : listingData.getTreatmentsToken()) {
                    trackingTreatments.add(new TrackingTreatmentStaffData(trattamento.getName(), trattamento.getId(), null));
                }
            }
            // The location label falls back in order: area formatted name, then the place's
            // display name, then the area stored in SysKb. populateTopBarData and sendAnalytics
            // use the same order.
            String where = null;
            if (listingData.getArea() != null) {
                where = listingData.getArea().getFormattedName();
            } else if (listingData.getAlgoliaPlace() != null) {
                where = listingData.getAlgoliaPlace().getDisplayName(context);
            } else {
                where = SysKb.getArea(context);
            }
            // Exactly one location object goes into the event. With a place, the area slot is null
            // and the place is passed near the end; without one, the area is passed and the place
            // slot is null.
            if (listingData.getAlgoliaPlace() != null) {
                Tracker.getInstance().add(context, new TrackingData(
                        TrackingType.SEARCH,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        trackingTreatments, null, listingData.getWhen(), where, null, null, null, null, null, null, listingData.getAlgoliaPlace(), listingData.getFromTime(), listingData.getToTime())
                );
            } else {
                Tracker.getInstance().add(context, new TrackingData(
                        TrackingType.SEARCH,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        trackingTreatments, listingData.getArea(), listingData.getWhen(), where, null, null, null, null, null, null, null, listingData.getFromTime(), listingData.getToTime())
                );
            }
        }

    }

    /**
     * loadCacheData runs before super.onCreateView, so listingData is already set when the
     * superclass builds the view. The two local strings are read from resources first.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        whenLocalString = getString(R.string.il);
        whereLocalString = getString(R.string.a);

        loadCacheData();
        // A recreated view starts with the top bar marked hidden again.
        topBarIsVisible = false;

        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared-element return transition is set here, once per fragment instance; the
        // matching enter transition is set just before the booking graph opens.
        setSharedElementReturnTransition(TransitionInflater.from(context).inflateTransition(R.transition.default_transition_overlay));
    }

    /**
     * Text views of the collapsed (small) and expanded (big) top bar, filled by
     * populateTopBarData.
     */
    private TextView treatmentsSmallTop, treatmentsBigTop, treatmentsSubtitleSmallTop, dateBigTop, hourBigTop, whereBigTop;

    @Override
    protected void initView(View view) {
        super.initView(view);

        appBarLayout = view.findViewById(R.id.fragment_listing_app_bar);
        loadingContainer = view.findViewById(R.id.fragment_listing_loading_container);
        loadingFullscreenView = view.findViewById(R.id.fragment_listing_fullscreen_loading);
        treatmentsSmallTop = view.findViewById(R.id.treatmentsSmallTop);
        treatmentsSmallTop.setTypeface(FontKb.getInstance().RegularFont());
        treatmentsBigTop = view.findViewById(R.id.treatmentsBigTop);
        treatmentsBigTop.setTypeface(FontKb.getInstance().RegularFont());
        treatmentsSubtitleSmallTop = view.findViewById(R.id.treatmentsSubtitleSmallTop);
        treatmentsSubtitleSmallTop.setTypeface(FontKb.getInstance().RegularFont());

        final View smallTopBarContainer = view.findViewById(R.id.smallTop);
        final View topBarContainer = view.findViewById(R.id.bigTop);

        dateBigTop = view.findViewById(R.id.dateBigTop);
        dateBigTop.setTypeface(FontKb.getInstance().RegularFont());

        hourBigTop = view.findViewById(R.id.hourBigTop);
        hourBigTop.setTypeface(FontKb.getInstance().RegularFont());

        whereBigTop = view.findViewById(R.id.whereBigTop);
        whereBigTop.setTypeface(FontKb.getInstance().RegularFont());

        // Opens search step 2 with the full current search state only when the app bar is fully
        // expanded. A tap on a collapsed or partly collapsed bar just expands it, so the first tap
        // never starts a search.
        view.findViewById(R.id.dateContainerBigTop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentExpandend) {
                    // The search is started inside isReady's callback, which supplies an Activity
                    // and a Context.
                    isReady(new ActivityContextCallable() {
                        @Override
                        public void call(Activity activity, Context context) {
                            SearchGlueState searchGlueIn = new SearchGlueState(listingData.getTreatmentsToken(), listingData.getWhen(), listingData.getFromTime(), listingData.getToTime(), listingData.getAlgoliaPlace(), listingData.getArea(), null);
                            SearchSupport.startWith(ListingFragment.this, SearchFlow.step2, searchGlueIn);
                        }
                    });
                } else {
                    appBarLayout.setExpanded(true, true);
                }
            }
        });

        // Same expand-first rule as the date container, but it opens step 3.
        view.findViewById(R.id.whereContainerBigTop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentExpandend) {
                    isReady(new ActivityContextCallable() {
                        @Override
                        public void call(Activity activity, Context context) {
                            // Place and area are passed as null, so the location step starts
                            // empty. The date and treatment handlers pass both through.
                            SearchGlueState searchGlueIn = new SearchGlueState(listingData.getTreatmentsToken(), listingData.getWhen(), listingData.getFromTime(), listingData.getToTime(), null, null, null);
                            SearchSupport.startWith(ListingFragment.this, SearchFlow.step3, searchGlueIn);
                        }
                    });
                } else {
                    appBarLayout.setExpanded(true, true);
                }
            }
        });

        // Same expand-first rule; it opens step 1 with the full current state.
        view.findViewById(R.id.treatmentsBigTopContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentExpandend) {
                    isReady(new ActivityContextCallable() {
                        @Override
                        public void call(Activity activity, Context context) {
                            SearchGlueState searchGlueIn = new SearchGlueState(listingData.getTreatmentsToken(), listingData.getWhen(), listingData.getFromTime(), listingData.getToTime(), listingData.getAlgoliaPlace(), listingData.getArea(), null);
                            SearchSupport.startWith(ListingFragment.this, SearchFlow.step1, searchGlueIn);
                        }
                    });
                } else {
                    appBarLayout.setExpanded(true, true);
                }
            }
        });

        // The close cross collapses the bar with animation, which makes the next container tap
        // expand instead of search.
        view.findViewById(R.id.closeBarCrossContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appBarLayout.setExpanded(false, true);
            }
        });

        ((TextView) view.findViewById(R.id.editSearchTitle)).setTypeface(FontKb.getInstance().SemiboldFont());

        // verticalOffset is 0 when the bar is fully expanded and falls to minus
        // getTotalScrollRange when it is fully collapsed. The fraction offset/(-range) drives a
        // cross-fade. Example: with range 200 and offset -50 the fraction is 0.25, so the big bar
        // gets alpha 0.75 and the small bar 0.25; at offset -200 they get 0 and 1.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                boolean isExpanded = (verticalOffset == 0);

                // This is the value the three container click handlers read to decide between
                // searching and expanding.
                currentExpandend = isExpanded;

                int maxOffset = appBarLayout.getTotalScrollRange();

                // cross-fade between the expanded and the collapsed top bar
                if (isExpanded) {
                    topBarContainer.setAlpha(1f);
                    smallTopBarContainer.setAlpha(0f);
                } else {
                    topBarContainer.setAlpha(1f - (((float) verticalOffset) / (maxOffset * -1)));
                    smallTopBarContainer.setAlpha(((float) verticalOffset) / (maxOffset * -1));
                }
            }
        });


        // Empty-state views; setNoVenueVisibility only touches them once these and listView are
        // non-null.
        this.noVenueContainer = view.findViewById(R.id.fragment_listing_no_venue_container);
        this.noVenueButton = view.findViewById(R.id.fragment_listing_no_venue_button);

        final View.OnClickListener ocl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };


        // Filter/map bar. Both delegate actions fade it to alpha 0 before navigating, and
        // returnFromPush restores alpha 1.
        this.filterComponent = view.findViewById(R.id.fragment_listing_filter);
        filterComponent.setVisibility(View.VISIBLE);

        filterComponent.setDelegate(new ListingFilterComponent.ListingFilterComponentDelegate() {
            @Override
            public void filterSelected() {
                filterComponent.setAlpha(0);
                openFilter();
            }

            @Override
            public void mapSelected() {
                filterComponent.setAlpha(0);
                Bundle bundle = new Bundle();
                // The map screen receives its title as the name of a FragmentTitle constant under
                // the "title" key.
                bundle.putString("title", FragmentTitle.listing_map.name());
                pushFragment(R.id.listingMapFragment, bundle);
            }
        });

        // Applies the empty state for the listing loaded in onCreateView, now that the views are
        // bound.
        setNoVenueVisibility();

        this.noVenueButton.setOnClickListener(ocl);

        // Paging hook: shouldLoadMore just asks the listing whether more pages remain, so it
        // reflects the listingData most recently read from the cache.
        this.adapter.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public boolean shouldLoadMore() {
                return ListingFragment.this.listingData.hasMoreToLoad();
            }

            @Override
            public void onLoadMore() {

                // Appends a loading row at the end of the list, then requests the next page with
                // the same search parameters as the current listing.
                if (shouldLoadMore()) {

                    mList.add(new AdapterDataLoadingCenter());
                    adapter.notifyItemInserted(ListingFragment.this.mList.size() - 1);
                    // The area name is sent when an area is set. Coordinates are sent only without
                    // an area: the place's coordinates, or GpsKb.lastLocation when there is no
                    // place either. The date is sent formatted, or null when absent, along with
                    // the filter data and the time window.
                    APIClientManager.getInstance(context).venues(null != ListingFragment.this.listingData.getArea() ? ListingFragment.this.listingData.getArea().getName() : null,
                            ListingFragment.this.listingData.getTreatmentsId(),
                            ListingFragment.this.listingData.getNextPage(),
                            null == ListingFragment.this.listingData.getArea() ? (ListingFragment.this.listingData.getAlgoliaPlace() == null ? GpsKb.lastLocation : ListingFragment.this.listingData.getAlgoliaPlace().getLatLng()) : null,
                            ListingFragment.this.listingData.getWhen() != null ? simpleDateFormat.format(ListingFragment.this.listingData.getWhen()) : null,
                            DataCache.getInstance().getFilterData(), ListingFragment.this.listingData.getFromTime(), ListingFragment.this.listingData.getToTime(), new ResultsListener<VenuesCallResultWithInfo>() {
                                @Override
                                public void onSuccess(final VenuesCallResultWithInfo venuesCallResultOut) {
                                    Activity activity = getActivity();
                                    // Results that arrive after the fragment has been detached are
                                    // dropped.
                                    if (isAdded() && activity != null) {
                                        // Merges the new page into the stored result and saves it
                                        // with reason loadMore. The update subscriber ignores
                                        // loadMore, so this save does not rebuild the list; the
                                        // merged listing is then read back so hasMoreToLoad and
                                        // getNextPage advance.
                                        DataCache.getInstance().setListingData(ListingFragment.this.context, new ListingData(ListingFragment.this.listingData.getVenuesCallResultWithInfo().mergeWith(venuesCallResultOut), ListingFragment.this.listingData.getTreatmentsToken(), ListingFragment.this.listingData.getWhen(), ListingFragment.this.listingData.getArea(), ListingFragment.this.listingData.getAlgoliaPlace(), ListingFragment.this.listingData.getFromTime(), ListingFragment.this.listingData.getToTime()), DataCache.DataUpdateReason.loadMore);
                                        ListingFragment.this.listingData = DataCache.getInstance().getListingData(ListingFragment.this.context);
                                        // Removes the loading row. Example: with 20 venue rows
                                        // plus the spinner the size is 21; after removal it is 20,
                                        // which is the spinner's old index passed to
                                        // notifyItemRemoved.
                                        ListingFragment.this.mList.remove(ListingFragment.this.mList.size() - 1);
                                        adapter.notifyItemRemoved(ListingFragment.this.mList.size());
                                        if (null != venuesCallResultOut.getVenuesCallResult()) {
                                            // Only the new page's venues are appended, with the
                                            // same open-venue callback that populateData uses.
                                            for (VenuesCallVenue v : venuesCallResultOut.getVenuesCallResult().getVenues()) {
                                                ListingFragment.this.mList.add(new AdapterDataVenueListing(ListingFragment.this.listingData.getAlgoliaPlace(), ListingFragment.this.listingData.getArea(), v, null, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataActionCallTransition>() {
                                                    @Override
                                                    public Void call(AdapterDataActionHandler adapterDataActionHandler, AdapterDataActionCallTransition adapterDataActionCallTransition) {
                                                        adapterDataActionHandler.openVenuePage(((AdapterDataVenueListing) adapterDataActionCallTransition.getAdapterDataGenericElement()).getValue(),
                                                                adapterDataActionCallTransition.getPosition(),
                                                                adapterDataActionCallTransition.getView());

                                                        return null;
                                                    }
                                                }));
                                            }
                                        }
                                        // The last page gets a 60-unit padding row at the end, as
                                        // in populateData.
                                        if (!ListingFragment.this.listingData.hasMoreToLoad()) {
                                            ListingFragment.this.mList.add(new AdapterDataPadding(60));
                                        }
                                        // A full refresh follows the incremental notifies;
                                        // setLoaded then lets the adapter trigger the next load.
                                        adapter.notifyDataSetChanged();
                                        adapter.setLoaded();
                                    }
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    // Clears the loading flag so a later scroll can request the
                                    // page again.
                                    adapter.setLoaded();
                                }
                            });
                } else {
                    // No more pages: just clears the adapter's loading flag.
                    adapter.setLoaded();
                }
            }
        });

        // loadMore updates are skipped because onLoadMore has already appended those rows. push
        // updates go through reloadFromPush, which also refreshes the top bar and analytics. Any
        // other reason does a plain reload.
        onListingDataUpdateDisposable = DataCache.getInstance().getOnListingDataUpdateSubject().subscribe(new Consumer<DataCache.DataUpdateReason>() {
            @Override
            public void accept(DataCache.DataUpdateReason dataUpdateReason) throws Exception {
                if (dataUpdateReason != DataCache.DataUpdateReason.loadMore) if (dataUpdateReason == DataCache.DataUpdateReason.push) {
                    reloadFromPush();

                } else {
                    reload();
                }
            }
        });

        // Every change to the temporary listing reloads, whatever the reason.
        onListingDataTempUpdateDisposable = DataCache.getInstance().getOnListingDataTempUpdateSubject().subscribe(new Consumer<DataCache.DataUpdateReason>() {
            @Override
            public void accept(DataCache.DataUpdateReason dataUpdateReason) throws Exception {
                reload();

            }
        });

        // All swiped callbacks return false, and no swipe changes this fragment's fields.
        swipe = new Swipe(1, 100);
        swipe.setListener(new SwipeListener() {
            @Override
            public void onSwipingLeft(MotionEvent event) {

            }

            @Override
            public boolean onSwipedLeft(MotionEvent event) {
                return false;
            }

            @Override
            public void onSwipingRight(MotionEvent event) {

            }

            @Override
            public boolean onSwipedRight(MotionEvent event) {
                return false;
            }

            @Override
            public void onSwipingUp(MotionEvent event) {

            }

            @Override
            public boolean onSwipedUp(MotionEvent event) {
                return false;
            }

            @Override
            public void onSwipingDown(MotionEvent event) {
                boolean shouldAnimate = true;
                if (topBarIsVisible) shouldAnimate = false;
            }

            @Override
            public boolean onSwipedDown(MotionEvent event) {
                return false;
            }
        });

        // Sends the listing screen event once per view setup, using the listing loaded in
        // onCreateView.
        sendAnalytics();


        // When the hosting activity has the toolbar overlay, it is switched to its search
        // position.
        getBaseActivity().ifPresent(new Optional.Action<OverlayViewSupportActivity>() {
            @Override
            public void apply(OverlayViewSupportActivity obj) {
                obj.getOverlay(UalaToolbarComponent.class).ifPresent(new Optional.Action<UalaToolbarComponent>() {
                    @Override
                    public void apply(UalaToolbarComponent obj) {
                        obj.setToolbar(UalaToolbarComponent.ToolbarPosition.search, false);
                    }
                });
            }
        });

        // The popup's action saves the marketing preferences; close records the dismissal.
        this.popup = new MarketingPopupComponent(this.context, null);
        popup.setDelegate(new MarketingPopupComponent.MarketingPopupComponentDelegate() {
            @Override
            public void action() {
                // The snackbar is dismissed before the profile update, so a failure has to call
                // showMarketingPopup to show the popup again, alongside the communication error.
                Snackbar.dismiss();
                com.evvovel.auth.net.APIClientManager.getInstance().updateProfileProfilazione(context, null, null, null, true, true, true, null, new ResultsErrorListener<ProfileResult, ErrorRegistrationsResult>() {
                    @Override
                    public void onSuccess(ProfileResult result, ErrorRegistrationsResult errorResult) {
                        if (context != null)
                            MarketingAnalytics.completed(context, "listing");
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        showMarketingPopup();
                        String problemiDiComunicazione = ListingFragment.this.context.getString(R.string.problemi_di_comunicazione);
                        SysKb.errorSubject.onNext(problemiDiComunicazione);
                    }


                });
            }

            @Override
            public void close() {
                // Only runs with a context; it logs the exit and stores the not-show time through
                // UserSingleton before dismissing.
                if (context != null) {
                    MarketingAnalytics.exit(context, "listing");
                    UserSingleton.getInstance(context).setTimeNotShowMarketingPopup(context);
                    Snackbar.dismiss();
                }
            }
        });
        // With a cached profile, the popup decision is made at once. With no cached profile,
        // logged-in users fetch the profile first and decide in its callback; anyone else gets no
        // popup.
        if (UserSingleton.getInstance(context).getLastProfile() != null) {
            if (UserSingleton.getInstance(context).shouldShowMarketingPopup(context))
                showMarketingPopup();
        } else {
            if (UserSingleton.getInstance(context).isLoggedIn()) {
                com.evvovel.auth.net.APIClientManager.getInstance().profile(context, new ResultsErrorListener<ProfileResult, ErrorResult>() {
                    @Override
                    public void onSuccess(ProfileResult profileResponse, ErrorResult errorResult) {
                        Activity activity = getActivity();
                        // The profile can arrive after the fragment has gone, so attachment is
                        // checked before touching the view.
                        if (isAdded() && activity != null)
                            if (UserSingleton.getInstance(ListingFragment.this.context).shouldShowMarketingPopup(ListingFragment.this.context)) {
                                showMarketingPopup();
                            }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
            }
        }
        // The top bar is filled after the view is bound and before any navigation back.
        populateTopBarData();
        if (shouldGoBack)
            goBack();

    }

    /**
     * Shows the popup as a custom, parent-filling snackbar with infinite duration. It does nothing
     * unless the fragment is attached and has an activity, context, view and popup. The display
     * event is logged just before showing.
     */
    private void showMarketingPopup() {
        Activity activity = getActivity();
        if (isAdded() && activity != null)
            if (getContext() != null && getView() != null)
                if (this.popup != null) {
                    MarketingAnalytics.display(getContext(), "listing");
                    Snackbar.with(this.context, getView());
                    Snackbar.type(Type.CUSTOM, 0);
                    Snackbar.fillParent(true);
                    Snackbar.contentView(this.popup, 170);
                    Snackbar.duration(Duration.INFINITE);
                    Snackbar.show();
                }
    }

    /**
     * True only while the app bar is fully expanded (offset 0). It starts false and is updated by
     * the offset listener.
     */
    private boolean currentExpandend;

    /**
     * This screen asks for a single overlay, the toolbar.
     */
    @Override
    public List<OverlayAbstractFactory> overlayElementList() {
        return Collections.singletonList((OverlayAbstractFactory) new UalaToolbarFactory());
    }

    private void sendAnalyticsTopBar() {
        Properties properties = new Properties();

        // Geoloc is true only when the app holds location permission and location is switched on.
        properties.put("Geoloc", (GpsKb.hasGpsPermission(context) && GpsKb.isLocationEnabled(context)));
        properties.put("Authenticated", UserSingleton.getInstance(context).isLoggedIn());
        Analytics.with(context).screen("ModifySearch_Listing", properties);
    }


    /**
     * Sends the Venue_Listing screen event with Geoloc, the filter's current sort order name, and
     * City. City uses the same fallback as loadCacheData, but also covers a null listingData by
     * using the area from SysKb.
     */
    private void sendAnalytics() {
        Properties properties = new Properties();

        properties.put("Geoloc", (GpsKb.hasGpsPermission(context) && GpsKb.isLocationEnabled(context)));
        properties.put("OrderBy", DataCache.getInstance().getFilterData().getOrder().name());
        String city;
        if (null != listingData && null != listingData.getArea())
            city = listingData.getArea().getFormattedName();
        else if (null != listingData && null != listingData.getAlgoliaPlace())
            city = listingData.getAlgoliaPlace().getDisplayName(context);
        else
            city = SysKb.getArea(context);
        properties.put("City", city);

        Analytics.with(context).screen("Venue_Listing", properties);
    }

    /**
     * Rebuilds every row from the current listing. Each row's callback hands its venue, adapter
     * position and view to openVenuePage through the action handler. With no listing or result the
     * list stays empty and the empty state is shown.
     */
    @Override
    protected void populateData() {
        mList.clear();
        if (null != this.listingData && null != this.listingData.getVenuesCallResult()) {
            for (VenuesCallVenue v : this.listingData.getVenuesCallResult().getVenues()) {
                mList.add(new AdapterDataVenueListing(this.listingData.getAlgoliaPlace(), this.listingData.getArea(), v, null, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataActionCallTransition>() {
                    @Override
                    public Void call(AdapterDataActionHandler adapterDataActionHandler, AdapterDataActionCallTransition adapterDataActionCallTransition) {

                        adapterDataActionHandler.openVenuePage(((AdapterDataVenueListing) adapterDataActionCallTransition.getAdapterDataGenericElement()).getValue(),
                                adapterDataActionCallTransition.getPosition(),
                                adapterDataActionCallTransition.getView());

                        return null;
                    }
                }));
            }
            // The final page adds a 60-unit padding row after the venues; while more pages remain,
            // none is added, so onLoadMore appends directly after the last venue.
            if (!this.listingData.hasMoreToLoad()) {
                mList.add(new AdapterDataPadding(60));
            }
        }
        // The empty state is updated before the adapter refresh so the list and placeholder switch
        // together.
        setNoVenueVisibility();
        adapter.notifyDataSetChanged();
    }

    /**
     * The listing counts as empty when there is no listing, no venues result, or a venue list of
     * size zero.
     */
    private void setNoVenueVisibility() {
        if (null == this.listingData || null == this.listingData.getVenuesCallResult() || this.listingData.getVenuesCallResult().getVenues().size() <= 0) {
            this.setNoVenueVisibility(true);
        } else {
            this.setNoVenueVisibility(false);
        }
    }


    /**
     * Does nothing until the empty-state views and listView are bound, which is why the early call
     * from initView is needed. The filter bar is hidden together with the list whenever the empty
     * state is shown.
     */
    private void setNoVenueVisibility(boolean visible) {
        if (null != this.noVenueContainer && null != this.noVenueButton && null != this.listView) {
            this.noVenueContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            this.filterComponent.setVisibility(!visible ? View.VISIBLE : View.GONE);
            this.noVenueButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            this.listView.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Fills both top bars and builds the small bar's subtitle. Treatment names are joined with ",
     * " in black, e.g. tokens named A and B give "A, B". With no tokens, the grey "any treatment"
     * string is used.
     */
    private void populateTopBarData() {
        if (null != listingData && null != listingData.getTreatmentsToken() && listingData.getTreatmentsToken().size() > 0) {

            List<String> trattamenti = new ArrayList<>();
            for (TreatmentsCallResult treatment : listingData.getTreatmentsToken()) {
                trattamenti.add(treatment.getName());
            }
            String j = TextUtils.join(", ", trattamenti);
            treatmentsSmallTop.setText(j);
            treatmentsSmallTop.setTextColor(StaticCache.getInstance(context).uala_black);
            treatmentsBigTop.setText(j);
            treatmentsBigTop.setTextColor(StaticCache.getInstance(context).uala_black);
        } else {
            treatmentsSmallTop.setText(R.string.qualsiasi_trattamento);
            treatmentsSmallTop.setTextColor(StaticCache.getInstance(context).uala_grey);
            treatmentsBigTop.setText(R.string.qualsiasi_trattamento);
            treatmentsBigTop.setTextColor(StaticCache.getInstance(context).uala_grey);
        }
        // Same location fallback as loadCacheData, extended to a null listingData.
        String where;
        if (listingData != null && listingData.getArea() != null) {
            where = listingData.getArea().getFormattedName();
        } else {
            if (listingData != null && listingData.getAlgoliaPlace() != null) {

                where = listingData.getAlgoliaPlace().getDisplayName(context);
            } else {
                where = SysKb.getArea(context);
            }
        }
        whereBigTop.setText(where);


        SpannableStringBuilder builder = new SpannableStringBuilder("");
        builder.setSpan(new CustomTypefaceSpan(FontKb.getInstance().RegularFont()), 0, builder.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(SizeUtils.dipToPixelsInt(context, 14)), 0, builder.length(), SPAN_EXCLUSIVE_EXCLUSIVE);

        // The date uses a two-digit day, the short month name and the year in the default locale;
        // capitalize upper-cases only the first character. Without a date, the grey "any date"
        // text is used in both places.
        if (listingData != null && listingData.getWhen() != null) {

            FastDateFormat simpleDateFormat2 = FastDateFormat.getInstance("dd MMM yyyy");
            String strDate = StringUtils.capitalize(simpleDateFormat2.format(listingData.getWhen()));
            dateBigTop.setText(strDate);
            dateBigTop.setTextColor(StaticCache.getInstance(context).uala_black);
            builder.append(strDate);
            // The grey colour span covers everything appended so far, which at this point is only
            // the date text.
            builder.setSpan(new ForegroundColorSpan(StaticCache.getInstance(context).uala_grey), 0, builder.length(), SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {

            dateBigTop.setText(R.string.qualsiasi_data);
            dateBigTop.setTextColor(StaticCache.getInstance(context).uala_grey);
            builder.append(getString(R.string.qualsiasi_data));
            builder.setSpan(new ForegroundColorSpan(StaticCache.getInstance(context).uala_grey), 0, builder.length(), SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        // The time window appears only when both ends are set. From X to Y appends " • X - Y",
        // with the bullet in light grey and the range in grey, and the big bar's hour row shows "X
        // - Y". Otherwise the hour row is hidden.
        if (listingData != null && listingData.getFromTime() != null && listingData.getToTime() != null) {
            int before = builder.length();
            builder.append(" • ");
            builder.setSpan(new ForegroundColorSpan(StaticCache.getInstance(context).uala_light_grey), before, builder.length(), SPAN_EXCLUSIVE_EXCLUSIVE);

            before = builder.length();
            builder.append(listingData.getFromTime()).append(" - ").append((listingData.getToTime()));
            builder.setSpan(new ForegroundColorSpan(StaticCache.getInstance(context).uala_grey), before, builder.length(), SPAN_EXCLUSIVE_EXCLUSIVE);

            hourBigTop.setText(listingData.getFromTime() + " - " + listingData.getToTime());

            hourBigTop.setVisibility(View.VISIBLE);
        } else {
            hourBigTop.setVisibility(View.GONE);
        }


        // A null or empty location adds nothing. Otherwise the subtitle ends like "date • X - Y •
        // place", or "date • place" when there is no time window.
        if (where != null && !where.equalsIgnoreCase("")) {
            int before = builder.length();
            builder.append(" • ");
            builder.setSpan(new ForegroundColorSpan(StaticCache.getInstance(context).uala_light_grey), before, builder.length(), SPAN_EXCLUSIVE_EXCLUSIVE);

            before = builder.length();
            builder.append(where);
            builder.setSpan(new ForegroundColorSpan(StaticCache.getInstance(context).uala_grey), before, builder.length(), SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        treatmentsSubtitleSmallTop.setText(builder);

    }

    /**
     * Push updates reload the rows and also refresh the top bar text and resend the screen event,
     * which a plain reload does not do.
     */
    private void reloadFromPush() {
        this.reload();
        shouldAnimate = false;
        populateTopBarData();
        sendAnalytics();


    }

    /**
     * Re-reads the cache, since it may switch between the main and temporary listing, rebuilds all
     * rows and scrolls back to the first one.
     */
    private void reload() {
        loadCacheData();
        populateData();
        listView.scrollToPosition(0);
    }

    /**
     * Disposing both subscriptions stops DataCache callbacks from reaching this fragment after it
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.onListingDataUpdateDisposable != null) {
            this.onListingDataUpdateDisposable.dispose();
        }
        if (this.onListingDataTempUpdateDisposable != null) {
            this.onListingDataTempUpdateDisposable.dispose();
        }
    }

    /**
     * Restores the filter bar that the filter or map action faded to alpha 0 before pushing.
     */
    @Override
    public void returnFromPush() {
        super.returnFromPush();
        if (filterComponent != null) {
            filterComponent.setAlpha(1f);
        }
    }

    /**
     * Opening runs as a chain: venue details, then the listing image, then loadVenueTreatments.
     * The visible loading container acts as a lock, so taps during a load are ignored until
     * networkFailure or the promotions step hides it.
     */
    @Override
    public void openVenuePage(final VenuesCallVenue value, final int position, final View view) {
        if (loadingContainer.getVisibility() != View.VISIBLE) {
            loadingContainer.setVisibility(View.VISIBLE);
            loadingFullscreenView.startAnimation();
            // The venue id is captured so both image callbacks can key the cached image by it.
            final Integer finalId = value.getId();

            APIClientManager.getInstance(context).singleVenues(String.valueOf(value.getId()), new ResultsListener<SingleVenueResult>() {
                @Override
                public void onSuccess(final SingleVenueResult singleVenueResult) {
                    if (context == null)
                        return;
                    // A null result or a detached fragment is handled like a network error, which
                    // hides the overlay.
                    if (null == singleVenueResult || !isAdded())
                        networkFailure();
                    else {
                        // A venue with images has its listing image loaded as a bitmap and stored
                        // in DataCache under the venue id before the treatments are fetched. A
                        // failed load stores null instead. Either way, the chain continues.
                        if (singleVenueResult.getImages() != null)
                            if (singleVenueResult.getImages().size() > 0) {
                                Glide.with(context).asBitmap().load(singleVenueResult.getListingImageUrl()).listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        DataCache.getInstance().setLastVenueDetailImage(null, finalId);
                                        loadVenueTreatments(singleVenueResult, position, view);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        // Returning false lets Glide deliver the bitmap to the
                                        // target below, which does the caching and continues the
                                        // chain.
                                        return false;
                                    }
                                }).into(new BaseTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        DataCache.getInstance().setLastVenueDetailImage(resource, finalId);
                                        loadVenueTreatments(singleVenueResult, position, view);
                                    }

                                    @Override
                                    public void getSize(@NonNull SizeReadyCallback cb) {
                                        // SIZE_ORIGINAL asks Glide for the image at its full size
                                        // instead of scaling to a view.
                                        cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                                    }

                                    @Override
                                    public void removeCallback(@NonNull SizeReadyCallback cb) {

                                    }
                                });
                            } else {
                                // A venue with an empty or null image list stores a null image and
                                // continues straight away.
                                DataCache.getInstance().setLastVenueDetailImage(null, finalId);
                                loadVenueTreatments(singleVenueResult, position, view);
                            }
                        else {
                            DataCache.getInstance().setLastVenueDetailImage(null, finalId);
                            loadVenueTreatments(singleVenueResult, position, view);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    networkFailure();
                }
            });
        }
    }

    /**
     * Fetches the venue's treatments and then its marketing promotions, and only then opens the
     * booking graph. The transition name is built from the row position, e.g. position 3 gives
     * "transition3". Any failure along the way goes through networkFailure.
     */
    private void loadVenueTreatments(final SingleVenueResult singleVenueResult, int position, final View view) {

        final String transitionName = "transition" + position;
        APIClientManager.getInstance(context).venueTreatments(String.valueOf(singleVenueResult.getId()), new ResultsListener<List<VenueTreatment>>() {
            @Override
            public void onSuccess(final List<VenueTreatment> venueTreatments) {
                Activity activity = getActivity();
                if (isAdded() && activity != null)
                    if (null == venueTreatments)
                        networkFailure();
                    else {
                        com.evvovel.booking.net.RESTClient.APIClientManager.getInstance(context).getMarketingPromotions(singleVenueResult.getId(), new com.evvovel.common.net.ResultsListener<List<GetMarketingPromotionsResult>>() {
                            @Override
                            public void onSuccess(final List<GetMarketingPromotionsResult> getMarketingPromotionsResult) {
                                isReady(new ActivityContextCallable() {
                                    @Override
                                    public void call(Activity activity, Context context) {
                                        final List<GetMarketingPromotionsResult> bundleDiscounts = new ArrayList<>();
                                        final List<GetMarketingPromotionsResult> prepaidCredits = new ArrayList<>();
                                        final List<GetMarketingPromotionsResult> subscriptionBundles = new ArrayList<>();
                                        // Promotions are sorted by type, compared
                                        // case-insensitively. A null or unrecognised type is
                                        // dropped, and because the three type strings differ, each
                                        // promotion lands in at most one list.
                                        if (getMarketingPromotionsResult != null && getMarketingPromotionsResult.size() > 0)
                                            for (GetMarketingPromotionsResult g : getMarketingPromotionsResult) {
                                                if (null != g.getMarketingPromotionType() && g.getMarketingPromotionType().equalsIgnoreCase("bundle_discount"))
                                                    bundleDiscounts.add(g);
                                                if (null != g.getMarketingPromotionType() && g.getMarketingPromotionType().equalsIgnoreCase("prepaid_credit"))
                                                    prepaidCredits.add(g);
                                                if (null != g.getMarketingPromotionType() && g.getMarketingPromotionType().equalsIgnoreCase("subscription_bundle"))
                                                    subscriptionBundles.add(g);
                                            }

                                        // The loading overlay is cleared here on success; every
                                        // failure path clears it through networkFailure.
                                        loadingContainer.setVisibility(View.INVISIBLE);
                                        loadingFullscreenView.stopAnimation();


                                        // Prepares the shared booking state for this venue before
                                        // the booking graph opens.
                                        Glue.getInstance().initBookingTreatmentData(getContext(), singleVenueResult.getId(), false, null);
                                        Glue.getInstance().setShouldShowContinueButtonInVenuePage(true);
                                        List<TrackingTreatmentStaffData> trackingTreatments = new ArrayList<>();
                                        if (null != ListingFragment.this.listingData.getTreatmentsToken()) {
                                            for (TreatmentsCallResult trattamento : listingData.getTreatmentsToken()) {
                                                trackingTreatments.add(new TrackingTreatmentStaffData(trattamento.getName(), trattamento.getId(), null));
                                            }
                                        }
                                        // A search with treatments logs VENUE_SEARCH with those
                                        // treatments and the current time. Without treatments it
                                        // logs VENUE, with the treatment and date slots null.
                                        if (trackingTreatments.size() > 0) {
                                            Tracker.getInstance().add(context, new TrackingData(
                                                            TrackingType.VENUE_SEARCH,
                                                            singleVenueResult.getId(),
                                                            singleVenueResult.getName(),
                                                            singleVenueResult.getRatingValue(),
                                                            singleVenueResult.getReviewsCount(),
                                                            singleVenueResult.getAddress(),
                                                            singleVenueResult.getTown(),
                                                            singleVenueResult.getFormattedZone(),
                                                            singleVenueResult.getZoneId(),
                                                            singleVenueResult.getListingImageUrl(),
                                                            trackingTreatments, null, new Date(), null, singleVenueResult.getLatitude(), singleVenueResult.getLongitude(), singleVenueResult.getFeaturedLevelArea(), singleVenueResult.getFeaturedLevelZone(), singleVenueResult.getFeatured(), singleVenueResult.getFeaturedLevel(), null, null, null)
                                            );
                                        } else {
                                            Tracker.getInstance().add(context, new TrackingData(
                                                            TrackingType.VENUE,
                                                            singleVenueResult.getId(),
                                                            singleVenueResult.getName(),
                                                            singleVenueResult.getRatingValue(),
                                                            singleVenueResult.getReviewsCount(),
                                                            singleVenueResult.getAddress(),
                                                            singleVenueResult.getTown(),
                                                            singleVenueResult.getFormattedZone(),
                                                            singleVenueResult.getZoneId(),
                                                            singleVenueResult.getListingImageUrl(),
                                                            null, null, null, null, singleVenueResult.getLatitude(), singleVenueResult.getLongitude(), singleVenueResult.getFeaturedLevelArea(), singleVenueResult.getFeaturedLevelZone(), singleVenueResult.getFeatured(), singleVenueResult.getFeaturedLevel(), null, null, null)
                                            );
                                        }


                                        setSharedElementEnterTransition(TransitionInflater.from(context).inflateTransition(R.transition.default_transition_overlay));

                                        // The tapped row's view is named for the shared-element
                                        // transition used when the booking graph opens.
                                        ViewCompat.setTransitionName(view, transitionName);
                                        FragmentNavigator.Extras extras = new FragmentNavigator.Extras.Builder()
                                                .addSharedElement(view, transitionName)
                                                .build();
                                        // Clears the bottom sheet's static selection and gives it
                                        // a fresh bundle holder, so nothing from a previous
                                        // booking carries over.
                                        BottomSheetGlue.mutableSelectedVenueTreatment = null;
                                        BottomSheetGlue.mutableSelectedBundle = new MutableLiveData<>();
                                        // The booking arguments carry the venue, its treatments,
                                        // the search date and the three promotion lists. The other
                                        // arguments are fixed at false or null.
                                        Booking2020Args bargs = new Booking2020Args(singleVenueResult, venueTreatments, listingData.getWhen(), false, null, false, bundleDiscounts, prepaidCredits, subscriptionBundles);
                                        com.evvovel.booking.fragment.glue.Glue.getInstance().setBooking2020Args(context, bargs);
                                        modalFragment(R.id.uala_booking2020_graph);
                                    }
                                }, new FailCallable() {
                                    @Override
                                    public void call() {
                                        networkFailure();
                                    }
                                });
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                networkFailure();
                            }
                        });

                    }
            }

            @Override
            public void onFailure(Throwable t) {
                networkFailure();
            }
        });
    }

    /**
     * Shared error exit for the venue-opening chain: hides the overlay, which unlocks
     * openVenuePage, stops the animation and emits the communication-error text on
     * SysKb.errorSubject. It reads context and the loading views, so it expects the view to still
     * be bound.
     */
    private void networkFailure() {
        final String problemiDiComunicazione = context.getString(R.string.problemi_di_comunicazione);
        loadingContainer.setVisibility(View.INVISIBLE);
        loadingFullscreenView.stopAnimation();
        SysKb.errorSubject.onNext(problemiDiComunicazione);
    }

    /**
     * Logged-in users toggle the favourite state that APIClientManager reports for the venue. On
     * success, the whole adapter is refreshed so rows redraw their favourite state; a failure
     * emits the communication error. Anyone not logged in is sent to login instead.
     */
    @Override
    public void toggleFavoriteVenue(Integer value) {
        if (UserSingleton.getInstance(context).isLoggedIn()) {

            final String problemiDiComunicazione = context.getString(R.string.problemi_di_comunicazione);

            if (com.evvovel.auth.net.APIClientManager.getInstance().isVenueFavorite(this.context, value)) {
                com.evvovel.auth.net.APIClientManager.getInstance().deleteFavorite(this.context, value, new com.evvovel.common.net.ResultsListener<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        SysKb.errorSubject.onNext(problemiDiComunicazione);
                    }
                });
            } else {
                com.evvovel.auth.net.APIClientManager.getInstance().setFavorite(this.context, value, new com.evvovel.common.net.ResultsListener<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        SysKb.errorSubject.onNext(problemiDiComunicazione);
                    }
                });
            }
        } else {
            this.mListener.openLogin();
        }
    }

    /**
     * Redraws every row, since favourite state depends on the login.
     */
    @Override
    public void loggedStateChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Layout inflated by the superclass; it holds the app bar, filter bar, loading overlay and
     * empty-state views bound in initView.
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_listing;
    }

}
