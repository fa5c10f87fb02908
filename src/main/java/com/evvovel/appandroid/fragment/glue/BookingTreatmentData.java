/*
 * Holds a venue id and a list of TrackingTreatmentStaffData: the shape Glue serializes to JSON and
 * reads back for the booking flow.
 */
package com.evvovel.appandroid.fragment.glue;

import com.evvovel.booking.kb.tracker.data.TrackingTreatmentStaffData;

import java.util.ArrayList;
import java.util.List;

public class BookingTreatmentData {

    private List<TrackingTreatmentStaffData> treatmentList;
    private Integer venueId;

    public BookingTreatmentData() {
        this(null,null);
    }

    public BookingTreatmentData(Integer venueId, List<TrackingTreatmentStaffData> treatmentList) {
        this.venueId = venueId;
        // A null list is replaced by an empty one, so these constructors never leave treatmentList
        // null.
        if(treatmentList==null) {
            this.treatmentList = new ArrayList<>();
        } else {
            this.treatmentList = treatmentList;
        }
    }

    public List<TrackingTreatmentStaffData> getTreatmentList() {
        return treatmentList;
    }

    public Integer getVenueId() {
        return venueId;
    }

    public boolean isVenueId(Integer venueId) {
        // False whenever the stored id is null, even if the argument is null too, so an unset
        // venue never matches.
        return this.venueId != null && this.venueId.equals(venueId);
    }
}
