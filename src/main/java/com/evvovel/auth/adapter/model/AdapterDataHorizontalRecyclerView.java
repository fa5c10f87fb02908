/*
 * Wraps a list of row elements as a single row of the outer list. Its type carries a factory that
 * builds a holder around a bare RecyclerView, and binding that holder submits the wrapped list to
 * the holder's nested adapter, which builds each inner row from that row's own type. The outer
 * adapter sees one element per strip, while the inner items are laid out and updated by the nested
 * adapter.
 */
package com.evvovel.auth.adapter.model;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.DefaultAdapterDataGenericElementDiffCallback;
import it.matteocorradin.tsupportlibrary.adapter.DefaultHomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataElementClass;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElementWithValue;
import it.matteocorradin.tsupportlibrary.adapter.model.IAdapterDataElementType;

import java.util.List;

/**
 * Row holding a list of rows shown side by side in a horizontally scrolling list. The inner rows
 * are built by their own registered types.
 */
public class AdapterDataHorizontalRecyclerView extends AdapterDataGenericElementWithValue<List<AdapterDataGenericElement>> {

    /**
     * One static type object is shared by every instance, so all strips carry the same type name
     * and the same holder factory.
     */
    private static final IAdapterDataElementType HORIZONTAL_RECYCLER_VIEW = new IAdapterDataElementType() {
        @Override
        public String getName() {
            return "HORIZONTAL_RECYCLER_VIEW";
        }

        @Override
        public AdapterDataViewHolderAbstractFactory getFactory() {
            // Each call builds a fresh holder around a new RecyclerView created in code, so no
            // layout is inflated.
            return new AdapterDataViewHolderAbstractFactory() {
                @Override
                public ViewHolder getViewHolder(ViewGroup parent) {
                    return new ViewHolderHorizontalRecyclerView(new RecyclerView(parent.getContext()));
                }
            };
        }
    };

    /**
     * The wrapped list becomes the element's value; the holder reads it back with getValue() when
     * it binds.
     */
    public AdapterDataHorizontalRecyclerView(List<AdapterDataGenericElement> elements) {
        super(AdapterDataElementClass.addADET(HORIZONTAL_RECYCLER_VIEW), elements);
    }

    private static class ViewHolderHorizontalRecyclerView extends ViewHolder {
        /**
         * Each holder owns its nested adapter for its whole life; binding it to another strip only
         * submits a new list to the same adapter.
         */
        private final HomeAdapter adapter = new DefaultHomeAdapter(new DefaultAdapterDataGenericElementDiffCallback());

        ViewHolderHorizontalRecyclerView(RecyclerView recyclerView) {
            super(recyclerView);
            // Layout params are set here because the view is created in code and has none from a
            // parent; the strip spans the full width.
            recyclerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // mContext comes from the base ViewHolder; the layout is horizontal and not reversed,
            // so the first element sits at the start edge.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void bind(AdapterDataGenericElement element, HomeAdapter homeAdapter) {
            super.bind(element, homeAdapter);
            // The type check guards a bind with another element class; in that case the nested
            // list keeps what it showed before.
            if (element instanceof AdapterDataHorizontalRecyclerView) {
                adapter.submitList(((AdapterDataHorizontalRecyclerView) element).getValue());
            }
        }
    }
}
