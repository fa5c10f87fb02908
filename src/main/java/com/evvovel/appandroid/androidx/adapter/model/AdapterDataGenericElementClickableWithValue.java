/*
 * Extends the valued element with an OnClickListenerWithValue that is handed a separate click
 * value at construction and is exposed as a plain View.OnClickListener.
 */
package com.evvovel.appandroid.androidx.adapter.model;

import android.view.View;

import it.matteocorradin.tsupportlibrary.adapter.utils.OnClickListenerWithValue;

public class AdapterDataGenericElementClickableWithValue<T, K> extends AdapterDataGenericElementWithValue<T> {

    private OnClickListenerWithValue<K> clickListener;

    /**
     * Calls setValue on the listener before returning, so a null listener throws
     * NullPointerException.
     */
    public AdapterDataGenericElementClickableWithValue(int elementType, String key, T value, boolean hasError, boolean isRequired, String equalKey, OnClickListenerWithValue<K> clickListener, K clickValue) {
        super(elementType, key, value, hasError, isRequired, equalKey);
        this.clickListener = clickListener;
        this.clickListener.setValue(clickValue);
    }

    /**
     * Defaults hasError and isRequired to false and equalKey to null.
     */
    public AdapterDataGenericElementClickableWithValue(int elementType, String key, T value, OnClickListenerWithValue<K> clickListener, K clickValue) {
        this(elementType, key, value, false, false, null, clickListener, clickValue);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

}
