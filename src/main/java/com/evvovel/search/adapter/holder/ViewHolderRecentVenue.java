/*
 * Binds a recently viewed venue row: sets the fonts, then loads the image, title, optional
 * subtitle and click listener from the element's value.
 */
package com.evvovel.search.adapter.holder;

import android.view.View;

import com.evvovel.common.kb.FontKb;
import com.evvovel.search.adapter.model.AdapterDataRecentVenue;
import com.evvovel.search.databinding.UalaSearchRowRecentVenueBinding;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderRecentVenue extends ViewHolder {
    private final UalaSearchRowRecentVenueBinding binding;
    public ViewHolderRecentVenue(View itemView) {
        super(itemView);
        binding = UalaSearchRowRecentVenueBinding.bind(itemView);
    }

    @Override
    public void bind(AdapterDataGenericElement element, final HomeAdapter homeAdapter) {
        super.bind(element, homeAdapter);

        binding.title.setTypeface(FontKb.getInstance().MediumFont());
        binding.subtitle.setTypeface(FontKb.getInstance().RegularFont());

        if(element instanceof AdapterDataRecentVenue){
            AdapterDataRecentVenue el = (AdapterDataRecentVenue) element;
            binding.image.setImageURI(el.getValue().getImage());
            binding.title.setText(el.getValue().getTitle());
            // The subtitle is shown only when non-null and non-empty; otherwise GONE removes it
            // from the layout, and whitespace alone still counts as text.
            if(el.getValue().getSubtitle() != null && !el.getValue().getSubtitle().equalsIgnoreCase("")){
                binding.subtitle.setText(el.getValue().getSubtitle());
                // Restoring VISIBLE matters because the holder can be bound again after a value
                // without a subtitle hid it.
                binding.subtitle.setVisibility(View.VISIBLE);
            }else{
                binding.subtitle.setVisibility(View.GONE);
            }
            // Elements of another type skip this whole block, so image, texts and listener keep
            // whatever an earlier bind set.
            itemView.setOnClickListener(el.getValue().getOnClickListener());
        }
    }
}
