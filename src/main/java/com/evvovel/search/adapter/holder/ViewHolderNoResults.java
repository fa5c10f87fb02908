/*
 * Binds the no-results row: each bind sets the medium typeface on the title and the regular one on
 * the subtitle, and when the element is a near-icon model its value becomes the row's click
 * listener.
 */
package com.evvovel.search.adapter.holder;

import android.view.View;

import com.evvovel.common.kb.FontKb;
import com.evvovel.search.adapter.model.AdapterDataNearIcon;
import com.evvovel.search.databinding.UalaSearchRowNoResultsBinding;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderNoResults extends ViewHolder {
    private final UalaSearchRowNoResultsBinding binding;
    public ViewHolderNoResults(View itemView) {
        super(itemView);
        binding = UalaSearchRowNoResultsBinding.bind(itemView);
    }

    @Override
    public void bind(AdapterDataGenericElement element, final HomeAdapter homeAdapter) {
        super.bind(element, homeAdapter);

        // Fonts come from the shared FontKb instance and are reapplied on every bind; the title
        // and subtitle texts are not set in this method.
        binding.title.setTypeface(FontKb.getInstance().MediumFont());
        binding.subtitle.setTypeface(FontKb.getInstance().RegularFont());

        if(element instanceof AdapterDataNearIcon){
            AdapterDataNearIcon el = (AdapterDataNearIcon) element;
            itemView.setOnClickListener(el.getValue());
        }
    }
}
