package com.evvovel.appandroid.component.searchStep1;

/**
 * What the first search step looks for.
 */
public enum SearchStep1Type {
    treatments,
    venues
}
