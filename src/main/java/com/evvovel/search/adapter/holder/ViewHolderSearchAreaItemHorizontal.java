/*
 * Binds a horizontal area chip: sets the row click listener, and for an available-area result
 * shows the city icon, the area's formatted name as title, and medium fonts on both title and
 * subtitle.
 */
package com.evvovel.search.adapter.holder;

import android.view.View;

import com.evvovel.common.kb.FontKb;
import com.evvovel.search.R;
import com.evvovel.search.adapter.model.AdapterDataSearchAreaItemHorizontal;
import com.evvovel.search.databinding.UalaSearchRowSearchAreaItemHorizontalBinding;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderSearchAreaItemHorizontal extends ViewHolder {
    private final UalaSearchRowSearchAreaItemHorizontalBinding binding;
    public ViewHolderSearchAreaItemHorizontal(View itemView) {
        super(itemView);
        binding = UalaSearchRowSearchAreaItemHorizontalBinding.bind(itemView);
    }

    @Override
    public void bind(AdapterDataGenericElement element, final HomeAdapter homeAdapter) {
        super.bind(element, homeAdapter);

        if(element instanceof AdapterDataSearchAreaItemHorizontal){
            AdapterDataSearchAreaItemHorizontal el = (AdapterDataSearchAreaItemHorizontal) element;
            itemView.setOnClickListener(el.getValue().getOnClickListener());

            // With no available-area result the icon, title and fonts stay as an earlier bind set
            // them; only the listener is replaced.
            if(el.getValue().getAvailableAreasCallResult() != null){
                binding.icon.setImageResource(R.drawable.uala_search_city_search_icon);
                binding.title.setText(el.getValue().getAvailableAreasCallResult().getFormattedName());

                binding.title.setTypeface(FontKb.getInstance().MediumFont());
                // The subtitle gets a font here, but its text is not set in this method.
                binding.subtitle.setTypeface(FontKb.getInstance().MediumFont());
            }
        }
    }
}
