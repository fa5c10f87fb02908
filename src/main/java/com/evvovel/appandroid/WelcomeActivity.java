package com.evvovel.appandroid;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.evvovel.appandroid.component.UalaToolbarComponent;
import com.evvovel.appandroid.data.DataCache;
import com.evvovel.appandroid.data.ListingData;
import com.evvovel.appandroid.deeplink.LaunchUrlUtils;
import com.evvovel.appandroid.deeplink.Utils;
import com.evvovel.appandroid.deeplink.model.DLListing;
import com.evvovel.appandroid.fragment.AppBaseFragment;
import com.evvovel.appandroid.fragment.HomeFragment;
import com.evvovel.appandroid.fragment.data.FragmentTitle;
import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.appandroid.net.RESTClient.APIClientManager;
import com.evvovel.appandroid.net.RESTClient.ResultsListener;
import com.evvovel.appandroid.net.RESTClient.model.result.wrapper.VenuesCallResultWithInfo;
import com.evvovel.appandroid.service.Constants;
import com.evvovel.appandroid.service.FetchAddressIntentService;
import com.evvovel.auth.UALAAuth;
import com.evvovel.auth.fragment.support.pager.AccountPagerValueEnum;
import com.evvovel.booking.net.RESTClient.model.AlgoliaPlace;
import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallResult;
import com.evvovel.common.kb.GpsKb;
import com.evvovel.common.model.error.ErrorResult;
import com.evvovel.common.model.singlevenue.SingleVenueResult;
import com.evvovel.common.net.ResultsErrorListener;
import com.evvovel.search.fragment.glue.SearchGlueState;
import com.evvovel.search.support.ISearchActivity;
import com.evvovel.search.support.SearchFlow;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.disposables.Disposable;

import it.matteocorradin.tsupportlibrary.OverlayViewSupportActivity;

import net.grandcentrix.tray.AppPreferences;

import org.apache.commons.lang3.time.FastDateFormat;

import java.util.List;

/**
 * The launcher activity: hosts the app's navigation graph and answers the fragments'
 * OnFragmentListener calls.
 */
public class WelcomeActivity extends OverlayViewSupportActivity implements AppBaseFragment.OnFragmentListener,
        UalaToolbarComponent.UalaToolbarComponentDelegate, ISearchActivity {
    static final int GPS_REQUEST = 1;
    /** The extras of the intent that tapping a push notification opens: a booking, or a link. */
    public static final String EXTRA_BOOKING_TOKEN = "booking_token";
    public static final String EXTRA_LAUNCH_URL = "launch_url";
    private Disposable errorDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // the gift card graphs open the web pages of Home's gift card tiles
        NavGraph graph = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)).getNavController().getGraph();
        ((ActivityNavigator.Destination) ((NavGraph) graph.findNode(R.id.uala_buy_gift_card_graph)).findNode(R.id.buyGiftCardPage)).setData(Uri.parse(HomeFragment.GIFT_CARD_BUY_URL));
        ((ActivityNavigator.Destination) ((NavGraph) graph.findNode(R.id.uala_activate_gift_card_graph)).findNode(R.id.activateGiftCardPage)).setData(Uri.parse(HomeFragment.GIFT_CARD_ACTIVATE_URL));
        // The messages the screens publish (server answers, communication problems) are shown here.
        errorDisposable = SysKb.errorSubject.subscribe(message ->
                Snackbar.make(findViewById(R.id.my_nav_host_fragment), message, Snackbar.LENGTH_LONG).show());
        handleIntent(getIntent());
    }

    /**
     * A link or a notification's tap while the app runs: Home opens it, at once while it shows,
     * else once back on it (or once loaded).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
        AppBaseFragment fragment = currentFragment();
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).openLinks();
            ((HomeFragment) fragment).openPushedBooking();
        } else if (navController().getCurrentDestination().getId() != R.id.loadingFragment) {
            toolbarSelected(null, UalaToolbarComponent.ToolbarPosition.search);
        }
    }

    /**
     * Hands what the app is opened with to Home: a notification's booking or link, a web link of
     * the app's web host (https://HOST/venue/{slug}, https://HOST/listing/{typology}/{area}[/{zone}[/{treatment label}]])
     * or an app link (app://app.example/...) for LaunchUrlUtils.
     */
    private void handleIntent(Intent intent) {
        Uri uri = intent.getData();
        if (intent.hasExtra(EXTRA_BOOKING_TOKEN) || intent.hasExtra(EXTRA_LAUNCH_URL)) {
            if (intent.hasExtra(EXTRA_BOOKING_TOKEN))
                UALAAuth.bookingTokenPush = intent.getStringExtra(EXTRA_BOOKING_TOKEN);
            else
                LaunchUrlUtils.launchURL = intent.getStringExtra(EXTRA_LAUNCH_URL);
            LaunchUrlUtils.notificationOpened.onNext(true);
        } else if (uri != null && "https".equals(uri.getScheme()) && getString(R.string.web_host).equals(uri.getHost())) {
            List<String> path = uri.getPathSegments();
            if (path.size() == 2 && path.get(0).equals("venue"))
                SysKb.venueSlugDeeplink = path.get(1);
            else if (path.size() >= 3 && path.get(0).equals("listing"))
                SysKb.listingDeepLink = new DLListing(path.get(1), path.get(2), path.size() > 3 ? path.get(3) : null,
                        path.size() > 4 ? Utils.findTreatmentLabel(this, path.get(4)) : null);
        } else if (uri != null) {
            LaunchUrlUtils.launchURL = uri.toString();
        }
    }

    /**
     * The back button goes first to the screen shown: one that can't be left that way (the
     * profilation consent's first step) keeps it; otherwise navigation goes back as usual.
     */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            AppBaseFragment fragment = currentFragment();
            if (fragment != null && !fragment.canGoBack())
                return;
            setEnabled(false);
            getOnBackPressedDispatcher().onBackPressed();
            setEnabled(true);
        }
    };

    /** Registered once the nav host has registered its own, so that it is asked before it. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        errorDisposable.dispose();
    }

    /** Each fix becomes GpsKb's last location and is emitted to the screens that follow it. */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            GpsKb.lastLocation = new LatLng(location.getLatitude(), location.getLongitude());
            GpsKb.locationSubject.onNext(GpsKb.lastLocation);
            // the fix's locality is the place of a search near the user
            startService(new Intent(WelcomeActivity.this, FetchAddressIntentService.class)
                    .putExtra(Constants.LOCATION_DATA_EXTRA, GpsKb.lastLocation)
                    .putExtra(Constants.RECEIVER, new ResultReceiver(new Handler(Looper.getMainLooper())) {
                        @Override
                        protected void onReceiveResult(int resultCode, Bundle resultData) {
                            if (resultCode == Constants.SUCCESS_RESULT)
                                SysKb.setArea(resultData.getString(Constants.RESULT_DATA_KEY));
                        }
                    }));
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        startLocationUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
    }

    /** While the app is in front and may read the location, it follows the enabled providers. */
    @SuppressWarnings("MissingPermission")
    private void startLocationUpdates() {
        if (!GpsKb.hasGpsPermission(this))
            return;
        if (GpsKb.lastLocation == null)
            GpsKb.lastLocation = getLastLocation();
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        for (String provider : locationManager.getProviders(true))
            locationManager.requestLocationUpdates(provider, 0, 50, locationListener);
    }

    public void setToolbarText(CharSequence text) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setTitle(text);
    }

    public void setToolbarVisibility(boolean visible) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null)
            return;
        if (visible)
            actionBar.show();
        else
            actionBar.hide();
    }

    NavController navController() {
        return Navigation.findNavController(this, R.id.my_nav_host_fragment);
    }

    /** The fragment the nav host shows now, when it is one of the app's. */
    AppBaseFragment currentFragment() {
        Fragment host = getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        Fragment current = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        return current instanceof AppBaseFragment ? (AppBaseFragment) current : null;
    }

    @Override
    public LatLng getLastLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return null;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null)
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void requestGps() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, GPS_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == GPS_REQUEST)
            startLocationUpdates();
        AppBaseFragment fragment = currentFragment();
        if (requestCode == GPS_REQUEST && fragment != null)
            fragment.activityCallback(AppBaseFragment.ActivityCallback.GPS_PERMISSION);
    }

    @Override
    public void goToToolbarPosition(UalaToolbarComponent.ToolbarPosition toolbarPosition) {
        getOverlay(UalaToolbarComponent.class).ifPresent(toolbar -> toolbar.setPosition(toolbarPosition));
    }

    /** The bottom tab bar: each tab is the root screen of its part of the app. */
    @Override
    public void toolbarSelected(UalaToolbarComponent.ToolbarPosition oldPosition, UalaToolbarComponent.ToolbarPosition currentPosition) {
        int destination = currentPosition == UalaToolbarComponent.ToolbarPosition.love ? R.id.favoriteFragment
                : currentPosition == UalaToolbarComponent.ToolbarPosition.account ? R.id.appAccountFragment : R.id.homeFragment;
        NavController controller = navController();
        if (controller.getCurrentDestination() != null && controller.getCurrentDestination().getId() == destination)
            return;
        if (!controller.popBackStack(destination, false))
            controller.navigate(destination);
    }

    /**
     * The search wizard's end: searches the venues for the chosen treatments, day, times and place
     * (a place by its position, an area by its name, else around the last fix). A new search opens
     * the listing; one step edited from the listing's header updates it and goes back to it.
     */
    @Override
    public void endSearch(SearchGlueState state, SearchFlow searchFlow) {
        final AlgoliaPlace place = state.getAlgoliaPlace();
        final AvailableAreasCallResult area = place != null ? null : state.getAvailableAreasCallResult();
        DataCache.getInstance().resetAllFilteredData();
        APIClientManager.getInstance(this).venues(area != null ? area.getName() : null, ListingData.getTreatmentsId(state.getTreatments()), 1,
                place != null ? place.getLatLng() : area == null ? GpsKb.lastLocation : null,
                state.getWhen() != null ? FastDateFormat.getInstance("yyyy-MM-dd").format(state.getWhen()) : null,
                DataCache.getInstance().getFilterData(), state.getFromTime(), state.getToTime(), new ResultsListener<VenuesCallResultWithInfo>() {
                    @Override
                    public void onSuccess(VenuesCallResultWithInfo value) {
                        ListingData listingData = new ListingData(value, state.getTreatments(), state.getWhen(), area, place, state.getFromTime(), state.getToTime());
                        if (searchFlow != SearchFlow.all) {
                            navController().popBackStack(R.id.listingFragment, false);
                            DataCache.getInstance().setListingData(WelcomeActivity.this, listingData, DataCache.DataUpdateReason.push);
                        } else {
                            DataCache.getInstance().setListingData(WelcomeActivity.this, listingData);
                            Bundle args = new Bundle();
                            args.putString("title", FragmentTitle.listing.name());
                            navController().navigate(R.id.listingFragment, args);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        SysKb.errorSubject.onNext(getString(R.string.problemi_di_comunicazione));
                    }
                });
    }

    /**
     * Closes sign-in, back to the screen that opened it; once the account's favourites are known
     * the open screens hear of the login.
     */
    @Override
    public void successLogin() {
        navController().popBackStack(R.id.uala_auth_graph, true);
        // the account page a link named while logged out (LaunchUrlUtils keeps its ordinal)
        AppPreferences preferences = new AppPreferences(this);
        int page = preferences.getInt(LaunchUrlUtils.OPEN_PROFILE, -1);
        if (page >= 0) {
            preferences.remove(LaunchUrlUtils.OPEN_PROFILE);
            Bundle args = new Bundle();
            args.putSerializable("ARG_GO_TO", AccountPagerValueEnum.values()[page]);
            navController().navigate(R.id.appAccountFragment, args);
        }
        com.evvovel.auth.net.APIClientManager.getInstance().favoriteVenues(this, new ResultsErrorListener<List<SingleVenueResult>, ErrorResult>() {
            @Override
            public void onSuccess(List<SingleVenueResult> data, ErrorResult error) {
                loggedStateChanged();
            }

            @Override
            public void onFailure(Throwable error) {
                loggedStateChanged();
            }
        });
    }

    private void loggedStateChanged() {
        Fragment host = getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        if (host == null)
            return;
        for (Fragment fragment : host.getChildFragmentManager().getFragments())
            if (fragment instanceof AppBaseFragment && fragment.getView() != null)
                ((AppBaseFragment) fragment).loggedStateChanged();
    }

    @Override
    public void openLogin() {
        navController().navigate(R.id.uala_auth_graph);
    }

    /** Sign-in over the booking; closing it goes back to the booking. */
    @Override
    public void openLoginFromBooking(String tag) {
        openLogin();
    }

    /** The profilation consent answered: back to the venue page or the account screen it was asked over. */
    @Override
    public void goBackToFirstVenuePageOrAccount() {
        NavController controller = navController();
        int current = controller.getCurrentDestination().getId();
        while (current != R.id.bookingVenuePageFragment && current != R.id.appAccountFragment && controller.getPreviousBackStackEntry() != null) {
            controller.popBackStack();
            current = controller.getCurrentDestination().getId();
        }
    }

    /** The login a booking asked for is done: back to the booking page, which goes on booking. */
    @Override
    public void goBackToBookingPage() {
        navController().popBackStack(R.id.bookingFragment, false);
        getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment).getChildFragmentManager().executePendingTransactions();
        AppBaseFragment fragment = currentFragment();
        if (fragment != null)
            fragment.loggedStateChanged();
    }

    /** After a logout: back to Home, and the screens hear of it. */
    @Override
    public void goHomeFromLogout() {
        navController().popBackStack(R.id.homeFragment, false);
        loggedStateChanged();
    }

    @Override
    public void onBackStackChanged() {
    }
}
