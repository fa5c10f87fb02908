/*
 * Keeps app-wide static state and small helpers shared across screens. Four RxJava subjects
 * broadcast reload requests, Facebook login outcomes, orientation changes and error messages to
 * whoever is subscribed at the moment of emission. First-launch and update flags live in one
 * private SharedPreferences file, while the area, player id and deep-link targets are plain static
 * fields any code can overwrite. getZoomLevel turns a map circle's radius into a zoom level, and
 * getDistanceString measures to a point and returns a styled kilometre label.
 */
package com.evvovel.appandroid.kb;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.data.DataCache;
import com.evvovel.appandroid.data.ListingData;
import com.evvovel.appandroid.deeplink.model.DLListing;
import com.evvovel.appandroid.fragment.data.OnboardingValue;
import com.evvovel.appandroid.fragment.data.OnboardingValues;
import com.evvovel.appandroid.utils.CustomTypefaceSpan;
import com.evvovel.appandroid.utils.SizeUtils;
import com.evvovel.common.kb.GpsKb;

import io.reactivex.subjects.PublishSubject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class SysKb {

    public static final int MIN_PASSWORD_LENGTH = 7;

    public static String area = "";
    /**
     * A PublishSubject delivers only to current subscribers, so an item emitted before a screen
     * subscribes is never seen by that screen.
     */
    public static final PublishSubject<String> reloadSubject = PublishSubject.create();
    public static final PublishSubject<FacebookLoginResult> facebookLoginSubject = PublishSubject.create();
    public static final PublishSubject<Orientation> orientationSubject = PublishSubject.create();
    public static final PublishSubject<String> errorSubject = PublishSubject.create();


    public static final OnboardingValues onboardingValues = new OnboardingValues(new ArrayList<>(Arrays.asList(
            new OnboardingValue("01", R.string.onboarding_title_1, R.string.onboarding_detail_1, R.drawable.onboarding1),
            new OnboardingValue("02", R.string.onboarding_title_2, R.string.onboarding_detail_2, R.drawable.onboarding2),
            new OnboardingValue("03", R.string.onboarding_title_3, R.string.onboarding_detail_3, R.drawable.onboarding3)
    )));

    public static String onesignal_player_id = "";

    public static String venueSlugDeeplink = null;

    public static DLListing listingDeepLink = null;

    /**
     * Every preference flag below is stored in this one file; changing the file name or a key
     * makes the stored flags read as their defaults again.
     */
    private static String SHARED_PREFERENCE = "ualaSharedPreference";
    private static String FIRST_LAUNCH_KEY = "FIRST_LAUNCH_KEY";
    private static String UPDATE_KEY = "UPDATE240518";

    public enum Orientation {
        up,
        down,
        left,
        right
    }

    /**
     * Returns true until setFirstLaunch has stored false, including on a fresh install where the
     * key is absent.
     */
    public static boolean isFirstLaunch(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        return preferences.getBoolean(FIRST_LAUNCH_KEY, true);
    }

    /**
     * commit writes to disk before returning, so the false flag survives even if the process ends
     * right afterwards.
     */
    public static void setFirstLaunch(Context context) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(FIRST_LAUNCH_KEY, false);
        editor.commit();
    }

    /**
     * Indica se la release corrente e' gia' stata avviata in precedenza e la segna come avviata
     */
    public static boolean isUpdate(Context context) {
        // The old value is read before true is stored, so the first call returns false and every
        // later call returns true; two calls in a row give false, then true.
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        boolean update = preferences.getBoolean(UPDATE_KEY, false);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(UPDATE_KEY, true);
        editor.commit();
        return update;
    }

    /**
     * Null is ignored, so area never becomes null and starts as the empty string.
     */
    public static void setArea(String a) {
        if (a != null) area = a;
    }

    public static String getArea(Context context) {
        return area;
    }

    /**
     * Zoom drops by one each time radius + 2000 doubles. Radius 0 gives scale 4, log2 2, zoom 14;
     * radius 6000 gives scale 16, zoom 12; radius 1000 gives scale 6, 16 - 2.585 = 13.415,
     * truncated to 13. A null circle returns 0.
     */
    public static int getZoomLevel(Circle circle) {
        int zoomLevel = 0;
        if (circle != null) {
            double radius = circle.getRadius();
            double scale = (radius + 2000) / 500;
            zoomLevel = (int) (16 - Math.log(scale) / Math.log(2));
        }
        return zoomLevel;
    }

    /**
     * DecimalFormat is not thread-safe, so each thread lazily gets its own instance of each
     * pattern.
     */
    private static final ThreadLocal<DecimalFormat> decimalFormat1 = new ThreadLocal<DecimalFormat>() {
        @Override
        protected DecimalFormat initialValue() {
            return new DecimalFormat("0.0");
        }
    };

    private static final ThreadLocal<DecimalFormat> decimalFormat2 = new ThreadLocal<DecimalFormat>() {
        @Override
        protected DecimalFormat initialValue() {
            return new DecimalFormat("#");
        }
    };

    /**
     * One pool shared by every RecyclerView it is handed to, so a view recycled by one list can be
     * reused by another list with the same view type.
     */
    public static RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();

    /**
     * Returns null when lat or lon is null or no reference point exists, else a label such as
     * 12.3km. The reference is the cached listing's area coordinates, else its place position, and
     * the last device location only when listing data is missing or has neither area nor place.
     * Distances come back in metres and are divided by 1000.
     */
    public static CharSequence getDistanceString(Typeface typefaceNumber, Typeface typefaceLetter,
                                                 Context context, Double lat, Double lon, int sp) {
        Double distance = null;
        LatLng userPos = GpsKb.lastLocation;
        if(lat != null && lon != null) {
            ListingData listingData = DataCache.getInstance().getListingData(context);
            // If area or place is set but neither has usable coordinates, distance stays null even
            // when a device location exists, because the device branch is the else of this test.
            if (listingData != null && (listingData.getArea() != null || listingData.getAlgoliaPlace() != null)) {
                if (listingData.getArea() != null && listingData.getArea().getCoords() != null && listingData.getArea().getCoords().getLatitude() != null && listingData.getArea().getCoords().getLongitude() != null) {
                    distance = SphericalUtil.computeDistanceBetween(
                            listingData.getArea().getCoords().getLatLng(),
                            new LatLng(lat, lon)) / 1000;
                } else if (listingData.getAlgoliaPlace() != null && listingData.getAlgoliaPlace().getLatLng() != null) {
                    distance = SphericalUtil.computeDistanceBetween(
                            listingData.getAlgoliaPlace().getLatLng(),
                            new LatLng(lat, lon)) / 1000;
                }
            } else if (userPos != null) {
                distance = SphericalUtil.computeDistanceBetween(
                        userPos,
                        new LatLng(lat, lon)) / 1000;
            }
        }
        SpannableStringBuilder stringBuilder = null;
        if(distance != null) {
            String number;
            // Below 100 km one decimal is kept (12.34 gives 12.3); from 100 km on, the half-even
            // "#" pattern gives whole km (123.6 gives 124).
            if(distance < 100) {
                DecimalFormat df = decimalFormat1.get();
                number = df != null ? df.format(distance) : "";
            }
            else
            {
                DecimalFormat df = decimalFormat2.get();
                number = df != null ? df.format(distance) : "";
            }
            String distanceString = number + "km";
            stringBuilder = new SpannableStringBuilder(distanceString);
            // The number gets the number typeface, the km suffix from number.length() to the end
            // gets the letter typeface, and the sp size, converted to pixels, covers the whole
            // text.
            stringBuilder.setSpan(new CustomTypefaceSpan("", typefaceNumber), 0, number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new CustomTypefaceSpan("", typefaceLetter), number.length(), stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new AbsoluteSizeSpan(SizeUtils.spToPixels(sp,context)), 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stringBuilder;
    }

    /**
     * Immutable event for facebookLoginSubject; the shorter constructors leave the login result
     * and the exception null.
     */
    public static class FacebookLoginResult {
        private final FacebookLoginStatus status;
        private final LoginResult loginResult;
        private final FacebookException facebookException;

        public FacebookLoginResult(FacebookLoginStatus status, LoginResult loginResult, FacebookException facebookException) {
            this.status = status;
            this.loginResult = loginResult;
            this.facebookException = facebookException;
        }

        public FacebookLoginResult(FacebookLoginStatus status, LoginResult loginResult) {
            this(status,loginResult,null);
        }

        public FacebookLoginResult(FacebookLoginStatus status) {
            this(status,null,null);
        }

        public FacebookLoginStatus getStatus() {
            return status;
        }

        public LoginResult getLoginResult() {
            return loginResult;
        }

        public FacebookException getFacebookException() {
            return facebookException;
        }
    }

    public enum FacebookLoginStatus {
        ok,
        cancel,
        error
    }
}
