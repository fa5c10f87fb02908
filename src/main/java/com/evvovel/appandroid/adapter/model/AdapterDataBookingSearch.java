/*
 * Booking search text field built as a generic edit: its action tells the handler an edit text was
 * opened, and its string changes go to a listener the caller supplies.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.adapter.utils.AdapterDataValueChangeListener;
import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataBookingSearch extends AdapterDataGenericEdit {
    private AdapterDataValueChangeListener<String> changeListener;

    public AdapterDataBookingSearch(String value, String secondValue, String hint, AdapterDataValueChangeListener<String> changeListener) {
        super(AdapterDataElementType.BOOKING_SEARCH,
                new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
        @Override
        public Void call(AdapterDataActionHandler first, AdapterDataGenericElement second) {
            first.openedEditText();
            return null;
        }
    }, value, secondValue, false, null);
        this.changeListener = changeListener;
        this.hint = hint;
        this.editType = AdapterDataTextEditType.TEXT;
    }

    /**
     * Overrides the superclass getter so that the listener stored here is the one returned.
     */
    @Override
    public AdapterDataValueChangeListener<String> getChangeListener() {
        return changeListener;
    }
}
