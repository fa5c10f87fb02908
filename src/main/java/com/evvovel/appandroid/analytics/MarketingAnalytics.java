/*
 * Sends three marketing opt-in popup events (display, completed, exit) through UalaAnalytics, each
 * built from the same base properties: a fixed marketing_optin category, the logged-in user's id
 * or null, and the caller's display_in label. The three methods are independent and need no call
 * order. Any Exception raised while building properties or tracking is swallowed, so these calls
 * do not pass analytics failures back to the caller.
 */
package com.evvovel.appandroid.analytics;

import android.content.Context;

import com.segment.analytics.Properties;
import com.evvovel.auth.kb.UserSingleton;
import com.evvovel.common.analytics.UalaAnalytics;

public class MarketingAnalytics {
    public static void display(Context context, String display_in){
        try {
            Properties properties = new Properties();
            properties.put("category", "marketing_optin");
            try {
                // The user id is read through UserSingleton only when isLoggedIn reports true, and
                // a logged-out user gives null; an exception anywhere along the getLastLogin chain
                // is caught below and also yields null, so the event is still sent.
                properties.put("user_id", UserSingleton.getInstance(context).isLoggedIn() ? UserSingleton.getInstance(context).getLastLogin().getUser().getId() : null);
            } catch (Exception e) {
                properties.put("user_id", null);
            }
            properties.put("display_in", display_in);

            new UalaAnalytics(context).track("MarketingPopup-Display", properties);
        } catch (Exception ignored) {
        }
    }
    public static void completed(Context context, String display_in){
        try {
            Properties properties = new Properties();
            properties.put("category", "marketing_optin");
            try {
                properties.put("user_id", UserSingleton.getInstance(context).isLoggedIn() ? UserSingleton.getInstance(context).getLastLogin().getUser().getId() : null);
            } catch (Exception e) {
                properties.put("user_id", null);
            }
            properties.put("display_in", display_in);

            new UalaAnalytics(context).track("MarketingPopup-Completed", properties);
        } catch (Exception ignored) {
        }
    }
    public static void exit(Context context, String display_in){
        try {
            Properties properties = new Properties();
            properties.put("category", "marketing_optin");
            try {
                properties.put("user_id", UserSingleton.getInstance(context).isLoggedIn() ? UserSingleton.getInstance(context).getLastLogin().getUser().getId() : null);
            } catch (Exception e) {
                properties.put("user_id", null);
            }
            properties.put("display_in", display_in);
            // Only the exit event adds exit_from, fixed to popup_exit.
            properties.put("exit_from", "popup_exit");

            new UalaAnalytics(context).track("MarketingPopup-Exit", properties);
        } catch (Exception ignored) {
        }
    }
}
