package com.evvovel.appandroid;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evvovel.appandroid.component.UalaToolbarComponent;
import com.evvovel.appandroid.fragment.AppBaseFragment;
import com.evvovel.common.kb.GpsKb;
import com.google.android.gms.maps.model.LatLng;

import it.matteocorradin.tsupportlibrary.OverlayViewSupportActivity;

/**
 * The launcher activity: hosts the app's navigation graph and answers the fragments'
 * OnFragmentListener calls.
 */
public class WelcomeActivity extends OverlayViewSupportActivity implements AppBaseFragment.OnFragmentListener,
        UalaToolbarComponent.UalaToolbarComponentDelegate {
    static final int GPS_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
    }

    /** Each fix becomes GpsKb's last location and is emitted to the screens that follow it. */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            GpsKb.lastLocation = new LatLng(location.getLatitude(), location.getLongitude());
            GpsKb.locationSubject.onNext(GpsKb.lastLocation);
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

    @Override
    public void successLogin() {
    }

    @Override
    public void openLogin() {
    }

    @Override
    public void openLoginFromBooking(String tag) {
    }

    @Override
    public void goBackToFirstVenuePageOrAccount() {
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

    @Override
    public void goHomeFromLogout() {
    }

    @Override
    public void onBackStackChanged() {
    }
}
