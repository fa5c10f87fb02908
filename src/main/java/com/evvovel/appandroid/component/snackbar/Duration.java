/*
 * Snackbar duration choices, with a mapping to integer lengths.
 */
package com.evvovel.appandroid.component.snackbar;

public enum Duration {
    SHORT,
    LONG,
    CUSTOM,
    INFINITE;

    // Values match Snackbar's LENGTH_SHORT (-1), LENGTH_LONG (0) and LENGTH_INDEFINITE (-2)
    public static int getDuration(Duration duration){
        switch (duration){
            case SHORT:
                return -1;
            case LONG:
                return 0;
            case INFINITE:
                return -2;
            // CUSTOM lands here and gets -1, the same as SHORT; a null argument throws
            // NullPointerException at the switch.
            default:
                return -1;
        }
    }
}
