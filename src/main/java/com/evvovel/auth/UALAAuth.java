package com.evvovel.auth;

/**
 * Auth-module values shared with the app.
 */
public class UALAAuth {
    /**
     * Booking token received with a push, or picked on the home appointment card; the home screen
     * reads it to open that booking in the account section. Null or empty when there is none.
     */
    public static String bookingTokenPush;
}
