/*
 * Holds the data for one list row that edits a card expiry value next to a separate CVV value,
 * each with its own title, hint and validation callback. The expiry part goes through the value
 * handling inherited from AdapterDataGenericEdit. The CVV lives in a field of its own that only
 * setCvv changes. The row's action tells the handler that an edit text was opened.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

import java.util.concurrent.Callable;

public class AdapterDataCreditCardExpireCvvEdit extends AdapterDataGenericEdit {

    /**
     * Not final, unlike the CVV title and hint, so the row can write back the CVV the user typed.
     */
    private String cvv;
    private final String hintCvv;
    private final String titleCvv;
    /**
     * Validation callback for the CVV, kept apart from the inherited isCorrect, which covers the
     * main value; Callable.call can throw, so callers must handle Exception.
     */
    protected Callable<Boolean> isCorrectCvv;

    public AdapterDataCreditCardExpireCvvEdit(String value, String initialValue, String valueCvv, boolean readOnly, String readOnlyValue, String title, String hint, String titleCvv, String hintCvv, Callable<Boolean> isCorrect, Callable<Boolean> isCorrectCvv, boolean imeDone, boolean errorIsRed) {
        // The action ignores the element and only calls openedEditText on the handler it is given;
        // the false passed below is the focus flag of the chosen super constructor.
        super(AdapterDataElementType.CREDIT_CARD_EXPIRE_CVV_EDIT, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
            @Override
            public Void call(AdapterDataActionHandler handler, AdapterDataGenericElement element) {
                handler.openedEditText();
                return null;
            }
        }, value, initialValue, false, readOnly, readOnlyValue);
        this.hintCvv = hintCvv;
        this.titleCvv = titleCvv;
        this.isCorrectCvv = isCorrectCvv;
        // Title, hint, validation, edit type, IME flag and error colour go into the inherited
        // protected fields after super returns, because no super constructor takes them.
        this.title = title;
        this.hint = hint;
        this.isCorrect = isCorrect;
        this.editType = AdapterDataTextEditType.CREDIT_CARD;
        this.imeDone = imeDone;
        this.cvv = valueCvv;
        this.errorIsRed = errorIsRed;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getHintCvv() {
        return hintCvv;
    }

    public String getTitleCvv() {
        return titleCvv;
    }

    public Callable<Boolean> getIsCorrectCvv() {
        return isCorrectCvv;
    }
}
