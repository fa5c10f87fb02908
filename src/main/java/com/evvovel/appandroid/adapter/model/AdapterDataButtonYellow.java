/*
 * Yellow button element carrying an action callback and a loading flag; the flag starts false and
 * changes only through setLoading.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataButtonYellow extends AdapterDataGenericElement {
    private boolean isLoading = false;

    public AdapterDataButtonYellow(InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> onAction) {
        super(AdapterDataElementType.BUTTON_YELLOW, onAction);
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean isLoading() {
        return isLoading;
    }
}
