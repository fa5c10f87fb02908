/*
 * Shows one location search result: the formatted name, with the character ranges from the range
 * list set in bold, and the item's click listener on the whole row. A null range list leaves the
 * name as plain text.
 */
package com.evvovel.appandroid.androidx.adapter.holder;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.androidx.adapter.model.AdapterDataSearchItemLocation;
import com.evvovel.appandroid.data.utils.Range;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

import java.util.List;

public class ViewHolderSearchItemLocation extends ViewHolder {

    private final TextView text;

    public ViewHolderSearchItemLocation(View itemView) {
        super(itemView);
        text=itemView.findViewById(R.id.row_search_item_text);
    }

    @Override
    public void bind(AdapterDataGenericElement elementData, HomeAdapter homeAdapter) {
        super.bind(elementData, homeAdapter);
        if(elementData instanceof AdapterDataSearchItemLocation){
            AdapterDataSearchItemLocation ad=(AdapterDataSearchItemLocation)elementData;

            List<Range> rangeList=ad.getValue().getRangeList();

            // Each range is applied as start inclusive and end exclusive, so for the name "abcdef"
            // a range from 1 to 3 bolds "bc". SpannableStringBuilder throws if a range falls
            // outside the name's length.
            SpannableStringBuilder builder = new SpannableStringBuilder(ad.getValue().getAvailableAreasCallResult().getFormattedName());
            if(rangeList!=null){
                for(Range r : rangeList){
                    builder.setSpan(new StyleSpan(Typeface.BOLD),
                            r.getStart(),
                            r.getEnd(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            text.setText(builder);

            // Set on every bind, replacing whatever listener the recycled row had before.
            itemView.setOnClickListener(ad.getClickListener());
        }
    }
}
