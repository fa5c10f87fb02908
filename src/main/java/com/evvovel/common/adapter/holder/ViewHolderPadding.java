package com.evvovel.common.adapter.holder;

import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.common.adapter.model.AdapterDataPadding;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

/**
 * Empty view sized on each bind: the padding is the width of a horizontal row, the height of a
 * vertical one. A vertical row fills the width; a horizontal one has no height, so a list sized
 * to its content takes the height of its other rows.
 */
public class ViewHolderPadding extends ViewHolder {

    public ViewHolderPadding(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(AdapterDataGenericElement element, HomeAdapter adapter) {
        super.bind(element, adapter);
        if (element instanceof AdapterDataPadding) {
            AdapterDataPadding data = (AdapterDataPadding) element;
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, data.getValue().floatValue(), itemView.getResources().getDisplayMetrics());
            RecyclerView.LayoutParams params = data.isHorizontal()
                    ? new RecyclerView.LayoutParams(size, 0)
                    : new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, size);
            itemView.setLayoutParams(params);
        }
    }
}
