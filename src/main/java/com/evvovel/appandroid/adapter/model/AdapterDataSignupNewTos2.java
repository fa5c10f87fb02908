/*
 * An element whose value pairs a String with a Boolean. It is typed SIGNUP_NEW_TOS_2_SMALL when
 * small is true and SIGNUP_NEW_TOS_2 otherwise, and holds a validity callback that it only stores.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.adapter.utils.TwoValues;

import java.util.concurrent.Callable;

public class AdapterDataSignupNewTos2 extends AdapterDataGenericElementWithValue<TwoValues<String, Boolean>> {

	private final Callable<Boolean> isCorrect;

    public AdapterDataSignupNewTos2(String key, TwoValues<String, Boolean> value, Callable<Boolean> isCorrect) {
        // Defaults small to false, which gives the SIGNUP_NEW_TOS_2 type.
        this(key, value, isCorrect, false);
    }

	public AdapterDataSignupNewTos2(String key, TwoValues<String, Boolean> value, Callable<Boolean> isCorrect, boolean small){
		super(small ? AdapterDataElementType.SIGNUP_NEW_TOS_2_SMALL : AdapterDataElementType.SIGNUP_NEW_TOS_2, key, value);
        this.isCorrect = isCorrect;
	}

    public Callable<Boolean> getIsCorrect() {
        return isCorrect;
    }
}
