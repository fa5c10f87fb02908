/*
 * Binds a full-width yellow button row by setting the item's value, which is a click listener, on
 * the button container.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.view.View;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataButtonYellowFull;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderButtonYellowFull extends ViewHolder {

    //region PUBLIC FIELD
    public final View container;
    //endregion

    //region CONSTRUCTOR
    public ViewHolderButtonYellowFull(View itemView)
    {
        super(itemView);

        container = itemView.findViewById(R.id.row_button_yellow_full_container);
    }
    //endregion

    //region ADAPTER FUNCTION
    @Override
    public void bind(AdapterDataGenericElement dataElement, HomeAdapter homeAdapter) {
        super.bind(dataElement, homeAdapter);
        // Other element types leave the container's listener as the previous bind set it.
        if (dataElement instanceof AdapterDataButtonYellowFull)
        {
            final AdapterDataButtonYellowFull item = (AdapterDataButtonYellowFull) dataElement;
            container.setOnClickListener(item.getValue());
        }
    }
    //endregion
}
