/*
 * Base for rows that edit a String value. It adds display and input settings on top of the value,
 * initial value, focus and read-only state passed to AdapterDataGenericElementWithValue. Each
 * constructor only forwards to the matching super constructor, so subclasses fill the protected
 * fields afterwards, as the credit card rows do. After construction, errorIsRed is the only field
 * this class lets callers change; the rest are exposed through getters.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.adapter.utils.AdapterDataValueChangeListener;
import com.evvovel.appandroid.utils.InvokeTwoData;

import java.util.concurrent.Callable;

public abstract class AdapterDataGenericEdit extends AdapterDataGenericElementWithValue<String> {
    protected String title;
    protected String hint;
    /**
     * Validation callback for the value; it stays null unless a subclass sets it, and
     * Callable.call may throw Exception, which callers must handle.
     */
    protected Callable<Boolean> isCorrect;
    protected AdapterDataTextEditType editType;
    protected boolean imeDone;
    /**
     * This is the only field here with a setter, so the error colour can be switched after the row
     * is built.
     */
    protected boolean errorIsRed;
    /**
     * No setter exists in this class, so a subclass must assign it or getChangeListener returns
     * null.
     */
    protected AdapterDataValueChangeListener<String> changeListener;

    /**
     * This is the widest overload, taking the main and secondary actions plus focus and read-only
     * state. The shorter overloads below drop these in turn and leave the missing values to the
     * matching super constructors.
     */
    public AdapterDataGenericEdit(AdapterDataElementType type, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> secondaryAction, String mValue, String initialValue, boolean focus, boolean readOnly, String readOnlyValue) {
        super(type, action, secondaryAction, mValue, initialValue, focus, readOnly, readOnlyValue);
    }

    /**
     * The expiry and CVV row uses this overload and passes false for focus.
     */
    public AdapterDataGenericEdit(AdapterDataElementType type, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action, String mValue, String initialValue, boolean focus, boolean readOnly, String readOnlyValue) {
        super(type, action, mValue, initialValue, focus, readOnly, readOnlyValue);
    }

    public AdapterDataGenericEdit(AdapterDataElementType type, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action, String mValue, String initialValue) {
        super(type, action, mValue, initialValue);
    }

    public AdapterDataGenericEdit(AdapterDataElementType type, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> secondaryAction, String mValue, String initialValue) {
        super(type, action, secondaryAction, mValue, initialValue);
    }

    /**
     * The card-number row uses this overload, which has no secondary action and no focus argument.
     */
    public AdapterDataGenericEdit(AdapterDataElementType type, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action, String mValue, String initialValue, boolean readOnly, String readOnlyValue) {
        super(type, action, mValue, initialValue, readOnly, readOnlyValue);
    }

    public AdapterDataGenericEdit(AdapterDataElementType type, String mValue, String initialValue, boolean readOnly, String readOnlyValue) {
        super(type, mValue, initialValue, readOnly, readOnlyValue);
    }

    public AdapterDataGenericEdit(AdapterDataElementType type, String mValue, String initialValue, boolean readOnly) {
        super(type, mValue, initialValue, readOnly);
    }

    public AdapterDataGenericEdit(AdapterDataElementType type, String mValue, String  initialValue) {
        super(type, mValue, initialValue);
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    /**
     * Returns the callback itself without calling it, so the caller decides when validation runs
     * and handles any exception it throws.
     */
    public Callable<Boolean> getIsCorrect() {
        return isCorrect;
    }

    public AdapterDataTextEditType getEditType() {
        return editType;
    }

    public boolean isImeDone() {
        return imeDone;
    }

    public boolean getErrorIsRed() {
        return errorIsRed;
    }

    public void setErrorIsRed(boolean errorIsRed) {
        this.errorIsRed = errorIsRed;
    }

    public AdapterDataValueChangeListener<String> getChangeListener() { return changeListener; }
}
