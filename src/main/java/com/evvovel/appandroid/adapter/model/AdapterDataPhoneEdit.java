/*
 * Describes a phone-number input element of type PHONE_EDIT that carries a prefix next to the edit
 * value. The constructor hands two actions to the parent: a built-in one that calls openedEditText
 * on the handler, then the caller's action. It then fills the inherited edit settings, with
 * editType always set to PHONE.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.adapter.utils.AdapterDataValueChangeListener;
import com.evvovel.appandroid.utils.InvokeTwoData;

import java.util.concurrent.Callable;

public class AdapterDataPhoneEdit extends AdapterDataGenericEdit {

    private String prefix;

    public AdapterDataPhoneEdit(String key, String value,String prefix, boolean isMandatory, String mandatoryLabel, String title, String hint,  Callable<Boolean> isCorrect, boolean imeDone, boolean errorIsRed, InvokeTwoData<Void,AdapterDataActionHandler,AdapterDataGenericElement> action, AdapterDataValueChangeListener<String> changeListener) {
        // The built-in action only tells the handler that an edit text was opened and returns
        // null; the caller's action is passed separately after it.
        super(AdapterDataElementType.PHONE_EDIT, new InvokeTwoData<Void,AdapterDataActionHandler,AdapterDataGenericElement>() {
            @Override
            public Void call(AdapterDataActionHandler handler, AdapterDataGenericElement value) {
                handler.openedEditText();
                return null;
            }
        }, action, key, value, false, isMandatory, mandatoryLabel);
        this.changeListener = changeListener;
        this.title = title;
        this.hint = hint;
        this.isCorrect = isCorrect;
        this.editType = AdapterDataTextEditType.PHONE;
        this.imeDone = imeDone;
        this.prefix = prefix;
        this.errorIsRed = errorIsRed;
    }

    public AdapterDataPhoneEdit(String key, String value,String prefix, boolean isMandatory, String mandatoryLabel, String title, String hint,  Callable<Boolean> isCorrect, boolean imeDone, boolean errorIsRed, InvokeTwoData<Void,AdapterDataActionHandler,AdapterDataGenericElement> action) {
        // Same as the full constructor without a change listener, so changeListener ends up null.
        this(key, value, prefix, isMandatory, mandatoryLabel, title, hint, isCorrect, imeDone, errorIsRed, action, null);
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

}
