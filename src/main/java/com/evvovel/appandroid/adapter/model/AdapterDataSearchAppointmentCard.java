/*
 * Wraps an AppointmentsResult and a caller-supplied action as an element under a fixed key. The
 * element type used is SEARCH_APPOINTMENT_CARD_IMAGE.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.common.model.appointments.AppointmentsResult;

public class AdapterDataSearchAppointmentCard extends AdapterDataGenericElementWithValue<AppointmentsResult> {

	private static String mKey = "AdapterDataSearchAppointmentCard";

	public AdapterDataSearchAppointmentCard(AppointmentsResult results, InvokeTwoData<Void,AdapterDataActionHandler,AdapterDataGenericElement> action){
		super(AdapterDataElementType.SEARCH_APPOINTMENT_CARD_IMAGE, action, mKey, results);
	}

}
