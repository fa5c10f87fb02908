package com.evvovel.common.net;

import android.content.Context;

import java.util.Locale;

import okhttp3.Headers;

/**
 * Value of the Accept-Language header sent on the API calls. Until a server reply names its
 * language, the device language is used; after that the server's choice is sent back, so every
 * later call is answered in the same language.
 */
public class HeaderKb {

    private static String acceptLanguageServer;

    public static String getAcceptLanguage(Context context) {
        if (acceptLanguageServer != null) {
            return acceptLanguageServer;
        }
        Locale locale = context.getResources().getConfiguration().locale;
        return locale != null ? locale.getLanguage() : Locale.getDefault().getLanguage();
    }

    /**
     * Keeps the Content-Language of a reply. Replies without one leave the stored value as it is.
     */
    public static void setAcceptLanguageServer(Headers headers) {
        String language = headers.get("Content-Language");
        if (language != null && language.length() > 0) {
            acceptLanguageServer = language;
        }
    }
}
