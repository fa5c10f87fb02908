/*
 * Wraps a treatments call result as a green-keyword element, keyed by its class name string.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;

public class AdapterDataGreenKeyword extends AdapterDataGenericElementWithValue<TreatmentsCallResult> {

    public AdapterDataGreenKeyword(TreatmentsCallResult value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.GREEN_KEYWORD, action, "AdapterDataGreenKeyword", value);
    }

    /**
     * The default action casts the element back to this class and hands its value to the handler's
     * selectKeyword; passing it any other element type would throw ClassCastException.
     */
    public AdapterDataGreenKeyword(TreatmentsCallResult value) {
        this(value, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
            @Override
            public Void call(AdapterDataActionHandler adapterDataActionHandler, AdapterDataGenericElement my) {
                adapterDataActionHandler.selectKeyword(((AdapterDataGreenKeyword)my).getValue());
                return null;
            }
        });
    }
}
