/*
 * Renders one month label of the horizontal calendar from an ADMonth element. bind draws the label
 * from the current selected date and sets the click listener. It also observes the selected
 * LiveData with the holder as lifecycle owner, so every change restyles the label through
 * setValue. The label is the month name with a capital first letter: black in the regular font
 * when highlighted, grey in the light font otherwise.
 */
package com.evvovel.appandroid.component.horizontalCalendar.holder;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.horizontalCalendar.data.ADMonthValue;
import com.evvovel.appandroid.component.horizontalCalendar.model.ADMonth;
import com.evvovel.common.kb.FontKb;
import com.evvovel.common.kb.StaticCache;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolderWithLifecycle;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;

public class ViewHolderMonth extends ViewHolderWithLifecycle {

    /**
     * Full month name in the default locale, used both as the label and as the key matched against
     * the selection.
     */
    private FastDateFormat df = FastDateFormat.getInstance("MMMMM");
    private final TextView textView;

    public ViewHolderMonth(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.text);
    }

    @Override
    public void bind(AdapterDataGenericElement element, HomeAdapter adapter) {
        super.bind(element, adapter);

        if(element instanceof ADMonth){
            ADMonth item = (ADMonth) element;

            setValue(item.getValue().isFirst(),item.getValue().getDate(),item.getValue().getSelected().getValue());
            itemView.setOnClickListener(item.getValue().getOnClickListener());
            item.getValue().getSelected().observe(this, new Observer<Date>() {
                @Override
                public void onChanged(Date date) {
                    setValue(item.getValue().isFirst(),item.getValue().getDate(),date);
                }
            });
        }
    }

    private void setValue(Boolean isFirst, Date date, Date selected) {
        textView.setText(capitalizeFirstLetter(df.format(date)));
        // With nothing selected, only the entry flagged isFirst is highlighted.
        if(selected == null){
            if(isFirst){
                textView.setTypeface(FontKb.getInstance().RegularFont());
                textView.setTextColor(StaticCache.getInstance(mContext).uala_black);
            }else{
                textView.setTypeface(FontKb.getInstance().LightFont());
                textView.setTextColor(StaticCache.getInstance(mContext).uala_grey);
            }
        }else{
            // Only month names are compared, ignoring case, so a selected date in March of any
            // year highlights every March entry.
            if(selected != null && df.format(date).equalsIgnoreCase(df.format(selected))){
                textView.setTypeface(FontKb.getInstance().RegularFont());
                textView.setTextColor(StaticCache.getInstance(mContext).uala_black);
            }else{
                textView.setTypeface(FontKb.getInstance().LightFont());
                textView.setTextColor(StaticCache.getInstance(mContext).uala_grey);
            }
        }
    }

    /**
     * Same first-letter capitalisation as the day cell; null or empty text is returned as is.
     */
    private String capitalizeFirstLetter(String text) {
        if (text != null && text.length() != 0) {
            return text.substring(0, 1).toUpperCase() + text.substring(1);
        } else {
            return text;
        }
    }
}
