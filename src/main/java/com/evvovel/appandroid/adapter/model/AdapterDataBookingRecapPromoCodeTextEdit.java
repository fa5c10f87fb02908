/*
 * Text edit for a promo code in the booking recap, set up as plain text with an empty title, a
 * done action, a validity check and a red-error choice.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

import java.util.concurrent.Callable;

public class AdapterDataBookingRecapPromoCodeTextEdit extends AdapterDataGenericEdit {
    public AdapterDataBookingRecapPromoCodeTextEdit(String value, String secondValue, String hint,
                                                    InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> onAction,
                                                    Callable<Boolean> isCorrect, boolean errorIsRed) {
        // The fields below are assigned after super returns, so whatever the generic edit sets for
        // title, hint, check and edit type is replaced here.
        super(AdapterDataElementType.BOOKING_RECAP_PROMO_CODE_TEXT_EDIT, onAction, value, secondValue, false, null);
        this.title = "";
        this.hint = hint;
        this.isCorrect = isCorrect;
        this.editType = AdapterDataTextEditType.TEXT;
        this.imeDone = true;
        this.errorIsRed = errorIsRed;
    }
}
