/*
 * Valueless logout button element: the element type is fixed here and the caller supplies only the
 * action callback.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataAccountLogoutButton extends AdapterDataGenericElement {
    public AdapterDataAccountLogoutButton(InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.ACCOUNT_LOGOUT_BUTTON, action);
    }
}
