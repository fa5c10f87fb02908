// Stand-in for the unserved library Tray: the app's key-value preferences, kept as strings in one
// SharedPreferences file.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every value is stored as a string, so getInt parses what put(key, int) wrote.
 */
public class AppPreferences {
    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("tray_app_preferences", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        String value = preferences.getString(key, null);
        return value != null ? Integer.parseInt(value) : defaultValue;
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
