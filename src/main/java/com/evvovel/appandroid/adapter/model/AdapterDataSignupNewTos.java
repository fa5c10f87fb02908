/*
 * A Boolean-valued SIGNUP_NEW_TOS element. It carries two actions, the main action and an
 * openLinkAction, both passed to the parent, plus a validity check.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

import java.util.concurrent.Callable;

public class AdapterDataSignupNewTos extends AdapterDataGenericElementWithValue<Boolean> {

	/**
	 * Validity callback supplied by the caller; this class only stores it and returns it, never
	 * calling it.
	 */
	private final Callable<Boolean> isCorrect;

	public AdapterDataSignupNewTos(String key, Boolean value, InvokeTwoData<Void,AdapterDataActionHandler,AdapterDataGenericElement> action, InvokeTwoData<Void,AdapterDataActionHandler,AdapterDataGenericElement> openLinkAction, Callable<Boolean> isCorrect){
		super(AdapterDataElementType.SIGNUP_NEW_TOS, action,openLinkAction,key, value);
        this.isCorrect = isCorrect;
	}

    public Callable<Boolean> getIsCorrect() {
        return isCorrect;
    }
}
