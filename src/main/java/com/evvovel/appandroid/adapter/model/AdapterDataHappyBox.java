/*
 * Holds a points transactions result as a happy-box element with no action, keyed by its class
 * name string.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.net.RESTClient.model.result.PointsTransactionsResult;

public class AdapterDataHappyBox extends AdapterDataGenericElementWithValue<PointsTransactionsResult> {

    public AdapterDataHappyBox(PointsTransactionsResult value) {
        super(AdapterDataElementType.HAPPY_BOX, "AdapterDataHappyBox", value);
    }

}
