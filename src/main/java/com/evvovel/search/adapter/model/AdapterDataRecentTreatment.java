/*
 * Wraps a RecentValue as a list element typed SearchADET.RECENT_TREATMENT. AdapterDataRecentVenue
 * holds the same value type under RECENT_VENUE, so only the type tells them apart.
 */
package com.evvovel.search.adapter.model;

import com.evvovel.search.adapter.SearchADET;
import com.evvovel.search.adapter.data.RecentValue;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataElementClass;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElementWithValue;

public class AdapterDataRecentTreatment extends AdapterDataGenericElementWithValue<RecentValue> {

    public AdapterDataRecentTreatment(RecentValue recentValue) {
        super(AdapterDataElementClass.addADET(SearchADET.RECENT_TREATMENT.getAdet()), recentValue);
    }
}
