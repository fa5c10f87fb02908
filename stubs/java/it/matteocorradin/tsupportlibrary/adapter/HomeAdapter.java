// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: a list adapter whose rows build and bind their own holders.
package it.matteocorradin.tsupportlibrary.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public abstract class HomeAdapter extends ListAdapter<AdapterDataGenericElement, ViewHolder> {

    /**
     * A submitted list is compared and applied at once, on the caller's thread: what the callers
     * post after submitList (a scroll to the top) then runs on the new rows.
     */
    @SuppressLint("RestrictedApi")
    public HomeAdapter(@NonNull DiffUtil.ItemCallback<AdapterDataGenericElement> diffCallback) {
        super(new AsyncDifferConfig.Builder<>(diffCallback).setBackgroundThreadExecutor(Runnable::run)
                .setMainThreadExecutor(Runnable::run).build());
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
