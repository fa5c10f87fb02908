/*
 * Builds a separator element of type VENUE_DETAIL_TREATMENT_SEPARATOR with no value and an
 * optional action; the no-argument constructor passes a null action.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataVenueDetailTreatmentSeparator extends AdapterDataGenericElement {

    public AdapterDataVenueDetailTreatmentSeparator(InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        super(AdapterDataElementType.VENUE_DETAIL_TREATMENT_SEPARATOR, action);
    }

    public AdapterDataVenueDetailTreatmentSeparator() {
        this(null);
    }

}
