/*
 * Horizontal alignment choices for a snackbar.
 */
package com.evvovel.appandroid.component.snackbar;

public enum Align {
    CENTER,
    LEFT,
    RIGHT
}
