package com.evvovel.appandroid.component.snackbar;

/**
 * Styles of the snackbar. CUSTOM shows a caller-supplied content view.
 */
public enum Type {
    CUSTOM
}
