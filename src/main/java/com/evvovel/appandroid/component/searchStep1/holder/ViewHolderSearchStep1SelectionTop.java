/*
 * Binds the top selection row the same way as a plain one but with a bold, upper-cased label: a
 * tap writes this row's option into its MutableLiveData, and an observer on that LiveData, owned
 * by this holder's lifecycle, colors the label black when the value equals the option and grey
 * otherwise.
 */
package com.evvovel.appandroid.component.searchStep1.holder;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.searchStep1.SearchStep1Type;
import com.evvovel.appandroid.component.searchStep1.model.ADSearchStep1SelectionTop;
import com.evvovel.common.kb.FontKb;
import com.evvovel.common.kb.StaticCache;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolderWithLifecycle;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderSearchStep1SelectionTop extends ViewHolderWithLifecycle {

    private final TextView textView;

    public ViewHolderSearchStep1SelectionTop(View itemView) {
        super(itemView);
        this.textView = itemView.findViewById(R.id.text);
    }

    @Override
    public void bind(AdapterDataGenericElement element, HomeAdapter adapterInt) {
        super.bind(element, adapterInt);
        if(element instanceof ADSearchStep1SelectionTop) {
            ADSearchStep1SelectionTop item = (ADSearchStep1SelectionTop) element;
            // Only the displayed copy is upper-cased, using the default locale; the text held in
            // the data stays as given.
            textView.setText(item.getValue().getText().toUpperCase());
            textView.setTypeface(FontKb.getInstance().BoldFont());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.getValue().getSelected().setValue(item.getValue().getSelection());
                }
            });

            item.getValue().getSelected().observe(this, new Observer<SearchStep1Type>() {
                @Override
                public void onChanged(SearchStep1Type searchStep1Type) {
                    // Example: with this row's option A, a tap elsewhere setting B makes the check
                    // fail and turns this label grey; tapping here sets A and turns it black.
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
