/*
 * Builds and refreshes the home screen's list of rows, and opens listings and venue pages from it.
 * Home sections, three ranked venue lists, nearby venues, appointments and a remote config value
 * each arrive asynchronously into their own field. Most arrivals call populateData, which rebuilds
 * mList from all of those fields but does nothing until homeSections is non-null. Opening a venue
 * is a chain: the venue is fetched by id or slug, its listing image is cached, and its treatments
 * and marketing promotions are fetched before the booking graph opens as a modal. Listings from
 * history, the near-venue map and deep links are first stored in DataCache and then the listing
 * fragment is pushed, with a shared loading overlay shown while the requests run.
 */
package com.evvovel.appandroid.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.segment.analytics.Properties;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.model.AdapterDataActionHandler;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericElement;
import com.evvovel.appandroid.adapter.model.AdapterDataGiftcardActivate;
import com.evvovel.appandroid.adapter.model.AdapterDataGiftcardBuy;
import com.evvovel.appandroid.adapter.model.AdapterDataHistorySearch;
import com.evvovel.appandroid.adapter.model.AdapterDataHistorySearchVenue;
import com.evvovel.appandroid.adapter.model.AdapterDataHistoryVenue;
import com.evvovel.appandroid.adapter.model.AdapterDataHomeAppointmentCard;
import com.evvovel.appandroid.adapter.model.AdapterDataHomeMapNeedsGps;
import com.evvovel.appandroid.adapter.model.AdapterDataHomeService;
import com.evvovel.appandroid.adapter.model.AdapterDataHomeText;
import com.evvovel.appandroid.adapter.model.AdapterDataHorizontalRecyclerView;
import com.evvovel.appandroid.adapter.model.AdapterDataNearVenueMap;
import com.evvovel.appandroid.adapter.model.AdapterDataPadding;
import com.evvovel.appandroid.adapter.model.AdapterDataSearchHeader;
import com.evvovel.appandroid.adapter.model.AdapterDataStaggeredRecyclerView;
import com.evvovel.appandroid.adapter.model.AdapterDataTWMigrationBanner;
import com.evvovel.appandroid.adapter.model.AdapterDataUalaLogo;
import com.evvovel.appandroid.adapter.model.AdapterDataVenueCardShadow;
import com.evvovel.appandroid.adapter.model.AdapterDataWelcome;
import com.evvovel.appandroid.adapter.utils.HeaderItemDecoration;
import com.evvovel.appandroid.adapter.utils.TwoValues;
import com.evvovel.appandroid.androidx.component.overlay.factory.UalaToolbarFactory;
import com.evvovel.appandroid.androidx.fragment.HomeSectionAreaSelectionFragment;
import com.evvovel.appandroid.component.BounceCircles;
import com.evvovel.appandroid.component.UalaToolbarComponent;
import com.evvovel.appandroid.data.DataCache;
import com.evvovel.appandroid.data.DataManager;
import com.evvovel.appandroid.data.FilterData;
import com.evvovel.appandroid.data.ListingData;
import com.evvovel.appandroid.deeplink.LaunchUrlUtils;
import com.evvovel.appandroid.deeplink.model.AppLinkTreatment;
import com.evvovel.appandroid.deeplink.model.DLListing;
import com.evvovel.appandroid.fragment.data.FragmentTitle;
import com.evvovel.appandroid.fragment.glue.Glue;
import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.appandroid.net.RESTClient.APIClientManager;
import com.evvovel.appandroid.net.RESTClient.ResultsListener;
import com.evvovel.appandroid.net.RESTClient.model.result.NewAvailableZone;
import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallResult;
import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallVenue;
import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallZone;
import com.evvovel.appandroid.net.RESTClient.model.result.homeSection.HomeSectionResult;
import com.evvovel.appandroid.net.RESTClient.model.result.wrapper.VenuesCallResultWithInfo;
import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.auth.UALAAuth;
import com.evvovel.auth.kb.UserSingleton;
import com.evvovel.booking.androidx.fragment.booking.data.Booking2020Args;
import com.evvovel.booking.androidx.fragment.booking.data.BottomSheetGlue;
import com.evvovel.booking.kb.tracker.Tracker;
import com.evvovel.booking.kb.tracker.data.TrackingData;
import com.evvovel.booking.kb.tracker.data.TrackingTreatmentStaffData;
import com.evvovel.booking.kb.tracker.data.TrackingType;
import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallResult;
import com.evvovel.booking.net.RESTClient.model.result.marketingPromotions.GetMarketingPromotionsResult;
import com.evvovel.common.analytics.UalaAnalytics;
import com.evvovel.common.kb.GpsKb;
import com.evvovel.common.model.appointments.AppointmentsResult;
import com.evvovel.common.model.singlevenue.SingleVenueResult;
import com.evvovel.common.model.singlevenue.treatments.VenueTreatment;
import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import it.matteocorradin.tsupportlibrary.ActivityContextCallable;
import it.matteocorradin.tsupportlibrary.Optional;
import it.matteocorradin.tsupportlibrary.OverlayViewSupportActivity;
import it.matteocorradin.tsupportlibrary.component.OverlayAbstractFactory;
import it.matteocorradin.tsupportlibrary.fragment.BottomSheetDialogBaseFragment;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import net.grandcentrix.tray.AppPreferences;

import org.apache.commons.lang3.time.FastDateFormat;

/**
 * mList, adapter, listView, context, mListener and preCaching come from the base class. The rows
 * on screen are whatever mList holds after the latest full rebuild in populateData or the
 * single-row replacement in populateDataNearestVenues, and each of those changes is followed by an
 * adapter notification.
 */
public class HomeFragment extends AdapterDataGenericFragment {
    /** The web pages of the gift card tiles (the gift card graphs open them too). */
    public static final String GIFT_CARD_BUY_URL = "https://treatwellapp.page.link/QdbEc";
    public static final String GIFT_CARD_ACTIVATE_URL = "https://treatwellapp.page.link/w3RZ6";

    /**
     * Stays null until the appointments subscription first emits while the fragment is attached;
     * while it is null, populateData adds no appointment card.
     */
    private List<AppointmentsResult> lastAppointments;
    /**
     * Gates the whole of populateData: while null, no rows are built at all. loadHomeSections
     * turns a null response into an empty list, so the page can still render without sections. A
     * failed request leaves it null, and the next initView asks again.
     */
    private List<HomeSectionResult> homeSections;
    /**
     * Index in mList of the near-venue map row, recorded by populateData just before that row is
     * added; -1 until then. populateDataNearestVenues uses it to swap that one row in place
     * instead of rebuilding everything.
     */
    private int mapPosition = -1;
    /**
     * Overlay and animation shown while a listing or venue chain runs; they are hidden on success,
     * in the failure callbacks, or in networkFailure.
     */
    private FrameLayout loadingContainer;
    private BounceCircles loading;
    /**
     * Venues around the last known location. It is refreshed on each location emission and by
     * gpsPermissionChanged; it is null until the first successful load.
     */
    private VenuesCallResult nearestVenues;
    /**
     * The three ranked lists are requested in initView only while still null. They live as long as
     * the fragment instance, so a recreated view reuses them. A null response or a failure leaves
     * the field null, and the next initView tries again.
     */
    private VenuesCallResultWithInfo topSpa;
    private VenuesCallResultWithInfo topVenues;
    private VenuesCallResultWithInfo topAestheticia;
    /**
     * The three subscriptions are created in initView and disposed in onDestroy. The location one
     * is created only once per fragment instance. The appointments and history ones are disposed
     * and replaced on each initView, so repeated view creation never leaves two live copies
     * calling populateData.
     */
    private Disposable locationDisposable;
    private Disposable appointmentsDisposable;
    private Disposable historyDisposable;
    /**
     * Locale in effect when the home sections were last loaded, or at onCreate. initView compares
     * its language with the current configuration to decide whether the sections must be reloaded.
     * populateData also uses it to pick the remote config entry.
     */
    private Locale currentLocale;
    /**
     * Set when a history change arrives while the fragment is detached. The next initView clears
     * it and rebuilds once, so the missed update is shown.
     */
    private boolean shouldRepopolateData = false;
    /**
     * First area returned by availableAreasListable. The listing openers use it as the fallback
     * search area when there is no location fix, and they refuse to open anything when it is null
     * and GPS permission is missing.
     */
    private AvailableAreasCallResult selectedArea;

    /**
     * Becomes true only after a successful fetchAndActivate while attached. Until then
     * populateData does not read the tw_migration value, so no banner row can appear.
     */
    private boolean firebaseLoaded = false;

    /**
     * Called from initView when the UI language differs from currentLocale.
     */
    private void localeChanged() {
        // The client manager's public homeSections field is nulled before the reload. The
        // fragment's own homeSections and currentLocale are replaced only when the reload
        // succeeds. After a failed reload the old sections remain, and the language mismatch is
        // detected again at the next initView.
        APIClientManager.getInstance(context).homeSections = null;
        loadHomeSections();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView so the flag is already true while the base class creates
        // the view; initView sets it again.
        preCaching = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copying the Configuration keeps a snapshot of the locale taken at creation time, for the
        // language comparison in initView.
        currentLocale = new Configuration(getContext().getResources().getConfiguration()).locale;

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of zero lets the fetchAndActivate call in initView go to the
        // server on every view creation instead of being throttled.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
    }

    @Override
    protected void initView(View view) {
        // Runs each time the fragment's view is created, so everything below may run many times
        // for one fragment instance. That is why loads are guarded by null checks and
        // subscriptions are disposed before they are replaced.
        super.initView(view);

        final Configuration newConfig = new Configuration(getContext().getResources().getConfiguration());
        // Only the language part is compared, ignoring case. A switch from "it" to "en" triggers a
        // reload; a change of region alone, such as en_US to en_GB, does not.
        if (!currentLocale.getLanguage().equalsIgnoreCase(newConfig.locale.getLanguage())) {
            localeChanged();
        }


        // The onboarding fragment receives SysKb.onboardingValues under ARG_DATA. The check must
        // come before setFirstLaunch, which marks the launch as seen so later initView calls skip
        // onboarding.
        if (SysKb.isFirstLaunch(context)) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("ARG_DATA", SysKb.onboardingValues);
            showFragment(R.id.onboardingFragment, bundle);
        }

        SysKb.setFirstLaunch(context);

        listView.setHasFixedSize(true);
        preCaching = true;

        loadingContainer = view.findViewById(R.id.fragment_home_loading_container);
        loading = view.findViewById(R.id.fragment_home_loading);

        // Loads now if nothing is cached yet. After that, the location subscription below triggers
        // a reload on each new location.
        if (nearestVenues == null) {
            loadNearestVenues();
        }

        // The subscription is created once per fragment instance and kept across view recreation.
        // Each LatLng emission is ignored as a value: loadNearestVenues reads GpsKb.lastLocation
        // itself.
        if (locationDisposable == null) {
            locationDisposable = GpsKb.locationSubject.subscribe(new Consumer<LatLng>() {
                @Override
                public void accept(LatLng locationData) throws Exception {
                    loadNearestVenues();
                }
            });
        }

        // Each request starts only while its field is still null, so results from an earlier view
        // of the same fragment are reused without another call. Each success then triggers
        // populateData on its own, in whatever order the responses arrive.
        if (homeSections == null) {
            loadHomeSections();
        }

        if (topSpa == null) {
            loadTopSpa();
        }

        if (topVenues == null) {
            loadTopVenues();
        }

        if (topAestheticia == null) {
            loadTopAestheticia();
        }

        // Only the first area of a non-empty result is kept. An empty result or a failure leaves
        // selectedArea as it was, possibly null, which later makes openListingTrackingData and
        // openNearListing return early when GPS permission is missing.
        APIClientManager.getInstance(context).availableAreasListable(new ResultsListener<List<AvailableAreasCallResult>>() {
            @Override
            public void onSuccess(List<AvailableAreasCallResult> result) {
                if (result != null && !result.isEmpty()) {
                    selectedArea = result.get(0);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

        // The previous subscription is dropped before subscribing again. Without this, each view
        // recreation would add another subscriber, and each would call populateData on every
        // emission.
        if (appointmentsDisposable != null) {
            appointmentsDisposable.dispose();
        }
        appointmentsDisposable = com.evvovel.auth.net.APIClientManager.getInstance().getAppointments().subscribe(new Consumer<List<AppointmentsResult>>() {
            @Override
            public void accept(List<AppointmentsResult> appointmentsCallResults) throws Exception {
                // Appointments that arrive while detached are discarded; unlike history changes,
                // no flag is set to rebuild later.
                final Activity activity = getActivity();
                if (isAdded() && activity != null) {
                    lastAppointments = appointmentsCallResults;
                    populateData();
                }
            }
        });

        if (historyDisposable != null) {
            historyDisposable.dispose();
        }
        // The emitted Boolean is ignored; any emission means the tracked history changed and the
        // history carousel must be rebuilt.
        historyDisposable = Tracker.newHistory.subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean unused) throws Exception {
                final Activity activity = getActivity();
                if (isAdded() && activity != null) {
                    populateData();
                } else {
                    // Consumed near the end of initView, after the new subscriptions exist.
                    shouldRepopolateData = true;
                }
            }
        });

        // A "Home" screen event is sent on every view creation, not once per fragment.
        sendAnalytics();

        // Puts the shared toolbar overlay into its search position when the home view appears. The
        // nested ifPresent calls do nothing if the activity or the toolbar overlay is absent.
        getBaseActivity().ifPresent(new Optional.Action<OverlayViewSupportActivity>() {
            @Override
            public void apply(OverlayViewSupportActivity object) {
                object.getOverlay(UalaToolbarComponent.class).ifPresent(new Optional.Action<UalaToolbarComponent>() {
                    @Override
                    public void apply(UalaToolbarComponent object) {
                        object.setToolbar(UalaToolbarComponent.ToolbarPosition.search, false);
                    }
                });
            }
        });

        // Rebuilds for a history change missed while detached. If homeSections is still null,
        // populateData does nothing and the change shows up when the sections arrive.
        if (shouldRepopolateData) {
            shouldRepopolateData = false;
            populateData();
        }

        // A gift card request can be parked in AppPreferences under OPEN_GIFT_CARD and is picked
        // up here when the home view is next created.
        AppPreferences appPreferences = new AppPreferences(context);
        String openGiftCard = appPreferences.getString("OPEN_GIFT_CARD", null);

        if (openGiftCard != null) {
            // The key is removed before acting, so the request runs at most once. If the user is
            // not logged in, openGiftCard returns without opening anything and the request is
            // lost. Values other than the two known ones are removed and ignored.
            appPreferences.remove("OPEN_GIFT_CARD");

            if (openGiftCard.equalsIgnoreCase("OPEN_GIFT_CARD_BUY")) {
                openGiftCard(openGiftCard);
            }

            if (openGiftCard.equalsIgnoreCase("OPEN_GIFT_CARD_ACTIVATE")) {
                openGiftCard(openGiftCard);
            }
        }

        // after the gift card a login was for, so that a link's own request waits for its login
        openLinks();

        openPushedBooking();

        // The result is applied only if the fetch succeeded and the fragment is still attached.
        // Then the flag is set, the page is rebuilt so the banner row can appear, and
        // twMigrationPopup may show its sheet. Since this runs on every view creation, the sheet
        // can show again each time the view is created.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful() && isAdded() && getActivity() != null) {
                    firebaseLoaded = true;
                    populateData();
                    twMigrationPopup();
                }
            }
        });
    }

    @Override
    public List<OverlayAbstractFactory> overlayElementList() {
        // The toolbar overlay the home screen needs; the bottom sheet listeners hand this same
        // list back to the activity when a sheet closes.
        return Collections.singletonList(new UalaToolbarFactory());
    }

    /**
     * Static, so it outlives fragment instances and stays set for the life of the process. It
     * starts empty; openPushedBooking compares the pushed booking token with it so the same token
     * switches tabs only once.
     */
    private static String lastPushToken = "";

    /**
     * Three booleans go with the screen event. Geoloc is true only when the app has permission and
     * location services are on. History is true when the tracker holds at least one entry.
     * Authenticated reflects the current login state.
     */
    private void sendAnalytics() {
        Properties properties = new Properties();
        properties.put("Geoloc", (GpsKb.hasGpsPermission(context) && GpsKb.isLocationEnabled(context)));
        properties.put("History", (Tracker.getInstance().getTrackingDataList(context).size() > 0));
        properties.put("Authenticated", UserSingleton.getInstance(context).isLoggedIn());
        new UalaAnalytics(context).screen("Home", properties);
    }

    /**
     * Coordinates are optional. With no known location both are passed as null, and the request
     * goes out without position.
     */
    private void loadTopSpa() {
        Double latitude = null;
        Double longitude = null;
        if (GpsKb.lastLocation != null) {
            latitude = GpsKb.lastLocation.latitude;
            longitude = GpsKb.lastLocation.longitude;
        }

        APIClientManager.getInstance(context).topSpa(latitude, longitude, new ResultsListener<VenuesCallResultWithInfo>() {
            @Override
            public void onSuccess(VenuesCallResultWithInfo result) {
                final Activity activity = getActivity();
                // The result is kept only while attached. A null result is stored but triggers no
                // rebuild, and a failure is ignored, so the section simply stays hidden.
                if (isAdded() && activity != null) {
                    topSpa = result;

                    if (topSpa != null) {
                        populateData();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Same pattern as loadTopSpa: optional coordinates, result kept only while attached, rebuild
     * only for a non-null result, failures ignored.
     */
    private void loadTopVenues() {
        Double latitude = null;
        Double longitude = null;
        if (GpsKb.lastLocation != null) {
            latitude = GpsKb.lastLocation.latitude;
            longitude = GpsKb.lastLocation.longitude;
        }

        APIClientManager.getInstance(context).topVenues(latitude, longitude, new ResultsListener<VenuesCallResultWithInfo>() {
            @Override
            public void onSuccess(VenuesCallResultWithInfo result) {
                final Activity activity = getActivity();
                if (isAdded() && activity != null) {
                    topVenues = result;

                    if (topVenues != null) {
                        populateData();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Same pattern as loadTopSpa for the third ranked list, shown under R.string.top_estetisti.
     */
    private void loadTopAestheticia() {
        Double latitude = null;
        Double longitude = null;
        if (GpsKb.lastLocation != null) {
            latitude = GpsKb.lastLocation.latitude;
            longitude = GpsKb.lastLocation.longitude;
        }

        APIClientManager.getInstance(context).topAestheticia(latitude, longitude, new ResultsListener<VenuesCallResultWithInfo>() {
            @Override
            public void onSuccess(VenuesCallResultWithInfo result) {
                final Activity activity = getActivity();
                if (isAdded() && activity != null) {
                    topAestheticia = result;

                    if (topAestheticia != null) {
                        populateData();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Failures are ignored and leave homeSections untouched, so a page that was never built stays
     * unbuilt until a later initView or localeChanged succeeds.
     */
    private void loadHomeSections() {
        APIClientManager.getInstance(context).homeSections(new ResultsListener<List<HomeSectionResult>>() {
            @Override
            public void onSuccess(final List<HomeSectionResult> result) {
                doIfActive(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        // A null response becomes an empty list so that populateData, which only
                        // needs homeSections to be non-null, can still build the rest of the page.
                        if (result == null) {
                            homeSections = new ArrayList<>();
                        } else {
                            homeSections = result;
                        }

                        // currentLocale is updated only here on success, so it always names the
                        // language the shown sections were loaded in; initView compares against
                        // it.
                        final Configuration newConfig = new Configuration(getContext().getResources().getConfiguration());
                        currentLocale = newConfig.locale;
                        populateData();
                        return null;
                    }
                });
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Rebuilds mList from scratch in a fixed order. The order is: logo, welcome text, search
     * header, optional appointment card, optional migration banner, history carousel, services,
     * the three ranked carousels, the nearby map or GPS prompt, and the two gift card tiles. Data
     * that arrived before homeSections is only stored, and it appears at the first rebuild after
     * the sections load.
     */
    @Override
    protected void populateData() {
        if (homeSections != null) {
            // Spacing value reused between most blocks; other spacings are written inline.
            int padding = 28;
            // True only when an appointment card is added. It selects the horizontal carousel
            // layout for home sections instead of the staggered grid.
            boolean needSpace = false;
            // Clearing first means each rebuild reflects the current fields exactly; a field that
            // became null drops its rows.
            mList.clear();
            String userFullName;

            // The first five rows are added unconditionally: padding, logo, padding, welcome text
            // with the user's home name, and the search header.
            mList.add(new AdapterDataPadding(58));
            mList.add(new AdapterDataUalaLogo());

            mList.add(new AdapterDataPadding(50));
            userFullName = UserSingleton.getInstance(context).getNameHome();
            mList.add(new AdapterDataWelcome(getString(R.string.welcome_text, userFullName)));

            mList.add(new AdapterDataSearchHeader(new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                @Override
                public Void call(AdapterDataActionHandler value1, AdapterDataGenericElement value2) {
                    value1.openSearchStep1();
                    return null;
                }
            }));

            // The card needs a logged-in user, loaded appointments, and a closest valid
            // appointment returned by DataManager; if any is missing, no card is added and
            // needSpace stays false.
            if (UserSingleton.getInstance(context).isLoggedIn()) {
                if (lastAppointments != null) {
                    AppointmentsResult nextAppointment = DataManager.getClosestValidAppointmentResult(lastAppointments);
                    if (nextAppointment != null) {
                        // The tap action depends on how near the appointment is. For example, 2
                        // days away, being 3 or fewer, the tap opens a map at the venue's
                        // coordinates; 5 days away, the tap takes the far branch below.
                        if (com.evvovel.common.utils.DataManager.daysTillAppointmentResult(nextAppointment) <= 3) {
                            mList.add(new AdapterDataHomeAppointmentCard(nextAppointment, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                                @Override
                                public Void call(AdapterDataActionHandler value1, AdapterDataGenericElement value2) {
                                    AdapterDataHomeAppointmentCard dataHomeAppointmentCard = (AdapterDataHomeAppointmentCard) value2;
                                    value1.openMap(dataHomeAppointmentCard.getValue().getVenue().getLatitude(), dataHomeAppointmentCard.getValue().getVenue().getLongitude());
                                    return null;
                                }
                            }));
                        } else {
                            // For an appointment more than 3 days away, the tap stores its booking
                            // token in UALAAuth.bookingTokenPush and switches to the account tab.
                            // This is the same static that openPushedBooking reads. The extra true
                            // argument is the only other difference from the near card.
                            mList.add(new AdapterDataHomeAppointmentCard(nextAppointment, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                                @Override
                                public Void call(AdapterDataActionHandler value1, AdapterDataGenericElement value2) {
                                    if (mListener != null) {
                                        AdapterDataHomeAppointmentCard adapterDataHomeAppointmentCard = (AdapterDataHomeAppointmentCard) value2;
                                        UALAAuth.bookingTokenPush = adapterDataHomeAppointmentCard.getValue().getBookingToken();
                                        mListener.goToToolbarPosition(UalaToolbarComponent.ToolbarPosition.account);
                                    }
                                    return null;
                                }
                            }, true));
                        }
                        needSpace = true;
                    }
                }
            }

            // Read on every rebuild from the tracker, so the carousel always shows the tracker's
            // current list.
            List<TrackingData> historySearches = Tracker.getInstance().getTrackingDataList(context);

            // The "tw_migration" value is parsed as JSON into a map keyed by lower-case language
            // code. Each entry is itself a map, and the entry for the current language controls
            // the banner.
            if (firebaseLoaded) {
                FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

                Gson gson = new Gson();
                String output = remoteConfig.getString("tw_migration");
                // fromJson can return null for input with no JSON content, which is why the map is
                // checked before the language lookup.
                HashMap<String, Object> map = gson.fromJson(output, new TypeToken<HashMap<String, Object>>() {}.getType());
                // The cast trusts that each language entry is a JSON object; Gson maps those to
                // Map instances when the target type is Object.
                Map<String, Object> locale = map != null ? (Map<String, Object>) map.get(currentLocale.getLanguage().toLowerCase()) : null;
                if (locale != null) {
                    // Boolean.TRUE.equals accepts only a JSON boolean true; a missing key defaults
                    // to false, and a string such as "true" does not enable the banner.
                    if (Boolean.TRUE.equals(locale.getOrDefault("tw_banner_enabled", false))) {
                        TwoValues values = new TwoValues((String) locale.getOrDefault("tw_migration_date", ""), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openUrl("https://treatwellapp.page.link/rNuZ9");
                            }
                        });
                        mList.add(new AdapterDataTWMigrationBanner(values));
                    }
                }
            }

            mList.add(new AdapterDataPadding(padding));

            // The history block appears only when the tracker has at least one entry, so the later
            // removal of the last padding always has an item to remove.
            if (historySearches.size() > 0) {
                mList.add(new AdapterDataHomeText(getString(R.string.ci_eravamo_lasciati_qui)));
                mList.add(new AdapterDataPadding(padding));

                List<AdapterDataGenericElement> historySearchesList = new ArrayList<>();
                // The carousel is laid out as a 35 edge, then each item followed by a 10
                // separator, then the last separator is dropped and a 35 edge is added. With two
                // entries A and B this gives [35, A, 10, B, 35].
                historySearchesList.add(new AdapterDataPadding(35, true));
                // Each of the three tracked types gets its own tile and tap action. An entry whose
                // type matches none of the cases adds only a separator.
                for (TrackingData element : historySearches) {
                    switch (element.getType()) {
                        case VENUE:
                            historySearchesList.add(new AdapterDataHistoryVenue(element, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                                @Override
                                public Void call(AdapterDataActionHandler value1, AdapterDataGenericElement value2) {
                                    AdapterDataHistoryVenue dataHistoryVenue = (AdapterDataHistoryVenue) value2;
                                    value1.openVenuePageTrackingData(dataHistoryVenue.getValue());
                                    return null;
                                }
                            }));
                            break;

                        case VENUE_SEARCH:
                            historySearchesList.add(new AdapterDataHistorySearchVenue(element, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                                @Override
                                public Void call(AdapterDataActionHandler value1, AdapterDataGenericElement value2) {
                                    AdapterDataHistorySearchVenue dataHistoryVenue = (AdapterDataHistorySearchVenue) value2;
                                    value1.openVenuePageTrackingData(dataHistoryVenue.getValue());
                                    return null;
                                }
                            }));
                            break;

                        case SEARCH:
                            historySearchesList.add(new AdapterDataHistorySearch(element, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                                @Override
                                public Void call(AdapterDataActionHandler value1, AdapterDataGenericElement value2) {
                                    AdapterDataHistorySearch dataHistorySearch = (AdapterDataHistorySearch) value2;
                                    value1.openListingTrackingData(dataHistorySearch.getValue());
                                    return null;
                                }
                            }));
                            break;
                    }
                    historySearchesList.add(new AdapterDataPadding(10, true));
                }

                // Removes the trailing separator added after the last entry; the leading 35 edge
                // stays because at least one entry was looped over.
                historySearchesList.remove(historySearchesList.size() - 1);

                historySearchesList.add(new AdapterDataPadding(35, true));

                mList.add(new AdapterDataHorizontalRecyclerView(this, historySearchesList, false));
                mList.add(new AdapterDataPadding(28));
            }

            mList.add(new AdapterDataHomeText(getString(R.string.scopri_i_servizi)));
            mList.add(new AdapterDataPadding(28));

            // With an appointment card present, the sections become a horizontal carousel. For
            // three sections S1, S2, S3 this gives [35, S1, 10, S2, 10, S3, 35]. Without a card,
            // they form a staggered grid of tiles created with the extra true flag, followed by a
            // smaller padding.
            if (needSpace) {
                List<AdapterDataGenericElement> homeSectionsList = new ArrayList<>();
                homeSectionsList.add(new AdapterDataPadding(35, true));

                // Puts a separator only between tiles, never before the first.
                boolean isFirst = true;

                for (HomeSectionResult element : homeSections) {
                    if (isFirst) {
                        isFirst = false;
                    } else {
                        homeSectionsList.add(new AdapterDataPadding(10, true));
                    }
                    homeSectionsList.add(new AdapterDataHomeService(element, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                        @Override
                        public Void call(AdapterDataActionHandler value1, AdapterDataGenericElement value2) {
                            AdapterDataHomeService dataHomeService = (AdapterDataHomeService) value2;
                            value1.openListingWith(dataHomeService.getValue());
                            return null;
                        }
                    }));
                }
                homeSectionsList.add(new AdapterDataPadding(35, true));
                mList.add(new AdapterDataHorizontalRecyclerView(this, homeSectionsList, true));
                mList.add(new AdapterDataPadding(28));
            } else {
                List<AdapterDataGenericElement> homeSectionsList = new ArrayList<>();
                for (HomeSectionResult element : homeSections) {
                    homeSectionsList.add(new AdapterDataHomeService(element, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                        @Override
                        public Void call(AdapterDataActionHandler value1, AdapterDataGenericElement value2) {
                            AdapterDataHomeService dataHomeService = (AdapterDataHomeService) value2;
                            value1.openListingWith(dataHomeService.getValue());
                            return null;
                        }
                    }, true));
                }

                mList.add(new AdapterDataStaggeredRecyclerView(this, homeSectionsList));
                mList.add(new AdapterDataPadding(6));
            }

            // Each ranked carousel is shown only when its result, its inner VenuesCallResult and
            // its venue list are all present and the list is non-empty; otherwise the header is
            // omitted too.
            if (topSpa != null && topSpa.getVenuesCallResult() != null && topSpa.getVenuesCallResult().getVenues() != null && topSpa.getVenuesCallResult().getVenues().size() > 0) {
                mList.add(new AdapterDataHomeText(getString(R.string.top_spa)));

                List<AdapterDataGenericElement> venues = new ArrayList<>();
                venues.add(new AdapterDataPadding(20, true));
                boolean first = true;
                // index is 1-based, so the last-card flag is true when it equals the list size.
                // For three venues, card 1 gets first=true, last=false, and card 3 gets
                // first=false, last=true. Both flags are computed when each card is created, not
                // when it is tapped.
                int index = 1;
                for (VenuesCallVenue venue : topSpa.getVenuesCallResult().getVenues()) {
                    venues.add(new AdapterDataVenueCardShadow(venue, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                        @Override
                        public Void call(AdapterDataActionHandler value1, AdapterDataGenericElement value2) {
                            AdapterDataVenueCardShadow adapterDataVenueCardShadow = (AdapterDataVenueCardShadow) value2;
                            value1.openVenuePage(adapterDataVenueCardShadow.getValue());
                            return null;
                        }
                    }, first, (index == topSpa.getVenuesCallResult().getVenues().size()), true));
                    first = false;
                    index++;
                }

                venues.add(new AdapterDataPadding(30, true));
                mList.add(new AdapterDataHorizontalRecyclerView(this, venues, true));
                mList.add(new AdapterDataPadding(28));
            }

            // Same construction as the spa carousel, for topVenues under
            // R.string.top_parrucchieri.
            if (topVenues != null && topVenues.getVenuesCallResult() != null && topVenues.getVenuesCallResult().getVenues() != null && topVenues.getVenuesCallResult().getVenues().size() > 0) {
                mList.add(new AdapterDataHomeText(getString(R.string.top_parrucchieri)));

                List<AdapterDataGenericElement> venues = new ArrayList<>();
                venues.add(new AdapterDataPadding(20, true));
                boolean first = true;
                int index = 1;
                for (VenuesCallVenue venue : topVenues.getVenuesCallResult().getVenues()) {
                    venues.add(new AdapterDataVenueCardShadow(venue, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                        @Override
                        public Void call(AdapterDataActionHandler value1, AdapterDataGenericElement value2) {
                            AdapterDataVenueCardShadow adapterDataVenueCardShadow = (AdapterDataVenueCardShadow) value2;
                            value1.openVenuePage(adapterDataVenueCardShadow.getValue());
                            return null;
                        }
                    }, first, (index == topVenues.getVenuesCallResult().getVenues().size()), true));
                    first = false;
                    index++;
                }

                venues.add(new AdapterDataPadding(30, true));
                mList.add(new AdapterDataHorizontalRecyclerView(this, venues, true));
                mList.add(new AdapterDataPadding(28));
            }

            // Same construction as the spa carousel, for topAestheticia.
            if (topAestheticia != null && topAestheticia.getVenuesCallResult() != null && topAestheticia.getVenuesCallResult().getVenues() != null && topAestheticia.getVenuesCallResult().getVenues().size() > 0) {
                mList.add(new AdapterDataHomeText(getString(R.string.top_estetisti)));

                List<AdapterDataGenericElement> venues = new ArrayList<>();
                venues.add(new AdapterDataPadding(20, true));
                boolean first = true;
                int index = 1;
                for (VenuesCallVenue venue : topAestheticia.getVenuesCallResult().getVenues()) {
                    venues.add(new AdapterDataVenueCardShadow(venue, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                        @Override
                        public Void call(AdapterDataActionHandler value1, AdapterDataGenericElement value2) {
                            AdapterDataVenueCardShadow adapterDataVenueCardShadow = (AdapterDataVenueCardShadow) value2;
                            value1.openVenuePage(adapterDataVenueCardShadow.getValue());
                            return null;
                        }
                    }, first, (index == topAestheticia.getVenuesCallResult().getVenues().size()), true));
                    first = false;
                    index++;
                }

                venues.add(new AdapterDataPadding(30, true));
                mList.add(new AdapterDataHorizontalRecyclerView(this, venues, true));
                mList.add(new AdapterDataPadding(28));
            }

            // With GPS permission, the header and map row are added only for a non-empty nearby
            // list. Without permission, the header is always shown with a tile whose tap calls
            // requestGps.
            if (GpsKb.hasGpsPermission(context)) {
                if (nearestVenues != null && nearestVenues.getVenues().size() > 0) {
                    mList.add(new AdapterDataHomeText(getString(R.string.saloni_piu_vicini)));
                    mList.add(new AdapterDataPadding(padding));

                    // Recorded before the add, so it equals the index the map row gets;
                    // populateDataNearestVenues later replaces exactly that row.
                    mapPosition = mList.size();
                    mList.add(new AdapterDataNearVenueMap(nearestVenues, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                        @Override
                        public Void call(AdapterDataActionHandler value1, AdapterDataGenericElement value2) {
                            value1.openNearListing();
                            return null;
                        }
                    }));
                }
            } else {
                mList.add(new AdapterDataHomeText(getString(R.string.saloni_piu_vicini)));
                mList.add(new AdapterDataPadding(padding));

                mList.add(new AdapterDataHomeMapNeedsGps(new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                    @Override
                    public Void call(AdapterDataActionHandler value1, AdapterDataGenericElement value2) {
                        value1.requestGps();
                        return null;
                    }
                }));
            }

            // Two gift card tiles follow; taps go through openGiftCardSave with the same keys that
            // the OPEN_GIFT_CARD preference uses.
            mList.add(new AdapterDataPadding(padding));

            mList.add(new AdapterDataGiftcardBuy(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openGiftCardSave("OPEN_GIFT_CARD_BUY");
                        }
                    }));

            mList.add(new AdapterDataGiftcardActivate(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openGiftCardSave("OPEN_GIFT_CARD_ACTIVATE");
                        }
                    }));

            mList.add(new AdapterDataPadding(padding));

            // Every full rebuild scrolls back to the top before the adapter is told that all data
            // changed.
            listView.scrollTo(0, 0);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The tile taps land here and open a web page. Any key other than the buy key opens the
     * activate page. The call runs through the base class's isReady, which hands over an activity
     * and context.
     */
    private void openGiftCardSave(String val) {
        isReady(new ActivityContextCallable() {
            @Override
            public void call(Activity activity, Context context) {
                if (val.equalsIgnoreCase("OPEN_GIFT_CARD_BUY")) {
                    openUrl(GIFT_CARD_BUY_URL);
                } else {
                    openUrl(GIFT_CARD_ACTIVATE_URL);
                }
            }
        });
    }

    /**
     * Used for a request parked in preferences. Nothing happens for a null key or a logged-out
     * user, and the matching gift card graph opens as a modal.
     */
    private void openGiftCard(String val) {
        if (val == null || !UserSingleton.getInstance(context).isLoggedIn()) {
            return;
        }

        if (val.equalsIgnoreCase("OPEN_GIFT_CARD_BUY")) {
            modalFragment(R.id.uala_buy_gift_card_graph);
        }

        if (val.equalsIgnoreCase("OPEN_GIFT_CARD_ACTIVATE")) {
            modalFragment(R.id.uala_activate_gift_card_graph);
        }
    }

    /**
     * Needs both GPS permission and a known last location. Without either, nothing is requested
     * and nearestVenues keeps its previous value. Failures are ignored.
     */
    private void loadNearestVenues() {
        if (GpsKb.hasGpsPermission(context)) {
            LatLng lastLocation = GpsKb.lastLocation;

            if (lastLocation != null) {
                APIClientManager.getInstance(context).venues(lastLocation, new ResultsListener<VenuesCallResult>() {
                    @Override
                    public void onSuccess(VenuesCallResult result) {
                        // The result goes to populateDataNearestVenues so that, once the map row
                        // exists, only that row is refreshed rather than the whole list.
                        doIfActive(new Callable<Void>() {
                            @Override
                            public Void call() throws Exception {
                                nearestVenues = result;
                                populateDataNearestVenues();
                                return null;
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                }, true);
            }
        }
    }

    /**
     * Opens a listing for a history search. Where to search is chosen in this order: the entry's
     * own place, then the entry's area, then the device location, then selectedArea. The last two
     * are used only as the GPS and location state allow.
     */
    @Override
    public void openListingTrackingData(TrackingData value) {
        AvailableAreasCallResult search = selectedArea;
        // An entry with a place ignores selectedArea. Without a place, the method returns silently
        // when there is neither a selected area nor GPS permission, before showing the loader.
        if (value.getAlgoliaPlace() == null) {
            if (search == null) {
                if (!GpsKb.hasGpsPermission(context)) {
                    return;
                }
            }
        } else {
            search = null;
        }

        // The loader is shown here and hidden in both callbacks below; the success path hides it
        // only when the fragment is attached and has a listener.
        loadingContainer.setVisibility(View.VISIBLE);
        loading.startAnimation();
        final List<TreatmentsCallResult> mTreatmentsToken = new ArrayList<>();
        // The two lists are read in parallel: the i-th tracked treatment's name is paired with the
        // i-th id.
        for (int i = 0; i < value.getTreatments().size(); i++) {

            TreatmentsCallResult ts = new TreatmentsCallResult();

            ts.setName(value.getTreatments().get(i).getTreatment());
            ts.setId(value.getTreatmentsId().get(i));

            mTreatmentsToken.add(ts);
        }
        boolean noDate = false;
        boolean today = true;

        // Decides whether the stored date is still usable. With no date, noDate is true and the
        // listing has no date filter. A date that cannot be round-tripped counts as past.
        if (value.getWhen() != null) {
            try {
                // Formatting to dd/MM/yyyy and parsing back drops the time of day, so only
                // calendar days are compared.
                Date nowDate = FastDateFormat.getInstance("dd/MM/yyyy").parse((FastDateFormat.getInstance("dd/MM/yyyy").format(value.getWhen())));
                // For example, a search saved for today at 09:00, checked at 15:00, truncates to
                // the same day, so today is true and the date is sent. One saved for yesterday
                // gives today false, and no date is sent.
                today = !nowDate.before(FastDateFormat.getInstance("dd/MM/yyyy").parse(FastDateFormat.getInstance("dd/MM/yyyy").format(new Date())));
            } catch (ParseException e) {
                e.printStackTrace();
                today = false;
            }

        } else {
            noDate = true;
            today = true;
        }

        final boolean finalNoDate = noDate;
        final boolean finalToday = today;

        // Dates go to the venues request as yyyy-MM-dd, and only when a date exists and is not in
        // the past.
        final FastDateFormat sdf30 = FastDateFormat.getInstance("yyyy-MM-dd");
        final AvailableAreasCallResult finalSearch = search;
        // Area name: null when the entry has a place; the entry's area if it has one; otherwise
        // selectedArea's name only when there is no location fix. LatLng: the place's coordinates;
        // else null when the entry has an area; else the last location when permission is granted.
        // The page starts at 0.
        APIClientManager.getInstance(context).venues(
                (value.getAlgoliaPlace() != null ? null : (value.getArea() != null ? value.getArea().getName() : (GpsKb.lastLocation == null ? (search != null ? search.getName() : null) : null))),
                value.getTreatmentsId(),
                0,
                (value.getAlgoliaPlace() != null ? value.getAlgoliaPlace().getLatLng() : (value.getArea() != null ? null : (GpsKb.hasGpsPermission(context) ? GpsKb.lastLocation : null))),
                (noDate ? null : (finalToday ? sdf30.format(value.getWhen()) : null)),
                new FilterData(),
                value.getFromTime(),
                value.getToTime(),
                new ResultsListener<VenuesCallResultWithInfo>() {
                    @Override
                    public void onSuccess(VenuesCallResultWithInfo result) {
                        final Activity activity = getActivity();
                        // The listing is stored and the listing fragment pushed only while
                        // attached and with a listener; otherwise the response is dropped.
                        if (isAdded() && activity != null) {
                            if (mListener != null) {
                                loadingContainer.setVisibility(View.GONE);
                                loading.stopAnimation();
                                DataCache.getInstance().resetAllFilteredData();
                                // Before a new ListingData is stored, cached filter data is reset.
                                // The date is passed only when it is usable. The area is the
                                // entry's own if present, otherwise the search fallback used only
                                // when there is no location fix.
                                DataCache.getInstance().setListingData(context, new ListingData(result, mTreatmentsToken, (finalNoDate || !finalToday ? null : value.getWhen()), (value.getArea() != null ? value.getArea() : (GpsKb.lastLocation != null ? null : finalSearch)), value.getAlgoliaPlace(), value.getFromTime(), value.getToTime()));
                                Bundle bundle = new Bundle();
                                bundle.putString("title", FragmentTitle.listing.name());
                                pushFragment(R.id.listingFragment, bundle);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A failure only hides the loader; unlike the venue chains, it does not
                        // report an error through networkFailure.
                        loadingContainer.setVisibility(View.GONE);
                        loading.stopAnimation();
                    }
                });

    }

    /**
     * Opens the map listing of nearby venues, with no treatments, no date and no time range.
     */
    @Override
    public void openNearListing() {
        AvailableAreasCallResult search = selectedArea;
        // Same gate as openListingTrackingData: without a selected area and without GPS
        // permission, nothing happens.
        if (search == null) {
            if (!GpsKb.hasGpsPermission(context)) {
                return;
            }
        }

        loadingContainer.setVisibility(View.VISIBLE);
        loading.startAnimation();
        final List<Integer> mTreatmentsId = new ArrayList<>();
        final List<TreatmentsCallResult> mTreatmentsToken = new ArrayList<>();
        // The area name is sent only when there is no location fix, so a known location takes
        // priority over selectedArea.
        APIClientManager.getInstance(context).venues(
                (GpsKb.lastLocation != null ? null : (search == null ? null : search.getName())),
                mTreatmentsId,
                0,
                (GpsKb.hasGpsPermission(context) ? GpsKb.lastLocation : null),// no gps
                null,
                new FilterData(),
                null,
                null,
                new ResultsListener<VenuesCallResultWithInfo>() {
                    @Override
                    public void onSuccess(VenuesCallResultWithInfo result) {
                        final Activity activity = getActivity();
                        if (isAdded() && activity != null) {
                            if (mListener != null) {
                                loadingContainer.setVisibility(View.GONE);
                                loading.stopAnimation();
                                DataCache.getInstance().resetAllFilteredData();
                                // The stored area is selectedArea only when there is no location
                                // fix, matching the area name sent with the request.
                                DataCache.getInstance().setListingData(context, new ListingData(result, mTreatmentsToken, null, (GpsKb.lastLocation != null ? null : selectedArea), null, null, null));
                                Bundle bundle = new Bundle();
                                bundle.putString("title", FragmentTitle.listing_map.name());
                                pushFragment(R.id.listingMapFragment, bundle);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        loadingContainer.setVisibility(View.GONE);
                        loading.stopAnimation();
                    }
                });

    }

    /**
     * Refreshes just the map row when populateData has already placed one, which avoids the full
     * rebuild and its scroll back to the top.
     */
    private void populateDataNearestVenues() {
        // With an index recorded, a non-empty result replaces that row and only that item is
        // notified. An empty result leaves the old map row in place.
        if (mapPosition != -1) {
            if (nearestVenues != null && nearestVenues.getVenues().size() > 0) {
                mList.set(mapPosition, new AdapterDataNearVenueMap(nearestVenues, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
                    @Override
                    public Void call(AdapterDataActionHandler value1, AdapterDataGenericElement value2) {
                        value1.openNearListing();
                        return null;
                    }
                }));
                adapter.notifyItemChanged(mapPosition);
            }
        } else {
            // With no map row yet, a full rebuild is needed to insert the header and map. It is
            // skipped for an empty result, and populateData itself does nothing while homeSections
            // is null.
            if (nearestVenues != null && nearestVenues.getVenues().size() > 0) {
                populateData();
            }
        }
    }

    /**
     * The rebuild runs at once and swaps between the GPS prompt and the map block using the
     * current permission. The location request started before it finishes later and then updates
     * the map row through populateDataNearestVenues.
     */
    @Override
    protected void gpsPermissionChanged() {
        loadNearestVenues();
        populateData();
    }

    /**
     * The sticky header's action opens the first search step, the same action as tapping the
     * search header row.
     */
    @Override
    protected HeaderItemDecoration.StickyHeaderActionInterface getStickyHeaderActionInterface() {
        return new HeaderItemDecoration.StickyHeaderActionInterface() {
            @Override
            public boolean hasHeaderAction() {
                return true;
            }

            @Override
            public void headerAction() {
                openSearchStep1();
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * These subscriptions follow the fragment's lifetime, not its view. Those still open are
     * disposed here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (locationDisposable != null) {
            locationDisposable.dispose();
        }

        if (appointmentsDisposable != null) {
            appointmentsDisposable.dispose();
        }

        if (historyDisposable != null) {
            historyDisposable.dispose();
        }
    }

    /**
     * Opens a home section through an area selection bottom sheet. When the sheet is dismissed,
     * the listing fragment is pushed if the fragment still has a context; when it is closed, the
     * toolbar overlay is put back.
     */
    @Override
    public void openListingWith(HomeSectionResult value) {
        if (getActivity() == null || value == null) {
            return;
        }

        HomeSectionAreaSelectionFragment areaSelectionFragment = HomeSectionAreaSelectionFragment.newInstance(value);
        areaSelectionFragment.setListener(new BottomSheetDialogBaseFragment.BottomSheetDialogBaseFragmentListener() {
            @Override
            public void onDismiss() {
                Context context = getContext();
                if (context != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", FragmentTitle.listing.name());
                    pushFragment(R.id.listingFragment, bundle);
                }
            }

            @Override
            public void onClose() {
                Context context = getContext();
                if (context != null) {
                    getBaseActivity().ifPresent(new Optional.Action<OverlayViewSupportActivity>() {
                        @Override
                        public void apply(OverlayViewSupportActivity object) {
                            object.addOverlay(overlayElementList());
                        }
                    });
                }
            }
        });

        // The sheet is shown on the activity's fragment manager under a fixed tag; getActivity was
        // checked for null on entry.
        areaSelectionFragment.show(getActivity().getSupportFragmentManager(), "HomeSectionAreaSelectionFragment_sheet");
    }

    /**
     * Reads the same "tw_migration" config as the banner, but under the tw_popup_enabled key, and
     * shows the migration sheet only when that key is the JSON boolean true for the current
     * language.
     */
    private void twMigrationPopup() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        Gson gson = new Gson();
        String output = remoteConfig.getString("tw_migration");
        HashMap<String, Object> map = gson.fromJson(output, new TypeToken<HashMap<String, Object>>() {}.getType());
        if (map != null) {
            Map<String, Object> locale = (Map<String, Object>) map.get(currentLocale.getLanguage().toLowerCase());
            if (locale != null) {
                if (Boolean.TRUE.equals(locale.getOrDefault("tw_popup_enabled", false))) {
                    final FragmentActivity activity = getActivity();
                    if (activity != null) {
                        TWMigrationFragment dialog = new TWMigrationFragment();
                        // Both listener callbacks hand the toolbar overlay back to the activity.
                        // onClose does so only while a context is present; onDismiss does so
                        // without that check.
                        dialog.setListener(new BottomSheetDialogBaseFragment.BottomSheetDialogBaseFragmentListener() {
                            @Override
                            public void onDismiss() {
                                getBaseActivity().ifPresent(new Optional.Action<OverlayViewSupportActivity>() {
                                    @Override
                                    public void apply(OverlayViewSupportActivity object) {
                                        object.addOverlay(overlayElementList());
                                    }
                                });
                            }

                            @Override
                            public void onClose() {
                                Context context = getContext();
                                if (context != null) {
                                    getBaseActivity().ifPresent(new Optional.Action<OverlayViewSupportActivity>() {
                                        @Override
                                        public void apply(OverlayViewSupportActivity object) {
                                            object.addOverlay(overlayElementList());
                                        }
                                    });
                                }
                            }
                        });

                        dialog.show(activity.getSupportFragmentManager(), "TWMigrationFragment_sheet");
                    }
                }
            }
        }
    }

    /**
     * Opens the venue page for a history entry. A VenuesCallVenue carrying only the id is enough,
     * because openVenuePage reads nothing else from it.
     */
    @Override
    public void openVenuePageTrackingData(final TrackingData value) {
        VenuesCallVenue venuesCallVenue = new VenuesCallVenue();
        venuesCallVenue.setId(value.getVenueId());

        final List<TreatmentsCallResult> treatments = new ArrayList<>();

        // Only when both treatment lists exist is the entry opened as history, with fromHistory
        // true and the paired treatments. Otherwise it opens like a plain venue tap.
        if (value.getTreatments() != null && value.getTreatmentsId() != null) {
            for (int i = 0; i < value.getTreatments().size(); i++) {
                TreatmentsCallResult treatmentsCallResult = new TreatmentsCallResult();
                treatmentsCallResult.setName(value.getTreatments().get(i).getTreatment());
                treatmentsCallResult.setId(value.getTreatmentsId().get(i));
                treatments.add(treatmentsCallResult);
            }
            openVenuePage(venuesCallVenue, true, treatments, value.getTreatments(), value);
        } else {
            openVenuePage(venuesCallVenue);
        }
    }

    /**
     * The deep-link version of openVenuePage, keyed by slug. It continues to loadVenueTreatments
     * with no history data, and the image cache is keyed by the fetched venue's id.
     */
    public void openVenueWithSlug(String slug) {
        loadingContainer.setVisibility(View.VISIBLE);
        loading.startAnimation();

        APIClientManager.getInstance(context).singleVenues(slug, new ResultsListener<SingleVenueResult>() {
            @Override
            public void onSuccess(final SingleVenueResult result) {
                final Activity activity = getActivity();
                if (isAdded() && activity != null) {
                    if (result != null) {

                        // The listing image is cached before treatments load. With at least one
                        // image, the chain continues from whichever Glide callback fires; with a
                        // null or empty image list, a null image is cached and the chain continues
                        // at once.
                        if (result.getImages() != null) {
                            if (result.getImages().size() > 0) {
                                Glide.with(context)
                                        .asBitmap()
                                        .load(result.getListingImageUrl())
                                        .listener(new RequestListener<Bitmap>() {
                                            // On a failed image load, a null image is cached and
                                            // the chain still continues. Returning false lets
                                            // Glide pass the failure on to the target, whose own
                                            // failure method does nothing here.
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                                DataCache.getInstance().setLastVenueDetailImage(null, result.getId());
                                                loadVenueTreatments(result, false, null, null, null);
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                                // Returning false lets the bitmap reach the target's
                                                // onResourceReady below, where the chain continues;
                                                // this listener does not continue it too.
                                                return false;
                                            }
                                        }).into(new BaseTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                                        DataCache.getInstance().setLastVenueDetailImage(bitmap, result.getId());
                                        loadVenueTreatments(result, false, null, null, null);
                                    }

                                    @Override
                                    public void getSize(SizeReadyCallback cb) {
                                        // SIZE_ORIGINAL asks Glide for the image at its full size,
                                        // with no downsampling to a view. The size is answered at
                                        // once, which is why removeCallback has nothing to remove.
                                        cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
                                    }

                                    @Override
                                    public void removeCallback(SizeReadyCallback cb) {
                                    }
                                });
                            } else {
                                DataCache.getInstance().setLastVenueDetailImage(null, result.getId());
                                loadVenueTreatments(result, false, null, null, null);
                            }
                        } else {
                            DataCache.getInstance().setLastVenueDetailImage(null, result.getId());
                            loadVenueTreatments(result, false, null, null, null);
                        }

                    } else {
                        // A null venue is reported like a network failure, which also hides the
                        // loader.
                        networkFailure();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                networkFailure();
            }
        });
    }

    /**
     * Fetches the venue by id, caches its listing image under the requested id, then hands all
     * history arguments to loadVenueTreatments. The loader shown here stays up until that last
     * step ends or a failure calls networkFailure.
     */
    public void openVenuePage(VenuesCallVenue value, final boolean fromHistory, final List<TreatmentsCallResult> mTreatmentsToken, final List<TrackingTreatmentStaffData> treatments, final TrackingData trackingData) {
        loadingContainer.setVisibility(View.VISIBLE);
        loading.startAnimation();
        // The requested id is captured so the image cache key is the id asked for, not read from
        // the response.
        final Integer finalId = value.getId();

        APIClientManager.getInstance(context).singleVenues(String.valueOf(value.getId()), new ResultsListener<SingleVenueResult>() {
            @Override
            public void onSuccess(final SingleVenueResult result) {
                final Activity activity = getActivity();
                if (isAdded() && activity != null) {
                    if (result != null) {

                        if (result.getImages() != null) {
                            if (result.getImages().size() > 0) {
                                Glide.with(context)
                                        .asBitmap()
                                        .load(result.getListingImageUrl())
                                        .listener(new RequestListener<Bitmap>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                                DataCache.getInstance().setLastVenueDetailImage(null, finalId);
                                                loadVenueTreatments(result, fromHistory, mTreatmentsToken, treatments, trackingData);
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                                return false;
                                            }
                                        }).into(new BaseTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                                        DataCache.getInstance().setLastVenueDetailImage(bitmap, finalId);
                                        loadVenueTreatments(result, fromHistory, mTreatmentsToken, treatments, trackingData);
                                    }

                                    @Override
                                    public void getSize(SizeReadyCallback cb) {
                                        cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
                                    }

                                    @Override
                                    public void removeCallback(SizeReadyCallback cb) {
                                    }
                                });
                            } else {
                                DataCache.getInstance().setLastVenueDetailImage(null, finalId);
                                loadVenueTreatments(result, fromHistory, mTreatmentsToken, treatments, trackingData);
                            }
                        } else {
                            DataCache.getInstance().setLastVenueDetailImage(null, finalId);
                            loadVenueTreatments(result, fromHistory, mTreatmentsToken, treatments, trackingData);
                        }

                    } else {
                        networkFailure();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                networkFailure();
            }
        });
    }

    /**
     * A plain venue tap: no history context, so loadVenueTreatments resets listing data and
     * records a VENUE entry.
     */
    @Override
    public void openVenuePage(VenuesCallVenue value) {
        openVenuePage(value, false, null, null, null);
    }

    /**
     * Last step of the venue chain. It fetches the treatments, updates the listing and booking
     * state and the history tracker, then fetches marketing promotions and opens the booking
     * graph. When fromHistory is true, mTreatmentsToken must be non-null because it is iterated;
     * the history caller always passes a list.
     */
    private void loadVenueTreatments(final SingleVenueResult result, final boolean fromHistory, final List<TreatmentsCallResult> mTreatmentsToken, final List<TrackingTreatmentStaffData> treatments, final TrackingData trackingData) {
        APIClientManager.getInstance(context).venueTreatments(String.valueOf(result.getId()), new ResultsListener<List<VenueTreatment>>() {
            @Override
            public void onSuccess(final List<VenueTreatment> resultList) {
                final Activity activity = getActivity();
                if (isAdded() && activity != null) {
                    // A null treatment list is reported through networkFailure; a non-null one,
                    // even empty, continues.
                    if (resultList != null) {
                        loadingContainer.setVisibility(View.GONE);
                        loading.stopAnimation();

                        Date when = null;

                        // A history entry carries its date and treatments into the booking. The
                        // date is kept only if it is today or later, using the same day truncation
                        // as openListingTrackingData; a null trackingData counts as no date.
                        if (fromHistory) {

                            boolean noDate = false;
                            boolean today = true;

                            if (trackingData != null && trackingData.getWhen() != null) {
                                try {
                                    Date nowDate = FastDateFormat.getInstance("dd/MM/yyyy").parse((FastDateFormat.getInstance("dd/MM/yyyy").format(trackingData.getWhen())));
                                    today = !nowDate.before(FastDateFormat.getInstance("dd/MM/yyyy").parse(FastDateFormat.getInstance("dd/MM/yyyy").format(new Date())));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                    today = false;
                                }

                            } else {
                                noDate = true;
                                today = true;
                            }

                            // For example, a stored date of yesterday leaves when null, so neither
                            // the listing data nor the booking args get a date.
                            if (!noDate && today) {
                                when = trackingData.getWhen();
                            }

                            // The listing data is replaced with only the treatments and the usable
                            // date. The booking treatment data is rebuilt with the stored
                            // treatments, and the venue page's continue button is enabled.
                            DataCache.getInstance().resetAllFilteredData();

                            DataCache.getInstance().setListingData(context, new ListingData(null, mTreatmentsToken, when, null, null, null, null));

                            Glue.getInstance().clearBookingTreatmentData(getContext());
                            Glue.getInstance().initBookingTreatmentData(getContext(), result.getId(), false, treatments);
                            Glue.getInstance().setShouldShowContinueButtonInVenuePage(true);

                            final List<TrackingTreatmentStaffData> newTreatments = new ArrayList<>();

                            // The treatments are rebuilt with staff. For each treatment token, the
                            // staff id comes from the stored entry with the same treatment id. The
                            // inner loop does not stop at a match, so with duplicates the last one
                            // wins, and with no match the staff id stays null.
                            for (TreatmentsCallResult t : mTreatmentsToken) {
                                Integer staffId = null;

                                if (treatments != null) {
                                    for (TrackingTreatmentStaffData staff : treatments) {
                                        if (staff.getTreatmentId().equals(t.getId())) {
                                            staffId = staff.getStaffMemberId();
                                        }
                                    }
                                }

                                newTreatments.add(new TrackingTreatmentStaffData(t.getName(), t.getId(), staffId));
                            }

                            // The visit is recorded as a VENUE_SEARCH entry with the rebuilt
                            // treatments and the usable date, so reopening it from history
                            // restores them.
                            Tracker.getInstance().add(context, new TrackingData(TrackingType.VENUE_SEARCH, result.getId(), result.getName(), result.getRatingValue(), result.getReviewsCount(), result.getAddress(), result.getTown(), result.getFormattedZone(), result.getZoneId(), result.getListingImageUrl(), newTreatments, null, when, null, result.getLatitude(), result.getLongitude(), result.getFeaturedLevelArea(), result.getFeaturedLevelZone(), result.getFeatured(), result.getFeaturedLevel(), null, null, null));
                        } else {
                            // A plain visit clears listing data, rebuilds booking data with the
                            // true flag, hides the continue button, and records a VENUE entry
                            // without treatments or date.
                            DataCache.getInstance().resetListingData(context);
                            Glue.getInstance().clearBookingTreatmentData(getContext());
                            Glue.getInstance().initBookingTreatmentData(getContext(), result.getId(), true, treatments);
                            Glue.getInstance().setShouldShowContinueButtonInVenuePage(false);
                            Tracker.getInstance().add(context, new TrackingData(TrackingType.VENUE, result.getId(), result.getName(), result.getRatingValue(), result.getReviewsCount(), result.getAddress(), result.getTown(), result.getFormattedZone(), result.getZoneId(), result.getListingImageUrl(), null, null, null, null, result.getLatitude(), result.getLongitude(), result.getFeaturedLevelArea(), result.getFeaturedLevelZone(), result.getFeatured(), result.getFeaturedLevel(), null, null, null));
                        }

                        // Without a listener the chain stops here with the loader already hidden
                        // and no booking screen opened.
                        if (mListener != null) {
                            final Date finalWhen = when;
                            // The promotions call uses the booking module's client and listener
                            // types rather than this module's.
                            com.evvovel.booking.net.RESTClient.APIClientManager.getInstance(context).getMarketingPromotions(result.getId(), new com.evvovel.common.net.ResultsListener<List<GetMarketingPromotionsResult>>() {
                                @Override
                                public void onSuccess(List<GetMarketingPromotionsResult> getMarketingPromotionsResults) {
                                    isReady(new ActivityContextCallable() {
                                        @Override
                                        public void call(Activity activity, Context context) {
                                            List<GetMarketingPromotionsResult> marketingPromotionsBundleDiscount = new ArrayList<>();
                                            List<GetMarketingPromotionsResult> marketingPromotionsPrepaidCredit = new ArrayList<>();
                                            List<GetMarketingPromotionsResult> marketingPromotionsSubscriptionBundle = new ArrayList<>();
                                            // Promotions are split by type, compared
                                            // case-insensitively, into three lists. Types other
                                            // than these three, and entries with no type, are
                                            // dropped. A null or empty response gives three empty
                                            // lists.
                                            if (getMarketingPromotionsResults != null && getMarketingPromotionsResults.size() > 0) {
                                                for (GetMarketingPromotionsResult promotion : getMarketingPromotionsResults) {
                                                    if (promotion.getMarketingPromotionType() != null && promotion.getMarketingPromotionType().equalsIgnoreCase("bundle_discount")) {
                                                        marketingPromotionsBundleDiscount.add(promotion);
                                                    }
                                                    if (promotion.getMarketingPromotionType() != null && promotion.getMarketingPromotionType().equalsIgnoreCase("prepaid_credit")) {
                                                        marketingPromotionsPrepaidCredit.add(promotion);
                                                    }
                                                    if (promotion.getMarketingPromotionType() != null && promotion.getMarketingPromotionType().equalsIgnoreCase("subscription_bundle")) {
                                                        marketingPromotionsSubscriptionBundle.add(promotion);
                                                    }
                                                }
                                            }

                                            // The shared bottom-sheet selection state is reset
                                            // before the new booking arguments are stored, so
                                            // choices from an earlier booking do not carry over.
                                            BottomSheetGlue.mutableSelectedVenueTreatment = null;
                                            BottomSheetGlue.mutableSelectedBundle = new MutableLiveData<>();
                                            // The booking arguments combine the fetched venue, its
                                            // treatments, the usable date and the three promotion
                                            // lists. They are stored in the booking module's Glue
                                            // before the booking graph is opened as a modal.
                                            Booking2020Args booking2020Args = new Booking2020Args(result, resultList, finalWhen, false, null, false, marketingPromotionsBundleDiscount, marketingPromotionsPrepaidCredit, marketingPromotionsSubscriptionBundle);
                                            com.evvovel.booking.fragment.glue.Glue.getInstance().setBooking2020Args(context, booking2020Args);

                                            modalFragment(R.id.uala_booking2020_graph);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    networkFailure();
                                }
                            });
                        }
                    } else {
                        networkFailure();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                networkFailure();
            }
        });
    }

    /**
     * Shared failure path for the venue and deep-link chains. It hides the loader and emits the
     * localized communication error on SysKb.errorSubject.
     */
    private void networkFailure() {
        String errorMessage = context.getString(R.string.problemi_di_comunicazione);
        loadingContainer.setVisibility(View.GONE);
        loading.stopAnimation();
        // The message goes out through the shared error subject; whatever subscribes to it decides
        // how to show it.
        SysKb.errorSubject.onNext(errorMessage);
    }

    /**
     * Opens a listing from a deep link through three chained requests: all zones, then the areas
     * matching the link's area slug, then the venues. value.getArea() must be non-null, since it
     * is lower-cased before the first request.
     */
    public void openListingDeepLink(final DLListing value) {
        if (value == null) {
            return;
        }

        loadingContainer.setVisibility(View.VISIBLE);
        loading.startAnimation();
        APIClientManager.getInstance(context).newAvailableZones(new ResultsListener<List<NewAvailableZone>>() {
            @Override
            public void onSuccess(final List<NewAvailableZone> result) {
                // The area slug is lower-cased for the request and compared case-insensitively
                // below.
                APIClientManager.getInstance(context).availableAreasDL(value.getArea().toLowerCase(), new ResultsListener<List<AvailableAreasCallResult>>() {
                    @Override
                    public void onSuccess(List<AvailableAreasCallResult> results) {
                        final FilterData filterData = new FilterData();
                        AvailableAreasCallResult availableArea = null;
                        if (results != null) {
                            // The last result whose slug matches wins; with no match,
                            // availableArea stays null, and the venues request goes out without an
                            // area name.
                            for (AvailableAreasCallResult v : results) {
                                if (v.getSlug().toLowerCase().equals(value.getArea().toLowerCase())) {
                                    availableArea = v;
                                }
                            }
                        }

                        // A zone is looked up only when the link names one and its area matched.
                        // The search covers every zone of every returned group, and the last match
                        // wins. When nothing matches, the filter's zone is set to null.
                        if (value.getZone() != null && availableArea != null) {
                            VenuesCallZone newZone = null;
                            // The zone is rebuilt from the matched area's names plus the zone's
                            // own names and slug.
                            for (NewAvailableZone zone : result) {
                                for (VenuesCallZone v : zone.getZones()) {
                                    if (v.getSlug().toLowerCase().equals(value.getZone().toLowerCase())) {
                                        newZone = new VenuesCallZone();
                                        newZone.setArea(availableArea.getName());
                                        newZone.setAreaFormattedName(availableArea.getFormattedName());
                                        newZone.setFormattedName(v.getFormattedName());
                                        newZone.setName(v.getName());
                                        newZone.setSlug(v.getSlug());
                                    }
                                }
                            }

                            filterData.setZone(newZone);
                        }

                        final List<TreatmentsCallResult> mTreatmentsToken = new ArrayList<>();
                        final List<Integer> mTreatmentsId;
                        AppLinkTreatment treatment = value.getAppLinkTreatment();
                        if (treatment != null) {
                            mTreatmentsId = new ArrayList<>();
                            TreatmentsCallResult ts = new TreatmentsCallResult();

                            ts.setId(treatment.getId());
                            ts.setName(treatment.getName());
                            ts.setSlug(treatment.getLabelSlug());

                            mTreatmentsToken.add(ts);
                            mTreatmentsId.add(treatment.getId());
                        } else {
                            // Without a treatment, the link's typology filters the listing and the
                            // treatment id list is null instead of empty.
                            filterData.setTypology(value.getTypology());

                            mTreatmentsId = null;
                        }

                        // Marks the filter as coming from a link before it is sent with the
                        // request and stored in DataCache.
                        filterData.setFromAppLink(true);

                        final AvailableAreasCallResult finalAll = availableArea;
                        // No coordinates and no date are sent, so the link's area and filter alone
                        // define the search.
                        APIClientManager.getInstance(context).venues((availableArea != null ? availableArea.getName() : null), mTreatmentsId, 0, null, null, filterData, null, null, new ResultsListener<VenuesCallResultWithInfo>() {
                            @Override
                            public void onSuccess(VenuesCallResultWithInfo result) {
                                final Activity activity = getActivity();
                                if (isAdded() && activity != null) {
                                    if (mListener != null) {
                                        loadingContainer.setVisibility(View.GONE);
                                        loading.stopAnimation();
                                        DataCache.getInstance().resetAllFilteredData();
                                        // The link's filter is stored as temporary filter data and
                                        // saved before the listing data, so the listing opens with
                                        // it applied.
                                        DataCache.getInstance().setFilterDataTemp(filterData);
                                        DataCache.getInstance().saveFilteredDataTemp();
                                        DataCache.getInstance().setListingData(context, new ListingData(result, mTreatmentsToken, null, finalAll, null, null, null));

                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", FragmentTitle.listing.name());
                                        pushFragment(R.id.listingFragment, bundle);
                                    }
                                } else {
                                    // When the response arrives after the fragment has left, the
                                    // loader is still hidden. Exceptions are swallowed because its
                                    // views may no longer be usable.
                                    try {
                                        loadingContainer.setVisibility(View.GONE);
                                        loading.stopAnimation();
                                    } catch (Exception e) {

                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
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

            @Override
            public void onFailure(Throwable t) {
                networkFailure();
            }
        });
    }

    /** The links the app was opened with (WelcomeActivity sets them). */
    public void openLinks() {
        // Each static is cleared after its handler is started. Both handlers are asynchronous, so
        // clearing right after the call does not cancel them and keeps a later initView from
        // opening the same link again.
        if (SysKb.venueSlugDeeplink != null) {
            openVenueWithSlug(SysKb.venueSlugDeeplink);
            SysKb.venueSlugDeeplink = null;
        }

        if (SysKb.listingDeepLink != null) {
            openListingDeepLink(SysKb.listingDeepLink);
            SysKb.listingDeepLink = null;
        }

        // Unlike the two statics above, launchURL is not cleared here; it is passed to
        // handleLaunchUrl together with this fragment.
        if (LaunchUrlUtils.launchURL != null) {
            LaunchUrlUtils.handleLaunchUrl(LaunchUrlUtils.launchURL, this);
        }
    }

    /** The booking of a tapped notification opens in the account tab. */
    public void openPushedBooking() {
        try {
            // Acts only on a non-null, non-empty token.
            if (UALAAuth.bookingTokenPush != null && !UALAAuth.bookingTokenPush.equalsIgnoreCase("")) {
                // A token equal to the last one already handled is blanked and nothing opens. For
                // example, token A switches to the account tab the first time; if A is still set
                // at the next initView, it is cleared instead.
                if (lastPushToken.equalsIgnoreCase(UALAAuth.bookingTokenPush)) {
                    UALAAuth.bookingTokenPush = "";
                } else {
                    // The token is remembered before switching, and bookingTokenPush itself is
                    // left set on this path.
                    lastPushToken = UALAAuth.bookingTokenPush;
                    isReady(new ActivityContextCallable() {
                        @Override
                        public void call(Activity activity, Context context) {
                            // The tab switch happens inside isReady and only with a listener; any
                            // exception there, or in the checks above, is swallowed so that
                            // opening the home screen does not fail.
                            try {
                                if (mListener != null) {
                                    mListener.goToToolbarPosition(UalaToolbarComponent.ToolbarPosition.account);
                                }
                            } catch (Exception exception) {
                                // Do nothing
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Do nothing
        }
    }

    @Override
    protected int getLayoutResourceId() {
        // The inflated layout must contain fragment_home_loading_container and
        // fragment_home_loading, which initView looks up.
        return R.layout.fragment_home;
    }
}
