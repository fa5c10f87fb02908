/*
 * Input kinds that an edit element can declare through its editType setting.
 */
package com.evvovel.appandroid.adapter.model;

public enum AdapterDataTextEditType {
    PASSWORD,
    EMAIL,
    TEXT,
    PHONE,
    TEXT_MULTI_LINE,
	NUMBER,
	CREDIT_CARD
}
