/*
 * Wraps a treatment description string as a TREATMENT_DESCRIPTION element under the fixed key
 * TREATMENT_DESCRIPTION.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataTreatmentDescription extends AdapterDataGenericElementWithValue<String> {

	private static String mKey = "TREATMENT_DESCRIPTION";

	public AdapterDataTreatmentDescription(String description) {
		super(AdapterDataElementType.TREATMENT_DESCRIPTION, mKey, description);
	}

}
