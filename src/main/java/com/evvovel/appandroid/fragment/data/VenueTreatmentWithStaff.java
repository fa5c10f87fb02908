/*
 * Pairs a VenueTreatment with a staff member id in one holder. Both values are set once by the
 * constructor and only read afterwards, since there are no setters.
 */
package com.evvovel.appandroid.fragment.data;

import com.evvovel.common.model.singlevenue.treatments.VenueTreatment;

public class VenueTreatmentWithStaff {

    // region VARS ////////////////////////////////////////////////////////////////////////////////////////////////////////

    private VenueTreatment venueTreatment;
    /**
     * Boxed, so it may hold null; unboxing a null value into an int throws NullPointerException.
     */
    private Integer staffMemberId;

    // endregion VARS /////////////////////////////////////////////////////////////////////////////////////////////////////

    // region SETUP ///////////////////////////////////////////////////////////////////////////////////////////////////////

    public VenueTreatmentWithStaff(VenueTreatment venueTreamentData, Integer staffMemberId) {
        // Stores both references as given, with no copy or null check.
        this.venueTreatment = venueTreamentData;
        this.staffMemberId = staffMemberId;
    }

    // endregion SETUP ////////////////////////////////////////////////////////////////////////////////////////////////////

    // region GETTER & SETTER /////////////////////////////////////////////////////////////////////////////////////////////

    public VenueTreatment getVenueTreatment() {
        return venueTreatment;
    }

    public Integer getStaffMemberId() {
        return staffMemberId;
    }

    // endregion GETTER & SETTER //////////////////////////////////////////////////////////////////////////////////////////


}
