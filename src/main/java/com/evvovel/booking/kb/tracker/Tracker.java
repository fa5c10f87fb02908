package com.evvovel.booking.kb.tracker;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvovel.booking.kb.tracker.data.TrackingData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * History of the venues opened and the searches made, newest first. It is kept as JSON in
 * SharedPreferences, so it survives a restart; at most MAX_ENTRIES entries are kept.
 */
public class Tracker {
    private static final String PREFERENCES = "ualaTrackerPreference";
    private static final String kTrackingDataList = "kTrackingDataList";
    private static final int MAX_ENTRIES = 20;

    /**
     * Emits true each time an entry is added.
     */
    public static final PublishSubject<Boolean> newHistory = PublishSubject.create();

    private static final Tracker ourInstance = new Tracker();

    private final Gson gson = new Gson();

    public static Tracker getInstance() {
        return ourInstance;
    }

    private Tracker() {
    }

    public void add(Context context, TrackingData trackingData) {
        List<TrackingData> list = getTrackingDataList(context);
        list.add(0, trackingData);
        while (list.size() > MAX_ENTRIES) {
            list.remove(list.size() - 1);
        }
        getPreferences(context).edit().putString(kTrackingDataList, gson.toJson(list)).apply();
        newHistory.onNext(true);
    }

    /**
     * Never null: a missing or unreadable history gives an empty list.
     */
    public List<TrackingData> getTrackingDataList(Context context) {
        String json = getPreferences(context).getString(kTrackingDataList, null);
        List<TrackingData> list = null;
        if (json != null) {
            try {
                list = gson.fromJson(json, new TypeToken<List<TrackingData>>() {}.getType());
            } catch (Exception e) {
                list = null;
            }
        }
        return list != null ? list : new ArrayList<TrackingData>();
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
