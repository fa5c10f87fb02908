/*
 * Single keyword chip that inflates one of three layouts, chosen by size, into itself and writes
 * its text into that layout's text view.
 */
package com.evvovel.appandroid.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovel.appandroid.R;

public class SingleSearchKeywordComponent extends LinearLayout {

    private String mText = "";

    private SearchKeywordComponent.KeywordSize mSize;

    /**
     * Instances built from XML have empty text and always use the small size.
     */
    public SingleSearchKeywordComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSize = SearchKeywordComponent.KeywordSize.small;
        initControl(context);
    }

    public SingleSearchKeywordComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mSize = SearchKeywordComponent.KeywordSize.small;
        initControl(context);
    }

    public SingleSearchKeywordComponent(Context context, String text, SearchKeywordComponent.KeywordSize size) {
        super(context);
        // This default is overwritten two lines below; the field must be set before initControl,
        // which reads it.
        mSize = SearchKeywordComponent.KeywordSize.small;
        mText = text;
        mSize = size;
        initControl(context);
    }

    private void initControl(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Big and small map to their own layouts; any other value, mid or null, falls through to
        // the mid layout.
        int res = (mSize == SearchKeywordComponent.KeywordSize.big ? R.layout.component_single_search_keyword_big : (mSize == SearchKeywordComponent.KeywordSize.small ? R.layout.component_single_search_keyword : R.layout.component_single_search_keyword_mid));
        inflater.inflate(res, this);

        // The text id is chosen with the same rule as the layout, because each layout has its own
        // id; a mismatch would make findViewById return null and setText throw.
        int tv = (mSize == SearchKeywordComponent.KeywordSize.big ? R.id.component_single_search_keyword_big_text : (mSize == SearchKeywordComponent.KeywordSize.small ? R.id.component_single_search_keyword_text : R.id.component_single_search_keyword_mid_text));

        TextView textView = findViewById(tv);
        textView.setText(mText);
    }

}
