/*
 * Holds the data for a single card-number edit row without a CVV part, setting the inherited
 * title, hint, validation callback, IME flag and error colour directly. It uses the same
 * CREDIT_CARD edit type as the expiry and CVV row.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

import java.util.concurrent.Callable;

public class AdapterDataCreditCardTextEdit extends AdapterDataGenericEdit {

    public AdapterDataCreditCardTextEdit(String value, String initialValue, boolean readOnly, String readOnlyValue, String title, String hint, Callable<Boolean> isCorrect, boolean imeDone, boolean errorIsRed) {
        // The action does nothing and returns null, yet it is non-null, so hasAction reports true
        // for this row.
        super(AdapterDataElementType.CREDIT_CARD_EDIT, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
            @Override
            public Void call(AdapterDataActionHandler handler, AdapterDataGenericElement element) {
                return null;
            }
        }, value, initialValue, readOnly, readOnlyValue);
        this.title = title;
        this.hint = hint;
        this.isCorrect = isCorrect;
        this.editType = AdapterDataTextEditType.CREDIT_CARD;
        this.imeDone = imeDone;
        this.errorIsRed = errorIsRed;
    }
}
