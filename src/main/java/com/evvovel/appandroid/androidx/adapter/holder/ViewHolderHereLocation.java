/*
 * Binds a row whose whole item view is tappable: for an AdapterDataHereLocation element, the
 * element's value becomes the item view's click listener, so the data object handles taps itself.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.view.View;

import com.evvovel.appandroid.androidx.adapter.model.AdapterDataHereLocation;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderHereLocation extends ViewHolder {

    public ViewHolderHereLocation(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(AdapterDataGenericElement adapterData, HomeAdapter homeAdapter) {
        super.bind(adapterData, homeAdapter);
        if (adapterData instanceof AdapterDataHereLocation) {
            AdapterDataHereLocation adapterDataHereLocation = (AdapterDataHereLocation) adapterData;
            // Other element types leave any listener from an earlier bind in place.
            itemView.setOnClickListener(adapterDataHereLocation.getValue());
        }
    }
}
