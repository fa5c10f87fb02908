/*
 * A HEADER-type element with no value, built from just the type and the caller's action.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataSearchHeader extends AdapterDataGenericElement {

	public AdapterDataSearchHeader(InvokeTwoData<Void,AdapterDataActionHandler,AdapterDataGenericElement>  action){
		super(AdapterDataElementType.HEADER, action);
	}

}
