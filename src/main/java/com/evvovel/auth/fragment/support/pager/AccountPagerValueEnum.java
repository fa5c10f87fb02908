package com.evvovel.auth.fragment.support.pager;

/**
 * The page of the account screen to open. Values are stored by ordinal, so the order must not
 * change.
 */
public enum AccountPagerValueEnum {
    profile,
    reservations,
    history,
    wallet,
    coupon,
    appointment_last_rate,
    appointment_last_rebook
}
