package com.evvovel.appandroid.net.RESTClient.model.parameter;

/**
 * Update form: carries only the body, with no booking token, unlike the post parameter.
 */
public class NewReviewsPutParameter {
    private String body;

    // region costruttori
    public NewReviewsPutParameter(String body){
        this.body = body;
    }
    // endregion

    // region getters e setters
    public String getBody() {
        return body;
    }
    // endregion
}
