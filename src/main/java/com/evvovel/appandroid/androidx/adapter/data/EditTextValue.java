/*
 * Describes one text input row: a fixed title, hint and type, plus LiveData for the text, the
 * validation status, the visibility and an optional focus trigger. The constructors chain from
 * five to seven arguments, and each shorter form passes null for what it leaves out.
 */
package com.evvovel.appandroid.androidx.adapter.data;

import androidx.lifecycle.MutableLiveData;

public class EditTextValue {
    public enum Status {
        NONE,
        OK,
        KO,
    }
    public enum EditTextType {
        EMAIL,
        TEXT,
        PASSWORD,
    }
    private final String title;
    private final String hint;
    private final MutableLiveData<String> value;
    private final MutableLiveData<Boolean> visible;
    private final MutableLiveData<Status> status;
    private final MutableLiveData<Boolean> focusTrigger;
    private final EditTextType type;

    public EditTextValue(String title, String hint, MutableLiveData<String> value, MutableLiveData<Status> status, EditTextType type) {
        this(title, hint, value, status, type, null);
    }
    public EditTextValue(String title, String hint, MutableLiveData<String> value, MutableLiveData<Status> status, EditTextType type, MutableLiveData<Boolean> visible) {
        this(title, hint, value, status, type, visible, null);
    }
    public EditTextValue(String title, String hint, MutableLiveData<String> value, MutableLiveData<Status> status, EditTextType type, MutableLiveData<Boolean> visible, MutableLiveData<Boolean> focusTrigger) {
        this.title = title;
        this.hint = hint;
        this.value = value;
        this.status = status;
        this.type = type;
        // A null visible is replaced by a new LiveData set to true, so getVisible never returns
        // null and such a row starts shown; a LiveData passed in by the caller is kept with
        // whatever value it already holds.
        if (visible == null){
            this.visible = new MutableLiveData<>();
            // LiveData.setValue must run on the main thread, so building this object with a null
            // visible off the main thread throws.
            getVisible().setValue(true);
        }else{
            this.visible = visible;
        }
        // focusTrigger gets no default and stays null unless the seven-argument constructor
        // receives one.
        this.focusTrigger = focusTrigger;
    }

    public String getTitle() {
        return title;
    }

    public MutableLiveData<String> getValue() {
        return value;
    }
    public MutableLiveData<Status> getStatus(){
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
}
