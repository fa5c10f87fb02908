/*
 * Binds a plain selection row: the option's label in semibold, a tap that writes the option into
 * the row's MutableLiveData, and an observer on that LiveData that paints the label black when the
 * current value is this row's option and grey otherwise. The observer is registered with this
 * holder as lifecycle owner, so updates arrive only while its lifecycle is active.
 */
package com.evvovel.appandroid.component.searchStep1.holder;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.searchStep1.SearchStep1Type;
import com.evvovel.appandroid.component.searchStep1.model.ADSearchStep1Selection;
import com.evvovel.common.kb.FontKb;
import com.evvovel.common.kb.StaticCache;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolderWithLifecycle;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderSearchStep1Selection extends ViewHolderWithLifecycle {

    private final TextView textView;

    public ViewHolderSearchStep1Selection(View itemView) {
        super(itemView);
        this.textView = itemView.findViewById(R.id.text);
    }

    @Override
    public void bind(AdapterDataGenericElement element, HomeAdapter adapterInt) {
        super.bind(element, adapterInt);
        // Any other element type is ignored, leaving the row as previously bound.
        if(element instanceof ADSearchStep1Selection) {
            ADSearchStep1Selection item = (ADSearchStep1Selection) element;
            textView.setText(item.getValue().getText());
            textView.setTypeface(FontKb.getInstance().SemiboldFont());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With several rows built on the same MutableLiveData, this one write notifies
                    // all of them, so each recolors against the new value.
                    item.getValue().getSelected().setValue(item.getValue().getSelection());
                }
            });

            item.getValue().getSelected().observe(this, new Observer<SearchStep1Type>() {
                @Override
                public void onChanged(SearchStep1Type searchStep1Type) {
                    if(searchStep1Type==item.getValue().getSelection()) {
                        textView.setTextColor(StaticCache.getInstance(mContext).uala_black);
                    } else {
                        textView.setTextColor(StaticCache.getInstance(mContext).uala_grey);
                    }

                }
            });
        }
    }
}
