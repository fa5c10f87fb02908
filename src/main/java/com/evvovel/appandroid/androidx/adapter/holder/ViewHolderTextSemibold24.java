/*
 * Displays the String of an AdapterDataTextSemibold24 in one TextView looked up at construction.
 * Text is set only when the data is of that type; otherwise the view keeps what an earlier bind
 * wrote. There are no observers or listeners, so any change needs a fresh bind.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataTextSemibold24;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderTextSemibold24 extends ViewHolder {

    public final TextView text;

    public ViewHolderTextSemibold24(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.row_text_semibold_24);
    }

    @Override
    public void bind(AdapterDataGenericElement data, HomeAdapter adapter) {
        super.bind(data, adapter);
        if(data instanceof AdapterDataTextSemibold24){
            AdapterDataTextSemibold24 item = (AdapterDataTextSemibold24) data;
            text.setText(item.getValue());
        }
    }
}
