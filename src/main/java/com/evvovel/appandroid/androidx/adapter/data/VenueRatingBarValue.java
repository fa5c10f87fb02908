/*
 * Carries the data for one rating bar row: a number, a text value, a percentage, an Integer
 * LiveData and a click listener. All are set once in the constructor and then only read through
 * getters.
 */
package com.evvovel.appandroid.androidx.adapter.data;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

public class VenueRatingBarValue {

    /**
     * These are boxed Integers and may be null, so a consumer that unboxes a null number or
     * percentage throws NullPointerException.
     */
    private Integer number;
    private String value;
    private Integer percentage;
    /**
     * Shared by reference with the creator, so Integer values posted here reach observers on both
     * sides.
     */
    private MutableLiveData<Integer> booleanMutableLiveData;
    private View.OnClickListener clickListener;

    public VenueRatingBarValue(MutableLiveData<Integer> booleanMutableLiveData, Integer number, String value, Integer percentage, View.OnClickListener clickListener) {
        this.booleanMutableLiveData = booleanMutableLiveData;
        this.number = number;
        this.value = value;
        this.percentage = percentage;
        this.clickListener = clickListener;
    }

    public Integer getNumber() {
        return number;
    }

    public String getValue() {
        return value;
    }

    public Integer getPercentage() {
        return percentage;
    }

    public MutableLiveData<Integer> getBooleanMutableLiveData() {
        return booleanMutableLiveData;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
