/*
 * Shows the String carried by an AdapterDataSmallTitle in a single TextView. For any other data
 * type bind leaves the text untouched, so a recycled holder keeps its previous title.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataSmallTitle;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderSmallTitle extends ViewHolder {

    public final TextView text;

    public ViewHolderSmallTitle(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.row_small_title_title);
    }

    @Override
    public void bind(AdapterDataGenericElement data, HomeAdapter adapter) {
        super.bind(data, adapter);
        if(data instanceof AdapterDataSmallTitle){
            AdapterDataSmallTitle item = (AdapterDataSmallTitle) data;
            text.setText(item.getValue());
        }
    }
}
