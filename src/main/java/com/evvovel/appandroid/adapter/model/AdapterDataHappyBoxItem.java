package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.net.RESTClient.model.result.PointsTransaction;

/**
 * Wraps a single points transaction, not a whole result, as a happy-box-item element without an
 * action.
 */
public class AdapterDataHappyBoxItem extends AdapterDataGenericElementWithValue<PointsTransaction> {

    public AdapterDataHappyBoxItem(PointsTransaction value) {
        super(AdapterDataElementType.HAPPY_BOX_ITEM, "AdapterDataHappyBoxItem", value);
    }

}
