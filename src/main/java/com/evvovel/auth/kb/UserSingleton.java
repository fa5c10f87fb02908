package com.evvovel.auth.kb;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvovel.auth.net.model.ProfileResult;
import com.evvovel.auth.net.model.SessionsResult;
import com.google.gson.Gson;

/**
 * State of the signed-in user: the last login (with its token) and the last profile read. Both are
 * kept as JSON in SharedPreferences, so a login survives a restart. The user is logged in while a
 * login with a token is stored.
 */
public class UserSingleton {
    private static final String PREFERENCES = "ualaAuthPreference";
    private static final String kLastLogin = "kLastLogin";
    private static final String kLastProfile = "kLastProfile";
    private static final String kTimeNotShowMarketingPopup = "kTimeNotShowMarketingPopup";
    /**
     * After the user closes the marketing popup it stays hidden this long (a week, in ms).
     */
    private static final long MARKETING_POPUP_PAUSE = 7L * 24L * 60L * 60L * 1000L;

    private static UserSingleton ourInstance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private SessionsResult lastLogin;
    private ProfileResult lastProfile;

    public static synchronized UserSingleton getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new UserSingleton(context.getApplicationContext());
        }
        return ourInstance;
    }

    private UserSingleton(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        lastLogin = read(kLastLogin, SessionsResult.class);
        lastProfile = read(kLastProfile, ProfileResult.class);
    }

    public boolean isLoggedIn() {
        String token = getAuthToken();
        return token != null && token.length() > 0;
    }

    /**
     * The value of the Authorization header of the user's calls; null when logged out.
     */
    public String getAuthToken() {
        return lastLogin != null ? lastLogin.getAuthToken() : null;
    }

    public SessionsResult getLastLogin() {
        return lastLogin;
    }

    /**
     * Stores a login; null logs the user out and also forgets the profile.
     */
    public void setLastLogin(SessionsResult login) {
        lastLogin = login;
        write(kLastLogin, login);
        if (login == null) {
            setLastProfile(null);
        }
    }

    public ProfileResult getLastProfile() {
        return lastProfile;
    }

    public void setLastProfile(ProfileResult profile) {
        lastProfile = profile;
        write(kLastProfile, profile);
    }

    /**
     * The first name to greet the user with on the home screen: from the profile, else from the
     * login; empty when neither has one.
     */
    public String getNameHome() {
        if (lastProfile != null && lastProfile.getFirstName() != null) {
            return lastProfile.getFirstName();
        }
        if (isLoggedIn() && lastLogin.getUser() != null && lastLogin.getUser().getFirstName() != null) {
            return lastLogin.getUser().getFirstName();
        }
        return "";
    }

    /**
     * True for a logged-in user with a known profile who has not accepted all three marketing
     * channels, unless the popup was closed less than MARKETING_POPUP_PAUSE ago.
     */
    public boolean shouldShowMarketingPopup(Context context) {
        if (!isLoggedIn() || lastProfile == null) {
            return false;
        }
        if (Boolean.TRUE.equals(lastProfile.getShouldReceiveMarketingEmailNotifications())
                && Boolean.TRUE.equals(lastProfile.getShouldReceiveMarketingSmsNotifications())
                && Boolean.TRUE.equals(lastProfile.getShouldReceiveMarketingPushNotifications())) {
            return false;
        }
        long closedAt = preferences.getLong(kTimeNotShowMarketingPopup, 0L);
        return System.currentTimeMillis() - closedAt >= MARKETING_POPUP_PAUSE;
    }

    /**
     * Records now as the moment the user closed the marketing popup.
     */
    public void setTimeNotShowMarketingPopup(Context context) {
        preferences.edit().putLong(kTimeNotShowMarketingPopup, System.currentTimeMillis()).apply();
    }

    private <T> T read(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    private void write(String key, Object value) {
        if (value != null) {
            preferences.edit().putString(key, gson.toJson(value)).apply();
        } else {
            preferences.edit().remove(key).apply();
        }
    }
}
