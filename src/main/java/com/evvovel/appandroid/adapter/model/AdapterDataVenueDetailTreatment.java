/*
 * Builds a treatment element from a service group value, the venue's list of TimeTable entries and
 * a current-day number, and picks one of four element types from the padding and selected flags.
 * The constructors chain down to the six-argument one and fill in what they omit: no padding, not
 * selected and a null action. The timetable list and the current day are returned through
 * overrides of the parent's getters.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.common.model.singlevenue.TimeTable;

import java.util.List;

public class AdapterDataVenueDetailTreatment extends AbstractAdapterDataTreatment {

    private static String mKey = "VENUE_DETAIL_TREATMENT";
    private List<TimeTable> timeTable;
    /**
     * Boxed Integer, so it may be null; it is returned exactly as given, with no range check.
     */
    private Integer currentDay;

    private boolean selected;

    public AdapterDataVenueDetailTreatment(AbstractAdapterDataTreatmentValue serviceGroup,
                                           List<TimeTable> timeTable,
                                           Integer currentDay,
                                           InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action,
                                           boolean padding, boolean selected) {

        // Padding is tested first, then selected: for example, padding true with selected false
        // gives VENUE_DETAIL_TREATMENT_PADDING, and both false give VENUE_DETAIL_TREATMENT.
        super(padding ?
                        (selected ? AdapterDataElementType.VENUE_DETAIL_TREATMENT_PADDING_SELECTED : AdapterDataElementType.VENUE_DETAIL_TREATMENT_PADDING) :
                        (selected ? AdapterDataElementType.VENUE_DETAIL_TREATMENT_SELECTED : AdapterDataElementType.VENUE_DETAIL_TREATMENT),
                action, mKey, serviceGroup);
        this.timeTable = timeTable;
        this.currentDay = currentDay;
    }

    public AdapterDataVenueDetailTreatment(AbstractAdapterDataTreatmentValue serviceGroup,
                                           List<TimeTable> timeTable,
                                           Integer currentDay,
                                           InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action,
                                           boolean selected) {
        // The five-argument form sets padding to false, so only the selected flag changes the
        // type.
        this(serviceGroup, timeTable, currentDay, action, false, selected);
    }

    public AdapterDataVenueDetailTreatment(AbstractAdapterDataTreatmentValue serviceGroup,
                                           List<TimeTable> timeTable,
                                           Integer currentDay,
                                           InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        // The four-argument form also sets selected to false.
        this(serviceGroup, timeTable, currentDay, action, false);
    }

    public AdapterDataVenueDetailTreatment(AbstractAdapterDataTreatmentValue serviceGroup,
                                           List<TimeTable> timeTable,
                                           Integer currentDay) {
        // The three-argument form also passes a null action.
        this(serviceGroup, timeTable, currentDay, null);
    }

    @Override
    public List<TimeTable> getTimeTable() {
        return timeTable;
    }

    @Override
    public Integer getCurrentDay() {
        return currentDay;
    }
}
