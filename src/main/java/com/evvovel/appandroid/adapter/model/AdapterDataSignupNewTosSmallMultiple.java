/*
 * An element typed SIGNUP_NEW_TOS_SMALL_MULTIPLE whose value nests a String, a Boolean and a
 * triple of three Booleans. It stores four separate change listeners, one general and three named
 * for sms, email and push. The class only holds them and hands them back through getters, without
 * ever invoking them.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.adapter.utils.AdapterDataValueChangeListener;
import com.evvovel.appandroid.adapter.utils.ThreeValues;

public class AdapterDataSignupNewTosSmallMultiple extends AdapterDataGenericElementWithValue<ThreeValues<String, Boolean, ThreeValues<Boolean, Boolean, Boolean>>> {

	/**
	 * Any of these listeners may be null, since nothing here checks them, so code reading them
	 * through the getters has to.
	 */
	private AdapterDataValueChangeListener<Boolean> changeListener;
    private AdapterDataValueChangeListener<Boolean> smsChangeListener;
    private AdapterDataValueChangeListener<Boolean> emailChangeListener;
    private AdapterDataValueChangeListener<Boolean> pushChangeListener;

	/**
	 * Listeners are taken in the order general, sms, email, push; because all four share one type,
	 * swapping two arguments still compiles.
	 */
	public AdapterDataSignupNewTosSmallMultiple(ThreeValues<String, Boolean, ThreeValues<Boolean, Boolean, Boolean>>  value, AdapterDataValueChangeListener<Boolean> changeListener, AdapterDataValueChangeListener<Boolean> smsChangeListener, AdapterDataValueChangeListener<Boolean> emailChangeListener, AdapterDataValueChangeListener<Boolean> pushChangeListener) {
		super(AdapterDataElementType.SIGNUP_NEW_TOS_SMALL_MULTIPLE, "AdapterDataSignupNewTosSmallMultiple", value);
		this.changeListener = changeListener;
        this.smsChangeListener = smsChangeListener;
        this.emailChangeListener = emailChangeListener;
        this.pushChangeListener = pushChangeListener;
	}

    public AdapterDataValueChangeListener<Boolean> getSmsChangeListener() {
        return smsChangeListener;
    }

    public AdapterDataValueChangeListener<Boolean> getEmailChangeListener() {
        return emailChangeListener;
    }

    public AdapterDataValueChangeListener<Boolean> getPushChangeListener() {
        return pushChangeListener;
    }

    public AdapterDataValueChangeListener<Boolean> getChangeListener() {
			return changeListener;
	}
}
