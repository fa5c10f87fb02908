/*
 * Carries the search criteria: chosen treatments, a date, from and to time strings, a place, an
 * available-areas result and a near flag. Every field is final and is set once in the constructor,
 * so changing a criterion means building a new instance.
 */
package com.evvovel.search.fragment.glue;

import com.evvovel.booking.net.RESTClient.model.AlgoliaPlace;
import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallResult;
import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchGlueState {
    // State Data
    private final List<TreatmentsCallResult> treatments;
    public List<TreatmentsCallResult> getTreatments() { return treatments; }

    private final Date when;
    public Date getWhen() { return when; }

    private final String fromTime;
    public String getFromTime() { return fromTime; }

    private final String toTime;
    public String getToTime() { return toTime; }

    private final AlgoliaPlace algoliaPlace;
    public AlgoliaPlace getAlgoliaPlace() { return algoliaPlace; }

    private final AvailableAreasCallResult availableAreasCallResult;
    public AvailableAreasCallResult getAvailableAreasCallResult() { return availableAreasCallResult; }

    private final Boolean near;
    public Boolean getNear() { return near; }

    // Constructors
    public SearchGlueState() { this(new ArrayList<>(), null, null, null, null, null, null); }

    public SearchGlueState(List<TreatmentsCallResult> treatments, Date when, String fromTime, String toTime, AlgoliaPlace algoliaPlace, AvailableAreasCallResult availableAreasCallResult, Boolean near) {
        // The list is stored as passed and returned as is by getTreatments, so a change any holder
        // makes to it shows up in this state even though the field is final.
        this.treatments = treatments;
        this.when = when;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.algoliaPlace = algoliaPlace;
        this.availableAreasCallResult = availableAreasCallResult;
        this.near = near;
    }
}
