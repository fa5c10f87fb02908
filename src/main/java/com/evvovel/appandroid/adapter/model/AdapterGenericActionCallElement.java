/*
 * Pairs an element with an action that takes a handler and an element, so the two can be passed
 * around together; both are stored as given, and nothing checks them for null.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterGenericActionCallElement {

    private AdapterDataGenericElement element;
    private InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action;

    public AdapterGenericActionCallElement(AdapterDataGenericElement element, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        this.element = element;
        this.action = action;
    }

    public AdapterDataGenericElement getElement() {
        return element;
    }

    public InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> getAction() {
        return action;
    }
}
