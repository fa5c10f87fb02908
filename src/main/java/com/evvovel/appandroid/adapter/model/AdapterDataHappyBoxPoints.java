package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.net.RESTClient.model.result.PointsTransactionsResult;

/**
 * Holds a points transactions result as a happy-box-points element with no action, keyed by its
 * class name string.
 */
public class AdapterDataHappyBoxPoints extends AdapterDataGenericElementWithValue<PointsTransactionsResult> {

    public AdapterDataHappyBoxPoints(PointsTransactionsResult value) {
        super(AdapterDataElementType.HAPPY_BOX_POINTS, "AdapterDataHappyBoxPoints", value);
    }

}
