// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: a HomeAdapter for rows typed through AdapterDataElementClass.
package it.matteocorradin.tsupportlibrary.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataElementClass;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class DefaultHomeAdapter extends HomeAdapter {

    // Each view type is an id from AdapterDataElementClass.addADET; its registered type gives the factory.
    private final AdapterDataViewHolderFactoryProducer producer = new AdapterDataViewHolderFactoryProducer() {
        @Override
        public AdapterDataViewHolderAbstractFactory getFactory(int viewType) {
            return AdapterDataElementClass.getADET(viewType).getFactory();
        }
    };

    public DefaultHomeAdapter(@NonNull DiffUtil.ItemCallback<AdapterDataGenericElement> diffCallback) {
        super(diffCallback);
    }

    @Override
    public AdapterDataViewHolderFactoryProducer getAdapterDataViewHolderFactoryProducer() {
        return producer;
    }
}
