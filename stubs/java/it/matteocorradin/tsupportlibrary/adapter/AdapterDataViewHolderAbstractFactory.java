// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: builds the holder of one row type.
package it.matteocorradin.tsupportlibrary.adapter;

import android.view.ViewGroup;

import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;

public abstract class AdapterDataViewHolderAbstractFactory {
    public abstract ViewHolder getViewHolder(ViewGroup parent);
}
