package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the OneSignal push SDK: the push service can't be reached here, so no push arrives.
 * Its registration gives this installation a player id, made once and kept in the app's
 * preferences. Tapping a notification opens the launcher activity with the push's data in extras.
 */
public final class OneSignal {
    private static String userId;

    private OneSignal() {
    }

    public static void initWithContext(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
        userId = preferences.getString("player_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            preferences.edit().putString("player_id", userId).apply();
        }
    }

    /** This installation's player id. */
    public static String getUserId() {
        return userId;
    }
}
