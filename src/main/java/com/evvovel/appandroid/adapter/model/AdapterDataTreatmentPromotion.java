/*
 * Wraps a pair of two Strings as a TREATMENT_PROMOTION element under the fixed key
 * TREATMENT_PROMOTION. This class gives the pair no further meaning.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.adapter.utils.TwoValues;

public class AdapterDataTreatmentPromotion extends AdapterDataGenericElementWithValue<TwoValues<String,String>> {

	private static String mKey = "TREATMENT_PROMOTION";

	public AdapterDataTreatmentPromotion(TwoValues<String,String> promotion) {
		super(AdapterDataElementType.TREATMENT_PROMOTION, mKey, promotion);
	}

}
