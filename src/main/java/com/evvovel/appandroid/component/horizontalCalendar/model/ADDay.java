/*
 * Adapter element carrying an ADDayValue, registered under the DAY type from
 * HorizontalCalendarComponentADET through AdapterDataElementClass. ViewHolderDay binds only
 * elements of this class.
 */
package com.evvovel.appandroid.component.horizontalCalendar.model;

import com.evvovel.appandroid.component.horizontalCalendar.HorizontalCalendarComponentADET;
import com.evvovel.appandroid.component.horizontalCalendar.data.ADDayValue;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataElementClass;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElementWithValue;

public class ADDay extends AdapterDataGenericElementWithValue<ADDayValue> {

    public ADDay(ADDayValue value) {
        super(AdapterDataElementClass.addADET(HorizontalCalendarComponentADET.DAY.getAdet()), value);
    }
}
