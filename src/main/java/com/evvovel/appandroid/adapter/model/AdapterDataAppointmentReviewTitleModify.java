/*
 * Adapter element of type APPOINTMENT_REVIEW_TITLE_MODIFY holding an appointments result plus an
 * action callback; unlike most siblings, its key is written inline instead of kept in a static
 * field.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.common.model.appointments.AppointmentsResult;

public class AdapterDataAppointmentReviewTitleModify extends AdapterDataGenericElementWithValue<AppointmentsResult> {
    public AdapterDataAppointmentReviewTitleModify(AppointmentsResult value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> onAction) {
        super(AdapterDataElementType.APPOINTMENT_REVIEW_TITLE_MODIFY, onAction, "AdapterDataAppointmentReviewTitleModify", value);
    }
}
