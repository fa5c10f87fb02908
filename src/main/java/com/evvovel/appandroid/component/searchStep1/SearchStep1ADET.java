/*
 * Lists the three row kinds of the search type strips: a normal choice, a top-bar choice and the
 * separator between them. Each constant wraps an element type whose getFactory returns the factory
 * for that row's holder and whose getName returns the constant's own name. The adapter library
 * takes these types to pick a holder for each row.
 */
package com.evvovel.appandroid.component.searchStep1;

import com.evvovel.appandroid.component.searchStep1.factory.SearchStep1SelectionFactory;
import com.evvovel.appandroid.component.searchStep1.factory.SearchStep1SelectionTopFactory;
import com.evvovel.appandroid.component.searchStep1.factory.SearchStep1SeparatorFactory;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.model.IAdapterDataElementType;

/**
 * Row types of the search type components, each with the factory that builds its holder.
 */
public enum SearchStep1ADET {
    SEARCH_STEP_1_SELECTION(new IAdapterDataElementType() {
        @Override
        public AdapterDataViewHolderAbstractFactory getFactory() {
            // A fresh factory is made on every call; nothing is cached here.
            return new SearchStep1SelectionFactory();
        }

        @Override
        public String getName() {
            return "SEARCH_STEP_1_SELECTION";
        }
    }),
    SEARCH_STEP_1_SELECTION_TOP(new IAdapterDataElementType() {
        @Override
        public AdapterDataViewHolderAbstractFactory getFactory() {
            return new SearchStep1SelectionTopFactory();
        }

        @Override
        public String getName() {
            return "SEARCH_STEP_1_SELECTION_TOP";
        }
    }),
    SEARCH_STEP_1_SEPARATOR(new IAdapterDataElementType() {
        @Override
        public AdapterDataViewHolderAbstractFactory getFactory() {
            return new SearchStep1SeparatorFactory();
        }

        @Override
        public String getName() {
            return "SEARCH_STEP_1_SEPARATOR";
        }
    });

    /**
     * Set once by the constructor and read back only through getAdet.
     */
    private IAdapterDataElementType adet;

    SearchStep1ADET(IAdapterDataElementType adet) {
        this.adet = adet;
    }

    public IAdapterDataElementType getAdet() {
        return adet;
    }
}
