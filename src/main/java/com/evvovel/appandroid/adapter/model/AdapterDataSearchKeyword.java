/*
 * Wraps a list of TreatmentsCallResult values, with one action for the whole element, as a
 * SEARCH_KEYWORD element. The key is an inline literal rather than a static field.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;

import java.util.List;

public class AdapterDataSearchKeyword extends AdapterDataGenericElementWithValue<List<TreatmentsCallResult>>{

	public AdapterDataSearchKeyword(List<TreatmentsCallResult> values, InvokeTwoData<Void,AdapterDataActionHandler,AdapterDataGenericElement>  action){
		super(AdapterDataElementType.SEARCH_KEYWORD, action, "AdapterDataSearchKeyword", values);
	}

}
