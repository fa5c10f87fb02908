/*
 * Styles a separator row with a light font and grey text; it has no click handling and observes
 * nothing, and extends the plain ViewHolder rather than ViewHolderWithLifecycle.
 */
package com.evvovel.appandroid.component.searchStep1.holder;

import android.view.View;
import android.widget.TextView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.searchStep1.model.ADSearchStep1Separator;
import com.evvovel.common.kb.FontKb;
import com.evvovel.common.kb.StaticCache;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderSearchStep1Separator extends ViewHolder {

    private final TextView textView;

    public ViewHolderSearchStep1Separator(View itemView) {
        super(itemView);
        this.textView = itemView.findViewById(R.id.text);
    }

    @Override
    public void bind(AdapterDataGenericElement element, HomeAdapter adapterInt) {
        super.bind(element, adapterInt);
        // The element is only type-checked: a separator carries no value, so bind never sets the
        // text and the row shows what its layout holds.
        if (element instanceof ADSearchStep1Separator) {
            ADSearchStep1Separator item = (ADSearchStep1Separator) element;
            textView.setTypeface(FontKb.getInstance().LightFont());
            textView.setTextColor(StaticCache.getInstance(mContext).uala_grey);
        }
    }


}
