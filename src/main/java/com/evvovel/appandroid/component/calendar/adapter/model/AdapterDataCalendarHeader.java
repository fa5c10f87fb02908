/*
 * Wraps a header's display string as an element tagged COMPONENT_CALENDAR_HEADER, which the
 * adapter maps to the header row and the sticky header.
 */
package com.evvovel.appandroid.component.calendar.adapter.model;

import com.evvovel.appandroid.adapter.model.AdapterDataElementType;
import com.evvovel.appandroid.adapter.model.AdapterDataGenericElementWithValue;

public class AdapterDataCalendarHeader extends AdapterDataGenericElementWithValue<String> {

    public AdapterDataCalendarHeader(String header) {
        super(AdapterDataElementType.COMPONENT_CALENDAR_HEADER, "COMPONENT_CALENDAR_HEADER", header);
    }

};
