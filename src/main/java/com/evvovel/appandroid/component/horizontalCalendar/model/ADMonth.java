/*
 * Adapter element carrying an ADMonthValue, registered under the MONTH type from
 * HorizontalCalendarComponentADET through AdapterDataElementClass. ViewHolderMonth binds only
 * elements of this class.
 */
package com.evvovel.appandroid.component.horizontalCalendar.model;

import com.evvovel.appandroid.component.horizontalCalendar.HorizontalCalendarComponentADET;
import com.evvovel.appandroid.component.horizontalCalendar.data.ADMonthValue;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataElementClass;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElementWithValue;

public class ADMonth extends AdapterDataGenericElementWithValue<ADMonthValue> {

    public ADMonth(ADMonthValue value) {
        super(AdapterDataElementClass.addADET(HorizontalCalendarComponentADET.MONTH.getAdet()), value);
    }
}
