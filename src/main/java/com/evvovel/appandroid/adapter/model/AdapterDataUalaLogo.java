/*
 * A value-less element built from the UALA_LOGO type alone.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataUalaLogo extends AdapterDataGenericElement {

	public AdapterDataUalaLogo(){
		super(AdapterDataElementType.UALA_LOGO);
	}
}
