/*
 * A Boolean-valued SIGNUP_TOS element with one action and a stored validity callback. Unlike the
 * new-terms variant, it has no separate link action.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

import java.util.concurrent.Callable;

public class AdapterDataSignupTos extends AdapterDataGenericElementWithValue<Boolean> {

	private final Callable<Boolean> isCorrect;

	public AdapterDataSignupTos(String key, Boolean value, InvokeTwoData<Void,AdapterDataActionHandler,AdapterDataGenericElement> action, Callable<Boolean> isCorrect) {
        super(AdapterDataElementType.SIGNUP_TOS, action,key, value);
        this.isCorrect = isCorrect;
	}

    public Callable<Boolean> getIsCorrect() {
        return isCorrect;
    }
}
