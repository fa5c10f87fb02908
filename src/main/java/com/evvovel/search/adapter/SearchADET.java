/*
 * Lists the nine kinds of row a search results list can show. Each constant wraps an
 * IAdapterDataElementType whose getName returns the constant's name and whose getFactory creates
 * the matching view holder factory. Callers reach that type through getAdet. Each anonymous type
 * reads its constant's name only when getName is called, after the enum has finished initialising,
 * so the self reference inside a constant's own argument is valid.
 */
package com.evvovel.search.adapter;

import com.evvovel.search.adapter.factory.NearIconFactory;
import com.evvovel.search.adapter.factory.NoResultsFactory;
import com.evvovel.search.adapter.factory.RecentTreatmentFactory;
import com.evvovel.search.adapter.factory.RecentVenueFactory;
import com.evvovel.search.adapter.factory.SearchAreaItemFactory;
import com.evvovel.search.adapter.factory.SearchAreaItemHorizontalFactory;
import com.evvovel.search.adapter.factory.SelectedTreatmentsFactory;
import com.evvovel.search.adapter.factory.TreatmentFactory;
import com.evvovel.search.adapter.factory.VenueFactory;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.model.IAdapterDataElementType;

public enum SearchADET {
    VENUE(new IAdapterDataElementType() {
        @Override
        public String getName() {
            return VENUE.name();
        }

        @Override
        public AdapterDataViewHolderAbstractFactory getFactory() {
            return new VenueFactory();
        }
    }),
    TREATMENT(new IAdapterDataElementType() {
        @Override
        public String getName() {
            return TREATMENT.name();
        }

        @Override
        public AdapterDataViewHolderAbstractFactory getFactory() {
            return new TreatmentFactory();
        }
    }),
    SELECTED_TREATMENTS(new IAdapterDataElementType() {
        @Override
        public String getName() {
            return SELECTED_TREATMENTS.name();
        }

        @Override
        public AdapterDataViewHolderAbstractFactory getFactory() {
            return new SelectedTreatmentsFactory();
        }
    }),
    NO_RESULTS(new IAdapterDataElementType() {
        @Override
        public String getName() {
            return NO_RESULTS.name();
        }

        @Override
        public AdapterDataViewHolderAbstractFactory getFactory() {
            return new NoResultsFactory();
        }
    }),
    SEARCH_AREA_ITEM(new IAdapterDataElementType() {
        @Override
        public String getName() {
            return SEARCH_AREA_ITEM.name();
        }

        @Override
        public AdapterDataViewHolderAbstractFactory getFactory() {
            return new SearchAreaItemFactory();
        }
    }),
    SEARCH_AREA_ITEM_HORIZONTAL(new IAdapterDataElementType() {
        @Override
        public String getName() {
            return SEARCH_AREA_ITEM_HORIZONTAL.name();
        }

        @Override
        public AdapterDataViewHolderAbstractFactory getFactory() {
            return new SearchAreaItemHorizontalFactory();
        }
    }),
    NEAR_ICON(new IAdapterDataElementType() {
        @Override
        public String getName() {
            return NEAR_ICON.name();
        }

        @Override
        public AdapterDataViewHolderAbstractFactory getFactory() {
            return new NearIconFactory();
        }
    }),
    RECENT_TREATMENT(new IAdapterDataElementType() {
        @Override
        public String getName() {
            return RECENT_TREATMENT.name();
        }

        @Override
        public AdapterDataViewHolderAbstractFactory getFactory() {
            return new RecentTreatmentFactory();
        }
    }),
    RECENT_VENUE(new IAdapterDataElementType() {
        @Override
        public String getName() {
            return RECENT_VENUE.name();
        }

        @Override
        public AdapterDataViewHolderAbstractFactory getFactory() {
            return new RecentVenueFactory();
        }
    });

    /**
     * Set once by the constructor, one element type per constant.
     */
    private IAdapterDataElementType adet;

    SearchADET(IAdapterDataElementType adet) {
        this.adet = adet;
    }

    /**
     * Returns the wrapped element type, which carries the name and the factory.
     */
    public IAdapterDataElementType getAdet() {
        return adet;
    }
}
