/*
 * Result codes and key strings shared by FetchAddressIntentService and whoever starts it: the
 * receiver extra, the location extra and the result message key, each prefixed with the package
 * name.
 */
package com.evvovel.appandroid.service;

public final class Constants {

    /**
     * Sent as the ResultReceiver result code alongside the message bundle.
     */
    public static final int SUCCESS_RESULT = 0;

    public static final int FAILURE_RESULT = 1;

    public static final String PACKAGE_NAME = "com.evvovel.appandroid.service";

    public static final String RECEIVER = PACKAGE_NAME + ".RECEIVER";

    public static final String RESULT_DATA_KEY = PACKAGE_NAME + ".RESULT_DATA_KEY";

    public static final String LOCATION_DATA_EXTRA = PACKAGE_NAME +
            ".LOCATION_DATA_EXTRA";

}
