/*
 * Valueless account-delete element: the type is fixed here and the caller supplies only the action
 * callback.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataAccountDelete extends AdapterDataGenericElement {
    public AdapterDataAccountDelete(InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.ACCOUNT_DELETE, action);
    }
}
