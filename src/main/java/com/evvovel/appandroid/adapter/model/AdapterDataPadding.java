package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

/**
 * Spacer element whose value is a padding amount stored as a Double, with a horizontal flag and a
 * scaled flag. The Integer overloads convert with doubleValue, which throws on a null Integer.
 * Every constructor ends in the three-argument one, which sets horizontal. scaled stays true
 * unless the (boolean, Double) constructor overwrites it.
 */
public class AdapterDataPadding extends AdapterDataGenericElementWithValue<Double> {

    /**
     * Preset amounts for the Integer constructors; for example new
     * AdapterDataPadding(PADDING_SMALL) stores 28.0, vertical and scaled.
     */
    public static final int PADDING_STATUS_BAR_LOGO = 58;
    public static final int PADDING_SMALL = 28;
    public static final int PADDING_20 = 20;
    public static final int PADDING_BIG = 50;
    public static final int PADDING_LOGIN_SIGNUP = 26;
    public static final int PADDING_HORIZONTAL_SMALL = 10;
    public static final int PADDING_HORIZONTAL_BIG = 35;
    public static final int PADDING_LISTING_OVERLAY_NO_TREAT = 40;
    public static final int PADDING_LISTING_OVERLAY = 6;

    private static String mKey = "PADDING";
    private boolean horizontal = false;
    private boolean scaled = true;

    /**
     * scaled is assigned after the chained call, because Java allows nothing before this(...); by
     * then its initializer has already set it to true.
     */
    public AdapterDataPadding(boolean scaled, Double value) {
        this(value, false);
        this.scaled = scaled;
    }

    public AdapterDataPadding(Integer value) {
        this(value.doubleValue(), false);
    }

    public AdapterDataPadding(Double value) {
        this(value, false);
    }
    
    public AdapterDataPadding(Double value, boolean horizontal) {
        this(value, horizontal, null);
    }

    public AdapterDataPadding(Integer value, boolean horizontal) {
        this(value.doubleValue(), horizontal, null);
    }

    public AdapterDataPadding(Double value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        this(value, false, action);
    }

    public AdapterDataPadding(Integer value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        this(value.doubleValue(), false, action);
    }
    
    /**
     * Every other overload ends here; this one passes any action to the base and records the
     * horizontal flag.
     */
    public AdapterDataPadding(Double value, boolean horizontal, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.PADDING, action, mKey, value);
        this.horizontal = horizontal;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public boolean isScaled() {
        return scaled;
    }
}
