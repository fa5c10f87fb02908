/*
 * Defines the only row kind of the time-search list, TIME, whose element type gives the adapter a
 * new TimeFactory for building the row holder and names itself "TIME".
 */
package com.evvovel.appandroid.component.searchTime;

import com.evvovel.appandroid.component.searchTime.factory.TimeFactory;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.model.IAdapterDataElementType;

public enum SearchTimeComponentADET {
    TIME(new IAdapterDataElementType() {
        @Override
        public AdapterDataViewHolderAbstractFactory getFactory() {
            return new TimeFactory();
        }

        @Override
        public String getName() {
            return "TIME";
        }
    });



    /**
     * Fixed when the constant is created; ADTime reads it through getAdet to tag its elements.
     */
    private IAdapterDataElementType adet;

    SearchTimeComponentADET(IAdapterDataElementType adet) {
        this.adet = adet;
    }

    public IAdapterDataElementType getAdet() {
        return adet;
    }
}
