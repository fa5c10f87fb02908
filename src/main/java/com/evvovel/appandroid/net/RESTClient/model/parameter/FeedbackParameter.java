/*
 * Sends user feedback nested under the field feedback. The outer class only holds a FeedbackValue,
 * which carries the body text, a satisfied flag, the app version and client info. The caller
 * builds the inner value first and then passes it in.
 */
package com.evvovel.appandroid.net.RESTClient.model.parameter;

public class FeedbackParameter {
    private FeedbackValue feedback;

    public FeedbackValue getFeedback() {
        return feedback;
    }

    /**
     * The value is stored by reference, and a null feedback is kept as null.
     */
    public FeedbackParameter(FeedbackValue feedback) {
        this.feedback = feedback;
    }

    /**
     * Static, so it can be built on its own before the outer wrapper exists. The satisfied flag is
     * a Boolean and may be left null.
     */
    public static class FeedbackValue {
        private String body;
        private Boolean satisfied;
        private String app_version;
        private String client_info;

        public FeedbackValue(String body, Boolean satisfied, String app_version, String client_info) {
            this.body = body;
            this.satisfied = satisfied;
            this.app_version = app_version;
            this.client_info = client_info;
        }

        // region getters e setters
        public String getBody() {
            return body;
        }

        public Boolean getSatisfied() {
            return satisfied;
        }

        public String getApp_version() {
            return app_version;
        }

        public String getClient_info() {
            return client_info;
        }
        // endregion
    }
}
