package com.evvovel.booking.fragment.glue;

import android.content.Context;

import com.evvovel.booking.androidx.fragment.booking.data.Booking2020Args;
import com.evvovel.common.model.singlevenue.treatments.VenueTreatment;
import com.google.gson.Gson;

import java.util.List;

import net.grandcentrix.tray.AppPreferences;

/**
 * Singleton holding the state handed to the booking flow. Values are written to AppPreferences as
 * JSON under the k* keys, so they survive a restart.
 */
public class Glue {

    private static final String kBooking2020Args = "kBooking2020Args";
    private static final String kLastVT = "kLastVT";

    private static final Glue ourInstance = new Glue();

    private final Gson gson = new Gson();

    public static Glue getInstance() {
        return ourInstance;
    }

    private Glue() {
    }

    /**
     * A null value removes the key.
     */
    public void setBooking2020Args(Context context, Booking2020Args booking2020Args) {
        AppPreferences preferences = new AppPreferences(context);
        if (booking2020Args != null) {
            preferences.put(kBooking2020Args, gson.toJson(booking2020Args));
        } else {
            preferences.remove(kBooking2020Args);
        }
    }

    /**
     * What the booking flow was last opened with; null when nothing is stored.
     */
    public Booking2020Args getBooking2020Args(Context context) {
        return gson.fromJson(new AppPreferences(context).getString(kBooking2020Args, null), Booking2020Args.class);
    }

    /**
     * The treatments of the venue last opened for booking. A null list removes the key.
     */
    public void setLastVT(Context context, List<VenueTreatment> venueTreatments) {
        AppPreferences preferences = new AppPreferences(context);
        if (venueTreatments != null) {
            preferences.put(kLastVT, gson.toJson(venueTreatments));
        } else {
            preferences.remove(kLastVT);
        }
    }
}
