package com.evvovel.common.kb;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.subjects.PublishSubject;

import java.text.DecimalFormat;

/**
 * Location state shared by the modules. Whoever receives a location fix (the activity) stores it
 * in lastLocation and emits it on locationSubject.
 */
public class GpsKb {

    public static LatLng lastLocation;
    public static final PublishSubject<LatLng> locationSubject = PublishSubject.create();

    public static boolean hasGpsPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    /**
     * Whole metres from the first known position (area, then place, then lastLocation) to (lat,
     * lon), or null when either end is unknown.
     */
    public static Integer getDistanceInMt(Context context, Double lat, Double lon, LatLng area, LatLng place) {
        Float distance = distance(lat, lon, area != null ? area : place);
        return distance != null ? Math.round(distance) : null;
    }

    /**
     * Distance in km from position (or lastLocation when null) to (lat, lon), at the given sp
     * size: one decimal below 100 km ("3.5km"), whole above. Null when either end is unknown.
     */
    public static CharSequence getDistanceStringBooking(Context context, Double lat, Double lon, LatLng position, int sp) {
        Float distance = distance(lat, lon, position);
        if (distance == null) {
            return null;
        }
        double km = distance / 1000d;
        String number = new DecimalFormat(km < 100 ? "0.0" : "#").format(km);
        SpannableStringBuilder builder = new SpannableStringBuilder(number + "km");
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
        builder.setSpan(new AbsoluteSizeSpan(size), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private static Float distance(Double lat, Double lon, LatLng from) {
        LatLng start = from != null ? from : lastLocation;
        if (start == null || lat == null || lon == null) {
            return null;
        }
        float[] result = new float[1];
        Location.distanceBetween(start.latitude, start.longitude, lat, lon, result);
        return result[0];
    }
}
