/*
 * Binds a recently used treatment row: after the fonts are applied, the title text, an optional
 * subtitle and the row click listener all come from the element's value.
 */
package com.evvovel.search.adapter.holder;

import android.view.View;

import com.evvovel.common.kb.FontKb;
import com.evvovel.search.adapter.model.AdapterDataRecentTreatment;
import com.evvovel.search.databinding.UalaSearchRowRecentTreatmentBinding;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderRecentTreatment extends ViewHolder {
    private final UalaSearchRowRecentTreatmentBinding binding;
    public ViewHolderRecentTreatment(View itemView) {
        super(itemView);
        binding = UalaSearchRowRecentTreatmentBinding.bind(itemView);
    }

    @Override
    public void bind(AdapterDataGenericElement element, final HomeAdapter homeAdapter) {
        super.bind(element, homeAdapter);

        binding.title.setTypeface(FontKb.getInstance().MediumFont());
        binding.subtitle.setTypeface(FontKb.getInstance().RegularFont());

        if(element instanceof AdapterDataRecentTreatment){
            AdapterDataRecentTreatment el = (AdapterDataRecentTreatment) element;
            binding.title.setText(el.getValue().getTitle());
            // A null or empty subtitle hides the view with GONE so it takes no space; a
            // whitespace-only subtitle is still shown, since the string is not trimmed.
            if(el.getValue().getSubtitle() != null && !el.getValue().getSubtitle().equalsIgnoreCase("")){
                binding.subtitle.setText(el.getValue().getSubtitle());
                // VISIBLE is set explicitly because an earlier bind of this same holder may have
                // left the subtitle GONE.
                binding.subtitle.setVisibility(View.VISIBLE);
            }else{
                binding.subtitle.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(el.getValue().getOnClickListener());
        }
    }
}
