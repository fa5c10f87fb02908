package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

import java.util.concurrent.Callable;

/**
 * Builds a password text-edit element on the generic edit base. Key, text, required flag and equal
 * key go to the base constructor. Title, hint, correctness check, edit type, IME-done flag and
 * red-error flag are then copied from the arguments.
 */
public class AdapterDataPasswordTextEdit extends AdapterDataGenericEdit {

    public AdapterDataPasswordTextEdit(String key, String textEdit, boolean isRequired, String equalKey, String title, String hint, Callable<Boolean> isCorrectCallable, AdapterDataTextEditType editType, boolean showImeDone, boolean errorIsRed, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> confirmPasswordInvoke) {
        // The primary action is a no-op that returns null. The confirm-password callback becomes
        // the alternate action, and hasError starts false.
        super(AdapterDataElementType.PASSWORD_TEXT_EDIT, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
            @Override
            public Void call(AdapterDataActionHandler handler, AdapterDataGenericElement element) {
                return null;
            }
        }, confirmPasswordInvoke, key, textEdit, false, isRequired, equalKey);
        this.title = title;
        this.hint = hint;
        this.isCorrect = isCorrectCallable;
        this.editType = editType;
        this.imeDone = showImeDone;
        this.errorIsRed = errorIsRed;
    }

}
