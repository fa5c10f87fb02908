package com.evvovel.search.utils;

import androidx.lifecycle.MutableLiveData;

public class MutableLiveDataUtils {

    /**
     * The value is set at once, so observers get it as soon as they subscribe.
     */
    public static MutableLiveData<String> mutableLiveDataFromString(String value) {
        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.setValue(value);
        return mutableLiveData;
    }
}
