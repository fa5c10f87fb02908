/*
 * Enumerates the two payment choices, cash and online, with no attached data.
 */
package com.evvovel.appandroid.androidx.support;

public enum PaymentType {
    cash,
    online;
}
