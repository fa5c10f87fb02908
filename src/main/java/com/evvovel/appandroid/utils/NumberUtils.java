package com.evvovel.appandroid.utils;

import java.text.NumberFormat;
import java.util.Currency;

/**
 * Formats prices in the currency of a venue, with the separators of the default locale.
 */
public class NumberUtils {

    /**
     * Two decimals, e.g. "25,00 €" in Italian or "€25.00" in English.
     */
    public static String getCurrency(Number value, String currencyIsoCode) {
        return format(value, currencyIsoCode, 2);
    }

    /**
     * No decimals, for the short price on map pins, e.g. "25 €".
     */
    public static String getCurrencyMap(Number value, String currencyIsoCode) {
        return format(value, currencyIsoCode, 0);
    }

    private static String format(Number value, String currencyIsoCode, int decimals) {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        if (currencyIsoCode != null) {
            format.setCurrency(Currency.getInstance(currencyIsoCode));
        }
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
        return format.format(value.doubleValue());
    }
}
