/*
 * List element for service communication preferences: its value holds three Booleans, and it keeps
 * one change listener per channel (SMS, email and push) so each switch can be reported separately.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.adapter.utils.AdapterDataValueChangeListener;
import com.evvovel.appandroid.adapter.utils.ThreeValues;

public class AdapterDataAccountServiceCommunications extends AdapterDataGenericElementWithValue<ThreeValues<Boolean, Boolean, Boolean>> {
    private AdapterDataValueChangeListener<Boolean> smsChangeListener;
    private AdapterDataValueChangeListener<Boolean> emailChangeListener;
    private AdapterDataValueChangeListener<Boolean> pushChangeListener;

    /**
     * Listeners are stored in constructor order (sms, email, push); swapping the arguments
     * silently wires a switch to the wrong channel.
     */
    public AdapterDataAccountServiceCommunications(ThreeValues<Boolean, Boolean, Boolean> value, AdapterDataValueChangeListener<Boolean> smsListener, AdapterDataValueChangeListener<Boolean> emailListener, AdapterDataValueChangeListener<Boolean> pushListerner) {
        // The key is a fixed string, so every instance shares the same key; no action callback is
        // passed.
        super(AdapterDataElementType.ACCOUNT_SERVICE_COMMUNICATIONS, "AdapterDataAccountServiceCommunications", value);
        this.smsChangeListener = smsListener;
        this.emailChangeListener = emailListener;
        this.pushChangeListener = pushListerner;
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
}
