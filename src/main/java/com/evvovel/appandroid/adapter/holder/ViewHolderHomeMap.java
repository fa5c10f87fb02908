/*
 * Shows venues and the user's position on a map inside a RecyclerView row. initializeMapView
 * stores the venue result and, while map is null, starts the MapView; its onMapReady later stores
 * the map and calls updateMap, and after that initializeMapView redraws directly. updateMap clears
 * the map, adds a distance-labelled marker for each venue that has both coordinates, and then
 * either draws the user's area from lastLocation or asks the Huawei or Google fused location
 * client for a last location. A non-null result is stored and triggers another updateMap.
 * updateMap uses map, so calls must come after onMapReady has set it.
 */
package com.evvovel.appandroid.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.Location;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.maps.android.SphericalUtil;
import com.google.maps.android.ui.IconGenerator;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationServices;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallResult;
import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallVenue;
import com.evvovel.appandroid.utils.CustomTypefaceSpan;
import com.evvovel.appandroid.utils.SizeUtils;
import com.evvovel.appandroid.utils.StaticCache;
import com.evvovel.common.kb.GpsKb;

import java.text.DecimalFormat;

import maps.wrapper.BitmapDescriptor;
import maps.wrapper.BitmapDescriptorFactory;
import maps.wrapper.CameraUpdate;
import maps.wrapper.CameraUpdateFactory;
import maps.wrapper.Circle;
import maps.wrapper.CircleOptions;
import maps.wrapper.ExtendedMap;
import maps.wrapper.GroundOverlayOptions;
import maps.wrapper.LatLng;
import maps.wrapper.MapView;
import maps.wrapper.MarkerOptions;
import maps.wrapper.OnMapReadyCallback;
import maps.wrapper.UiSettings;

public class ViewHolderHomeMap extends RecyclerView.ViewHolder implements OnMapReadyCallback {

    private final Context mCtx;
    private final View mView;
    public final MapView mapView;
    public final FrameLayout interceptor;
    private VenuesCallResult venuesCallResult;
    /**
     * Becomes true once the user's circle and dot have been drawn; from then on updateMap no
     * longer moves the camera to the first venue.
     */
    private boolean userLocSetted = false;
    /**
     * Public so callers can supply a position; when non-null, updateMap draws it instead of
     * requesting one from a location client.
     */
    public Location lastLocation;

    /**
     * Set only in onMapReady and null until then, which is how initializeMapView tells its first
     * call from later ones.
     */
    public ExtendedMap map;

    /**
     * Distances under 100 km get one decimal, e.g. 2.36 becomes 2.4; the pattern follows the
     * default locale, so the separator may be a comma.
     */
    DecimalFormat df1 = new DecimalFormat("0.0");
    /**
     * Distances of 100 km or more are rounded to whole numbers, e.g. 152.7 becomes 153.
     */
    DecimalFormat df2 = new DecimalFormat("#");

    public ViewHolderHomeMap(View view, Context ctx) {
        super(view);
        mCtx = ctx;
        mView = view;
        mapView = mView.findViewById(R.id.row_home_map_venue_litemap);
        interceptor = mView.findViewById(R.id.row_home_map_venue_interceptor);
    }

    public void updateMap() {
        if (venuesCallResult != null) {
            // DROP VENUE MARKERS
            IconGenerator iconGenerator = new IconGenerator(mCtx);
            // A null background leaves only the inflated pin view and the text in the icon,
            // without the generator's default bubble.
            iconGenerator.setBackground(null);
            final LayoutInflater inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            boolean first = true;
            // Clearing removes every marker, circle and overlay, so the user's area is added again
            // below whenever lastLocation is set.
            map.clear();
            for (final VenuesCallVenue venue : venuesCallResult.getVenues()) {
                if (venue.getLatitude() != null && venue.getLongitude() != null) {
                    // A fresh pin view is inflated for each venue and set as the generator's
                    // content before makeIcon renders it to a bitmap.
                    iconGenerator.setContentView(inflater != null? inflater.inflate(R.layout.pin_view, null, false) : null );
                    LatLng venueLatLng = new LatLng(venue.getLatitude(), venue.getLongitude());
                    // The label is the distance from GpsKb.lastLocation to this venue, or empty
                    // text when that location is null.
                    Bitmap iconBitmap = iconGenerator.makeIcon(makeCharSequence(venue.getLatitude(), venue.getLongitude(), false));
                    MarkerOptions mo = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(iconBitmap)).position(venueLatLng).anchor(iconGenerator.getAnchorU(), iconGenerator.getAnchorV());
                    map.addMarker(mo);
                    // Only the first venue with coordinates moves the camera, at zoom 14, and only
                    // until the user's location has been drawn.
                    if(!userLocSetted && first){
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(venueLatLng, 14));
                        first = false;
                    }
                }
            }
        }

        if (lastLocation != null) {
            userLocSetted = true;
            int color = StaticCache.getInstance(mCtx).uala_green;
            int selectedMap = StaticCache.getInstance(mCtx).uala_map_overlay;

            // A 1000 m filled circle with no outline around the user; it is also what getZoomLevel
            // measures to choose the zoom.
            Circle circ = map.addCircle(new CircleOptions()
                    .center(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()))
                    .radius(1000)
                    .strokeWidth(0f)
                    .fillColor(selectedMap));

            LatLng newPosition = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            // A 500 by 500 bitmap covered by a disc of radius 250 at its centre; placed as a 100
            // by 100 m ground overlay, it scales with the map like the circle does, unlike a
            // marker.
            Bitmap bmp = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            Paint paint = new Paint();
            paint.setColor(color);
            canvas.drawCircle(250, 250, 250, paint);
            BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bmp);
            GroundOverlayOptions newarkMap = new GroundOverlayOptions()
                    .image(icon)
                    .position(newPosition, 100, 100);
            map.addGroundOverlay(newarkMap);

            CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
            // For the 1000 m circle the zoom works out to 13 (see getZoomLevel); centre and zoom
            // are applied as two separate camera moves.
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(getZoomLevel(circ));
            map.moveCamera(center);
            map.moveCamera(zoom);

        } else {
            // Use Huawei location services when available, Google ones otherwise
            boolean isHMS = false;
            // A result of 0 means the services are available; any exception leaves isHMS false, so
            // the Google client is used.
            try {
                isHMS = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(mCtx) == 0;
            } catch (Exception e) {}
            if (isHMS) {
                FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mCtx);
                mFusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // A null last location is ignored, leaving the map without the user's
                        // area; a non-null one is stored, so the re-entered updateMap takes the
                        // drawing branch and issues no new request.
                        if (location != null) {
                            lastLocation = location;
                            updateMap();
                        }
                    }
                });
            }else {
                com.google.android.gms.location.FusedLocationProviderClient mFusedLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(mCtx);
                mFusedLocationClient.getLastLocation().addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            lastLocation = location;
                            updateMap();
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns 0 for a null circle. Otherwise it adds a 2000 m margin to the radius and subtracts
     * log2(radius / 500) from 16. For a 1000 m circle: 3000 / 500 = 6, log2 6 ≈ 2.58, 16 − 2.58 =
     * 13.42, truncated to 13.
     */
    private static int getZoomLevel(Circle circle) {
        int zoom = 0;
        if (circle != null) {
            // Zoom level that fits the circle plus a margin
            double radius = circle.getRadius() + 2000;
            double scale = radius / 500;
            zoom = (int) (16 - Math.log(scale) / Math.log(2));
        }
        return zoom;
    }

    @Override
    public void onMapReady(ExtendedMap googleMap) {
        map = googleMap;
        map.setMapType(1);
        UiSettings settings = map.getUiSettings();
        settings.setMapToolbarEnabled(false);
        // Draws venues first; when lastLocation is still null, this call already starts one
        // location request and the code below starts another, so both callbacks may redraw the
        // map.
        updateMap();

        // Use Huawei location services when available, Google ones otherwise
        boolean isHMS = false;
        try {
            isHMS = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(mCtx) == 0;
        } catch (Exception e) {}
        if (isHMS) {
            FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mCtx);
            mFusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {
                        lastLocation = location;
                        updateMap();
                    }
                }
            });
        } else {
            com.google.android.gms.location.FusedLocationProviderClient mFusedLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(mCtx);
            mFusedLocationClient.getLastLocation().addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {
                        lastLocation = location;
                        updateMap();
                    }
                }
            });
        }
    }

    /**
     * Only the first call, made while map is still null, creates, resumes and loads the MapView.
     * Later calls replace the venue data and redraw the map.
     */
    public void initializeMapView(VenuesCallResult venuesCallResult) {
        this.venuesCallResult = venuesCallResult;
        if (map == null) {
            // No saved state is passed, and onResume follows so the view is active; getMapAsync
            // later calls onMapReady on this holder. Until then map stays null, so another call in
            // between repeats this branch.
            mapView.onCreate(null);
            mapView.onResume();
            mapView.getMapAsync(this);
        } else {
            updateMap();
        }
    }

    private CharSequence makeCharSequence(Double lat, Double lon, boolean large) {
        CharSequence cs = "";
        // Without a known last location the label stays empty, so markers show the pin view with
        // no distance.
        LatLng lastLocationLatLng = GpsKb.lastLocation != null ? new LatLng(GpsKb.lastLocation.latitude, GpsKb.lastLocation.longitude) : null;
        if (lastLocationLatLng != null) {
            int black = StaticCache.getInstance(mCtx).uala_black;
            Typeface tfSemibold = StaticCache.getInstance(mCtx).SFUISemibold;
            Typeface tfLight = StaticCache.getInstance(mCtx).SFUILight;

            // SphericalUtil gives the great-circle distance in metres; dividing by 1000 gives km.
            double kms = SphericalUtil.computeDistanceBetween(GpsKb.lastLocation, new com.google.android.gms.maps.model.LatLng(lat, lon)) / 1000;
            String num = kms < 100 ? df1.format(kms) : df2.format(kms);
            String bold = num;
            String suffix = "km";
            num += suffix;
            SpannableStringBuilder r = new SpannableStringBuilder(num);
            // The number part, e.g. "2.4" in "2.4km", is semibold and the "km" suffix light; size
            // and black colour span the whole text, and updateMap passes large as false, so
            // markers use 10 sp.
            r.setSpan(new CustomTypefaceSpan("", tfSemibold), 0, bold.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            r.setSpan(new CustomTypefaceSpan("", tfLight), bold.length(), r.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            r.setSpan(new AbsoluteSizeSpan(SizeUtils.spToPixels(large ? 14f : 10f, mCtx)), 0, r.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            r.setSpan(new ForegroundColorSpan(black), 0, r.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            cs = r;
            return cs;
        }
        return cs;
    }
}
