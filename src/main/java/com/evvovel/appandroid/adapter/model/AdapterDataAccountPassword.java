/*
 * Valueless account password element whose type is fixed; its behaviour comes entirely from the
 * action callback the caller passes in.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataAccountPassword extends AdapterDataGenericElement {

    public AdapterDataAccountPassword(InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.ACCOUNT_PASSWORD, action);
    }
}
