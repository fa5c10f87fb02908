package com.evvovel.common.net;

/**
 * Network settings of the modules (server host, default language, user agent and app
 * authorization). The Application sets them once with init before any API client is built.
 */
public class NetKb {

    public static Config CONFIG;
    /**
     * Base URL of Google's web APIs (the geocode call), e.g. "https://maps.googleapis.com/".
     */
    public static String GOOGLE_API;

    public static void init(String host, String language, String userAgent, String auth) {
        CONFIG = new Config(host, language, userAgent, auth);
    }

    public static class Config {
        private final String host;
        private final String language;
        private final String userAgent;
        private final String auth;

        Config(String host, String language, String userAgent, String auth) {
            this.host = host;
            this.language = language;
            this.userAgent = userAgent;
            this.auth = auth;
        }

        /**
         * Server root without a trailing slash, e.g. "http://127.0.0.1:8089".
         */
        public String HOST() {
            return host;
        }

        public String LANGUAGE() {
            return language;
        }

        public String USER_AGENT() {
            return userAgent;
        }

        /**
         * Value of the Authorization header sent when no user token is given; may be null.
         */
        public String AUTH() {
            return auth;
        }
    }
}
