/*
 * Abstract base for treatment list elements holding a treatment-plus-currency value; subclasses
 * must report the current day and the timetable, which callers can read without knowing the
 * concrete type.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;
import com.evvovel.common.model.singlevenue.TimeTable;

import java.util.List;

public abstract class AbstractAdapterDataTreatment extends AdapterDataGenericElementWithValue<AbstractAdapterDataTreatmentValue> {

    public AbstractAdapterDataTreatment(AdapterDataElementType type, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action, String key, AbstractAdapterDataTreatmentValue value) {
        super(type, action, key, value);
    }

    public abstract Integer getCurrentDay();

    public abstract List<TimeTable> getTimeTable();
}
