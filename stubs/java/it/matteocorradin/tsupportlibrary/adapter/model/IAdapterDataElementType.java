// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: a row type and the factory of its holders.
package it.matteocorradin.tsupportlibrary.adapter.model;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;

public interface IAdapterDataElementType {
    String getName();

    AdapterDataViewHolderAbstractFactory getFactory();
}
