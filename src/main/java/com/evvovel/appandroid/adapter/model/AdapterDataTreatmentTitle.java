/*
 * Wraps a treatment title string as a TREATMENT_TITLE element under a fixed key.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataTreatmentTitle extends AdapterDataGenericElementWithValue<String> {

	private static String mKey = "TREATMENT_TITLE";

	public AdapterDataTreatmentTitle(String title) {
		super(AdapterDataElementType.TREATMENT_TITLE, mKey, title);
	}

}
