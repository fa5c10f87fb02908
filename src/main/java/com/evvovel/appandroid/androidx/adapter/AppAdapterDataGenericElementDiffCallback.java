/*
 * Diff callback that returns the superclass areItemsTheSame result unchanged; content comparison
 * is inherited as is.
 */
package com.evvovel.appandroid.androidx.adapter;

import androidx.annotation.NonNull;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;
import it.matteocorradin.tsupportlibrary.adapter.utils.AdapterDataGenericElementDiffCallback;

public class AppAdapterDataGenericElementDiffCallback extends AdapterDataGenericElementDiffCallback {
    @Override
    public boolean areItemsTheSame(@NonNull AdapterDataGenericElement oldItem, @NonNull AdapterDataGenericElement newItem) {
        boolean result = super.areItemsTheSame(oldItem, newItem);
        return result;
    }
}
