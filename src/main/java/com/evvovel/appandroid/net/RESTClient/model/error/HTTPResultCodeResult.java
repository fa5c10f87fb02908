package com.evvovel.appandroid.net.RESTClient.model.error;

/**
 * Holds one numeric result code, fixed at construction since there is no setter.
 */
public class HTTPResultCodeResult {
    private int code;

    // region costruttori
    public HTTPResultCodeResult(int code){
        this.code = code;
    }
    // endregion

    // region getters e setters
    public int getCode() {
        return code;
    }
    // endregion
}
