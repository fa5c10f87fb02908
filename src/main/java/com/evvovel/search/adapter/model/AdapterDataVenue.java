/*
 * Wraps a VenueValue as a list element typed SearchADET.VENUE. ViewHolderVenue binds it, reading
 * the venue, query and click listener from this value.
 */
package com.evvovel.search.adapter.model;

import com.evvovel.search.adapter.SearchADET;
import com.evvovel.search.adapter.data.VenueValue;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataElementClass;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElementWithValue;

public class AdapterDataVenue extends AdapterDataGenericElementWithValue<VenueValue> {

    public AdapterDataVenue(VenueValue venueValue) {
        super(AdapterDataElementClass.addADET(SearchADET.VENUE.getAdet()), venueValue);
    }
}
