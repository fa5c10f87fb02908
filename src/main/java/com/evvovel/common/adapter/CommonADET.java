/*
 * Defines two list row types, each pairing a name with a factory that builds its view holder from
 * a view made in code. PADDING gives a bare View that its holder sizes on bind, and TEXT gives a
 * full-width TextView that its holder styles on bind. Callers reach the library's element type
 * through getAdet.
 */
package com.evvovel.common.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.common.adapter.holder.ViewHolderPadding;
import com.evvovel.common.adapter.holder.ViewHolderText;

import it.matteocorradin.tsupportlibrary.adapter.AdapterDataViewHolderAbstractFactory;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.IAdapterDataElementType;

/**
 * Row types of the common module. Their views are built in code, so they need no layout.
 */
public enum CommonADET {
    PADDING(new IAdapterDataElementType() {
        @Override
        public String getName() {
            // Reading PADDING inside its own initializer works because getName runs only later,
            // after the enum constants exist.
            return PADDING.name();
        }

        @Override
        public AdapterDataViewHolderAbstractFactory getFactory() {
            // A new factory is returned on every call; it keeps no state.
            return new AdapterDataViewHolderAbstractFactory() {
                @Override
                public ViewHolder getViewHolder(ViewGroup parent) {
                    return new ViewHolderPadding(new View(parent.getContext()));
                }
            };
        }
    }),
    TEXT(new IAdapterDataElementType() {
        @Override
        public String getName() {
            return TEXT.name();
        }

        @Override
        public AdapterDataViewHolderAbstractFactory getFactory() {
            return new AdapterDataViewHolderAbstractFactory() {
                @Override
                public ViewHolder getViewHolder(ViewGroup parent) {
                    TextView textView = new TextView(parent.getContext());
                    // A view built in code has no layout params, so they are set here: full width,
                    // and as tall as its text.
                    textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                    return new ViewHolderText(textView);
                }
            };
        }
    });

    /**
     * The library-facing description of this row type, fixed when the constant is built.
     */
    private final IAdapterDataElementType adet;

    CommonADET(IAdapterDataElementType adet) {
        this.adet = adet;
    }

    public IAdapterDataElementType getAdet() {
        return adet;
    }
}
