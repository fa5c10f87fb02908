/*
 * Treatment row for booking that extends the shared treatment element with a timetable, the
 * current day, a booking value holding selection and staff member, a listener for changes to that
 * value, and a callback about removal. Callers read all of these through getters; nothing here
 * reassigns the fields after construction, though the booking value object has its own setters.
 * The shorter constructor leaves the action callback null, so the element has no action. Both
 * constructors store every argument as given, without checks or copies.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.adapter.utils.AdapterDataValueChangeListener;
import com.evvovel.appandroid.utils.AbstractTeoCallback;
import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.common.model.singlevenue.TimeTable;

import java.util.List;

public class AdapterDataBookingTreatment extends AbstractAdapterDataTreatment {
    private static String mKey = "BOOKING_TREATMENT";
    /**
     * Returned by an override of the superclass getter, so shared treatment code reads this
     * element's timetable.
     */
    private List<TimeTable> timeTable;
    /**
     * Boxed Integer, so it may be null and must be checked before unboxing.
     */
    private Integer currentDay;
    /**
     * The same object the change listener is typed on, so updates made through its setters and
     * values passed to the listener share one type.
     */
    private AdapterDataBookingTreatmentValue bookingTreatmentValue;
    private AdapterDataValueChangeListener<AdapterDataBookingTreatmentValue> changeListener;
    /**
     * Maps an Integer to a Boolean answer about removal; the argument's meaning is set by whoever
     * creates the callback.
     */
    private AbstractTeoCallback<Integer, Boolean> canRemove;

    public AdapterDataBookingTreatment(AbstractAdapterDataTreatmentValue value, List<TimeTable> timeTable, Integer currentDay,
                                       AdapterDataBookingTreatmentValue bookingTreatmentValue,
                                       AdapterDataValueChangeListener<AdapterDataBookingTreatmentValue> changeListener,
                                       InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> onAction,
                                       AbstractTeoCallback<Integer, Boolean> canRemove) {
        super(AdapterDataElementType.BOOKING_TREATMENT, onAction, mKey, value);
        this.timeTable = timeTable;
        this.currentDay = currentDay;
        this.bookingTreatmentValue = bookingTreatmentValue;
        this.changeListener = changeListener;
        this.canRemove = canRemove;
    }

    /**
     * Form without an action callback; passes null for onAction.
     */
    public AdapterDataBookingTreatment(AbstractAdapterDataTreatmentValue value, List<TimeTable> timeTable, Integer currentDay,
                                       AdapterDataBookingTreatmentValue bookingTreatmentValue,
                                       AdapterDataValueChangeListener<AdapterDataBookingTreatmentValue> changeListener,
                                       AbstractTeoCallback<Integer, Boolean> canRemove) {
        this(value, timeTable, currentDay, bookingTreatmentValue, changeListener, null, canRemove);
    }

    @Override
    public List<TimeTable> getTimeTable() {
        return timeTable;
    }

    @Override
    public Integer getCurrentDay() {
        return currentDay;
    }

    public AdapterDataBookingTreatmentValue getBookingTreatmentValue() {
        return bookingTreatmentValue;
    }

    public AdapterDataValueChangeListener<AdapterDataBookingTreatmentValue> getChangeListener() {
        return changeListener;
    }

    public AbstractTeoCallback<Integer, Boolean> getCanRemove() {
        return canRemove;
    }
}
