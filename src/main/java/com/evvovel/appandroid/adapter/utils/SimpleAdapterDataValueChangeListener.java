package com.evvovel.appandroid.adapter.utils;

/**
 * Listener whose two callbacks do nothing, so a subclass overrides only the one it needs.
 */
public abstract class SimpleAdapterDataValueChangeListener<T> implements AdapterDataValueChangeListener<T> {

    @Override
    public void onChange(T value) {
    }

    @Override
    public void onChange(T value, int position) {
    }
}
