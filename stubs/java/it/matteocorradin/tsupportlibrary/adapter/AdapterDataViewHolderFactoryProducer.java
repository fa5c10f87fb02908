// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: picks the holder factory for a view type.
package it.matteocorradin.tsupportlibrary.adapter;

public abstract class AdapterDataViewHolderFactoryProducer {
    public abstract AdapterDataViewHolderAbstractFactory getFactory(int viewType);
}
