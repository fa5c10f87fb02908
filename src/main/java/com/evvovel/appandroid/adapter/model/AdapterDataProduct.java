/*
 * Wraps a product string as a PRODUCT-type element under the fixed key PRODUCT.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataProduct extends AdapterDataGenericElementWithValue<String>{

	private static String mKey = "PRODUCT";

	public AdapterDataProduct(String value){
		super(AdapterDataElementType.PRODUCT, mKey, value);
	}
}
