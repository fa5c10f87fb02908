package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.net.RESTClient.model.result.PointsTransactionsResult;
import com.evvovel.appandroid.utils.InvokeTwoData;

/**
 * Holds a points transactions result as a happy-box-info element; the action comes from the caller
 * and goes to the base unchanged, null included.
 */
public class AdapterDataHappyBoxInfo extends AdapterDataGenericElementWithValue<PointsTransactionsResult> {

    public AdapterDataHappyBoxInfo(PointsTransactionsResult value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.HAPPY_BOX_INFO, action, "AdapterDataHappyBoxInfo", value);
    }

}
