package com.evvovel.search.utils;

import java.text.NumberFormat;

/**
 * NumberFormat is not thread safe, so each thread gets its own instance in the default locale.
 */
public class ThreadLocalNumberFormat {
    public static final ThreadLocal<NumberFormat> FORMAT_NUMBER = new ThreadLocal<NumberFormat>() {
        @Override
        protected NumberFormat initialValue() {
            return NumberFormat.getNumberInstance();
        }
    };
}
