/*
 * Wraps a title string as a SMALL_TITLE element under a fixed key.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataSmallTitle extends AdapterDataGenericElementWithValue<String>{

	private static String mKey = "AdapterDataSmallTitle";

	public AdapterDataSmallTitle(String title) {
		super(AdapterDataElementType.SMALL_TITLE, mKey, title);
	}
}
