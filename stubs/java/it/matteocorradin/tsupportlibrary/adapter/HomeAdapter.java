// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: a list adapter whose rows build and bind their own holders.
package it.matteocorradin.tsupportlibrary.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public abstract class HomeAdapter extends ListAdapter<AdapterDataGenericElement, ViewHolder> {

    public HomeAdapter(@NonNull DiffUtil.ItemCallback<AdapterDataGenericElement> diffCallback) {
        super(diffCallback);
    }

    public abstract AdapterDataViewHolderFactoryProducer getAdapterDataViewHolderFactoryProducer();

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getAdapterDataViewHolderFactoryProducer().getFactory(viewType).getViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(getItem(position), this);
    }
}
