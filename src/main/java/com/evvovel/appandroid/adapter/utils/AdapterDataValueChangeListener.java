package com.evvovel.appandroid.adapter.utils;

/**
 * Told when a row changes its value. Rows that know their adapter position use the two-argument
 * form.
 */
public interface AdapterDataValueChangeListener<T> {

    void onChange(T value);

    void onChange(T value, int position);
}
