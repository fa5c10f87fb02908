/*
 * Adapter built on the library's HomeAdapter that supplies this app's own view-holder factory
 * producer, so view types are resolved to this app's row factories.
 */
package com.evvovel.appandroid.androidx.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderFactoryProducer;
import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class AppAdapter extends HomeAdapter {
    private AppAdapterDataViewHolderFactoryProducer appAdapterDataViewHolderFactoryProducer;

    public AppAdapter(@NonNull DiffUtil.ItemCallback<AdapterDataGenericElement> diffCallback) {
        super(diffCallback);
    }

    @Override
    public AdapterDataViewHolderFactoryProducer getAdapterDataViewHolderFactoryProducer() {
        // The producer is created on first request and reused afterwards, so later calls on the
        // same adapter return the same instance.
        if (appAdapterDataViewHolderFactoryProducer == null){
            appAdapterDataViewHolderFactoryProducer = new AppAdapterDataViewHolderFactoryProducer();
        }
        return appAdapterDataViewHolderFactoryProducer;
    }
}
