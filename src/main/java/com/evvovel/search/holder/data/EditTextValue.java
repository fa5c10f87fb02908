/*
 * Bundles the fixed settings and observable state of one text input: a title, a hint and an input
 * kind, plus LiveData holders for its text, validation status, visibility, editability and two
 * boolean signals for focus and the enter key. The shorter constructors each pass null for the
 * next trailing holder, so every path ends in the nine-argument constructor. There, a missing
 * visibility or editability holder is replaced by a new one set to true, while missing focus and
 * enter holders stay null. The caller's holders are stored as given, so values set on either side
 * are shared.
 */
package com.evvovel.search.holder.data;

import androidx.lifecycle.MutableLiveData;

public class EditTextValue {
    private final String title;
    private final String hint;
    private final MutableLiveData<String> value;
    private final MutableLiveData<Status> status;
    private final EditTextType type;
    private final MutableLiveData<Boolean> visible;
    private final MutableLiveData<Boolean> editable;
    /**
     * Null unless the caller passes it to one of the three longest constructors; no default holder
     * is created.
     */
    private final MutableLiveData<Boolean> focusTrigger;
    /**
     * Only the nine-argument constructor can set this, so it is null for inputs built any other
     * way.
     */
    private final MutableLiveData<Boolean> enterTrigger;

    public MutableLiveData<Boolean> getEditable() {
        return editable;
    }

    public MutableLiveData<Boolean> getEnterTrigger() {
        return enterTrigger;
    }

    public EditTextValue(String title,
                         String hint,
                         MutableLiveData<String> value,
                         MutableLiveData<Status> status,
                         EditTextType type,
                         MutableLiveData<Boolean> visible,
                         MutableLiveData<Boolean> focusTrigger,
                         MutableLiveData<Boolean> editable,
                         MutableLiveData<Boolean> enterTrigger) {
        this.title = title;
        this.hint = hint;
        this.value = value;
        this.status = status;
        this.type = type;

        // Defaults to shown. LiveData.setValue must run on the main thread, so a constructor that
        // takes this branch must be called there.
        if (visible == null) {
            this.visible = new MutableLiveData<>();
            this.getVisible().setValue(true);
        } else {
            this.visible = visible;
        }

        // Defaults to editable, with the same main-thread rule for setValue as the visibility
        // default above.
        if (editable == null) {
            this.editable = new MutableLiveData<>();
            this.getEditable().setValue(true);
        } else {
            this.editable = editable;
        }

        this.focusTrigger = focusTrigger;
        this.enterTrigger = enterTrigger;
    }

    public EditTextValue(String title,
                         String hint,
                         MutableLiveData<String> value,
                         MutableLiveData<Status> status,
                         EditTextType type,
                         MutableLiveData<Boolean> visible,
                         MutableLiveData<Boolean> focusTrigger,
                         MutableLiveData<Boolean> editable) {
        // Leaves the enter signal unset.
        this(title, hint, value, status, type, visible, focusTrigger, editable, null);
    }

    public EditTextValue(String title,
                         String hint,
                         MutableLiveData<String> value,
                         MutableLiveData<Status> status,
                         EditTextType type,
                         MutableLiveData<Boolean> visible,
                         MutableLiveData<Boolean> focusTrigger) {
        // Also makes editability default to true.
        this(title, hint, value, status, type, visible, focusTrigger, null);
    }

    public EditTextValue(String title,
                         String hint,
                         MutableLiveData<String> value,
                         MutableLiveData<Status> status,
                         EditTextType type,
                         MutableLiveData<Boolean> visible) {
        this(title, hint, value, status, type, visible, null);
    }

    public EditTextValue(String title,
                         String hint,
                         MutableLiveData<String> value,
                         MutableLiveData<Status> status,
                         EditTextType type) {
        // Shortest form: visible and editable by default, with no focus or enter signal.
        this(title, hint, value, status, type, null);
    }

    public String getTitle() {
        return title;
    }

    public MutableLiveData<String> getValue() {
        return value;
    }

    public MutableLiveData<Status> getStatus() {
        return status;
    }

    public String getHint() {
        return hint;
    }

    public EditTextType getType() {
        return type;
    }

    public MutableLiveData<Boolean> getVisible() {
        return visible;
    }

    public MutableLiveData<Boolean> getFocusTrigger() {
        return focusTrigger;
    }

    /**
     * Validation result held in status.
     */
    public enum Status {
        NONE,
        OK,
        KO
    }

    public enum EditTextType {
        EMAIL,
        TEXT,
        PASSWORD,
        EMAIL_NO_CLEAR,
        TEXT_NO_CLEAR,
        BIRTHDAY,
        NUMBER
    }
}
