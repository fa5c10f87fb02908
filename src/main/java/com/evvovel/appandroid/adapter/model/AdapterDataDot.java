/*
 * Marks a list row of type DOT that carries no value and no action, so hasAction returns false.
 */
package com.evvovel.appandroid.adapter.model;

public class AdapterDataDot extends AdapterDataGenericElement {

    public AdapterDataDot() {
        super(AdapterDataElementType.DOT);
    }
}
