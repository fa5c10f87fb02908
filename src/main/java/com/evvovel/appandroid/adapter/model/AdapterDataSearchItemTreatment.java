/*
 * Wraps a TreatmentsCallResult and a caller-supplied action as a SEARCH_ITEM_TREATMENT element
 * under the fixed key SEARCH_ITEM_TREATMENT, with no other state.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;

public class AdapterDataSearchItemTreatment extends AdapterDataGenericElementWithValue<TreatmentsCallResult> {

	private static String mKey = "SEARCH_ITEM_TREATMENT";

	public AdapterDataSearchItemTreatment(TreatmentsCallResult result, InvokeTwoData<Void,AdapterDataActionHandler,AdapterDataGenericElement> action){
		super(AdapterDataElementType.SEARCH_ITEM_TREATMENT, action, mKey,result);
	}

}
