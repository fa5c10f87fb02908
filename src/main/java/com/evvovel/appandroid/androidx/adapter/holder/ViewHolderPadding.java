/*
 * Sizes a spacer row from an AdapterDataPadding item. It sets the background and gives the
 * container either a fixed width or a fixed height, in pixels or converted from dp, while the
 * other dimension keeps its default.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataPadding;

import it.matteocorradin.tsupportlibrary.SizeUtils;
import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

/**
 * This viewholder contains a horizontal or vertical padding
 */
public class ViewHolderPadding extends ViewHolder {

    public final LinearLayout container;

    public ViewHolderPadding(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.row_padding_container);
    }

    @Override
    public void bind(AdapterDataGenericElement item, HomeAdapter adapter) {
        super.bind(item, adapter);

        if (item instanceof AdapterDataPadding) {
            AdapterDataPadding data = (AdapterDataPadding) item;
            //Init
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            //SetColor
            container.setBackgroundResource(data.getBackground());

            //Base params
            if (data.isHorizontal()) {
                // Horizontal padding replaces the MATCH_PARENT width; unscaled values go through
                // intValue, which drops any fraction, so 12.7 becomes 12 pixels.
                params.width = data.isScaled() ? (int) SizeUtils.dipToPixels(mContext, data.getValue()) : data.getValue().intValue();
            } else {
                // Vertical padding replaces the WRAP_CONTENT height; because new params are built
                // on each bind, a recycled row keeps no size from its previous item.
                params.height = data.isScaled() ? (int) SizeUtils.dipToPixels(mContext, data.getValue()) : data.getValue().intValue();
            }
            container.setLayoutParams(params);
        }
    }
}
