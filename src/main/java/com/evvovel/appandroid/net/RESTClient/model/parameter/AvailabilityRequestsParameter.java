package com.evvovel.appandroid.net.RESTClient.model.parameter;

import java.util.List;

/**
 * Describes an availability query: a date, an optional time window, and a list of treatments, each
 * with an optional staff member. The outer constructors differ only in whether the time bounds are
 * given. The nested treatment class accepts either string or Integer ids and always stores them as
 * strings.
 */
public class AvailabilityRequestsParameter {
    private String date;
    private String from_time;
    private String to_time;
    private List<AvailabilityRequestsTreatmentsParameter> treatments;

    public AvailabilityRequestsParameter(String date, String from_time, String to_time, List<AvailabilityRequestsTreatmentsParameter> treatments) {
        this.date = date;
        this.from_time = from_time;
        this.to_time = to_time;
        this.treatments = treatments;
    }

    /**
     * Delegates with both time bounds set to null, so the query covers the date without a window.
     */
    public AvailabilityRequestsParameter(String date, List<AvailabilityRequestsTreatmentsParameter> treatments) {
        this(date, null, null, treatments);
    }

    // region getters e setters
    public String getDate() {
        return date;
    }

    public String getFrom_time() {
        return from_time;
    }

    public String getTo_time() {
        return to_time;
    }

    public List<AvailabilityRequestsTreatmentsParameter> getTreatments() {
        return treatments;
    }
    // endregion

    // region classe di supporto
    public static class AvailabilityRequestsTreatmentsParameter {
        /**
         * Both ids are kept as strings whatever constructor is used.
         */
        private String venue_treatment_id;
        private String staff_member_id;

        public AvailabilityRequestsTreatmentsParameter(String venue_treatment_id, String staff_member_id) {
            this.venue_treatment_id = venue_treatment_id;
            this.staff_member_id = staff_member_id;
        }

        public AvailabilityRequestsTreatmentsParameter(String venue_treatment_id) {
            // Leaves the staff member null, so the treatment is not tied to one person.
            this(venue_treatment_id, null);
        }

        /**
         * Converts the Integer ids to text. For example, venue 42 with staff 7 gives "42" and "7".
         * A null staff id stays null instead of becoming text.
         */
        public AvailabilityRequestsTreatmentsParameter(Integer venueTreatmentId, Integer staffMemberId) {
            String staff_member_id = staffMemberId != null ? String.valueOf(staffMemberId) : null;
            this.venue_treatment_id = String.valueOf(venueTreatmentId);
            this.staff_member_id = staff_member_id;
        }

        // region getters e setters
        public String getVenue_treatment_id() {
            return venue_treatment_id;
        }

        public String getStaff_member_id() {
            return staff_member_id;
        }
        // endregion
    }
    // endregion
}
