/*
 * Maps the two calendar item kinds to adapter element types. Each constant wraps an
 * IAdapterDataElementType that reports the name "DAY" or "MONTH" and builds the matching
 * view-holder factory.
 */
package com.evvovel.appandroid.component.horizontalCalendar;

import com.evvovel.appandroid.component.horizontalCalendar.factory.DayFactory;
import com.evvovel.appandroid.component.horizontalCalendar.factory.MonthFactory;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.model.IAdapterDataElementType;

public enum HorizontalCalendarComponentADET {
    DAY(new IAdapterDataElementType() {
        @Override
        public String getName() {
            return "DAY";
        }

        @Override
        public AdapterDataViewHolderAbstractFactory getFactory() {
            // getFactory creates a new factory object on every call instead of returning a shared
            // one.
            return new DayFactory();
        }
    }),
    MONTH(new IAdapterDataElementType() {
        @Override
        public String getName() {
            return "MONTH";
        }

        @Override
        public AdapterDataViewHolderAbstractFactory getFactory() {
            return new MonthFactory();
        }
    });

    private IAdapterDataElementType adet;

    HorizontalCalendarComponentADET(IAdapterDataElementType adet) {
        this.adet = adet;
    }

    /**
     * Exposes the wrapped element type, which the constructor sets once per constant.
     */
    public IAdapterDataElementType getAdet() {
        return adet;
    }
}
