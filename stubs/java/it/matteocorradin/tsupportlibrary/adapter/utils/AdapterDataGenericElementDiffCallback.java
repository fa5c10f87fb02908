// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: DiffUtil rules for HomeAdapter rows.
package it.matteocorradin.tsupportlibrary.adapter.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class AdapterDataGenericElementDiffCallback extends DiffUtil.ItemCallback<AdapterDataGenericElement> {

    /**
     * Rows of the same type take each other's place; their holders are then bound again unless the
     * row is the very same object.
     */
    @Override
    public boolean areItemsTheSame(@NonNull AdapterDataGenericElement oldItem, @NonNull AdapterDataGenericElement newItem) {
        return oldItem.getType() == newItem.getType();
    }

    @Override
    public boolean areContentsTheSame(@NonNull AdapterDataGenericElement oldItem, @NonNull AdapterDataGenericElement newItem) {
        return oldItem.equals(newItem);
    }
}
