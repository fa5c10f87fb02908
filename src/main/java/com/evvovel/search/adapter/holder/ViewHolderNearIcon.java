/*
 * Binds the near-icon row: each bind applies the medium typeface to its text and, for a near-icon
 * element, makes that element's value the click listener of the whole row.
 */
package com.evvovel.search.adapter.holder;

import android.view.View;

import com.evvovel.common.kb.FontKb;
import com.evvovel.search.adapter.model.AdapterDataNearIcon;
import com.evvovel.search.databinding.UalaSearchRowNearIconBinding;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderNearIcon extends ViewHolder {
    private final UalaSearchRowNearIconBinding binding;
    public ViewHolderNearIcon(View itemView) {
        super(itemView);
        binding = UalaSearchRowNearIconBinding.bind(itemView);
    }

    @Override
    public void bind(AdapterDataGenericElement element, final HomeAdapter homeAdapter) {
        super.bind(element, homeAdapter);

        binding.text.setTypeface(FontKb.getInstance().MediumFont());

        if(element instanceof AdapterDataNearIcon){
            AdapterDataNearIcon el = (AdapterDataNearIcon) element;
            // The element's value is itself the click listener; elements of other types leave the
            // row's current listener in place.
            itemView.setOnClickListener(el.getValue());
        }
    }
}
