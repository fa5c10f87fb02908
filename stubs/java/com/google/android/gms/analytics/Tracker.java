// Stand-in for the unserved library Google Analytics (play-services-analytics): sends each hit,
// with the tracker's screen name ("&cd") added, to the log instead of the network.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private static final String TAG = "Analytics";

    private final String trackingId;
    private String screenName;

    public Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (screenName != null) {
            hit.put("&cd", screenName);
        }
        hit.put("&tid", trackingId);
        Log.i(TAG, hit.toString());
    }
}
