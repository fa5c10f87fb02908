/*
 * Larger keyword chip with two looks, the normal layout or a compact one. Text and look come
 * either from constructor arguments or from XML attributes and are applied once, when the view is
 * built.
 */
package com.evvovel.appandroid.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovel.appandroid.R;

public class SingleSearchKeywordComponentBig extends LinearLayout {

    private String mText = "";
    /**
     * True picks the normal big layout, false the compact one.
     */
    private boolean mNormal = true;

    private TextView textView;

    public SingleSearchKeywordComponentBig(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControl(context, attrs);
    }

    public SingleSearchKeywordComponentBig(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initControl(context, attrs);
    }

    public SingleSearchKeywordComponentBig(Context context, String text, boolean normal) {
        super(context);
        mText = text;
        mNormal = normal;
        initControl(context, null);
    }

    /**
     * Attributes are read by position in the styleable array: index 1 holds the text and index 0 a
     * theme number, where any nonzero value selects the compact layout.
     */
    private void initControl(Context context, AttributeSet attrs) {
        TypedArray a = null;
        if (attrs != null) {
            a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.SingleSearchKeywordComponentBig,
                    0, 0);

            // Without a text attribute, getString yields null, which replaces the empty default.
            mText = a.getString(1);
            
            int theme = a.getInt(0, 0);
            if (theme != 0) {
                mNormal = false;
            }
        }

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(mNormal ? R.layout.component_single_search_keyword_big : R.layout.component_single_search_keyword_big_small, this);

        // Both layouts are searched with the same id, so each must define it.
        textView = findViewById(R.id.component_single_search_keyword_big_text);
        textView.setText(mText);

        // The TypedArray is recycled only when it was obtained, and only after its values have
        // been read.
        if (a != null) {
            a.recycle();
        }
    }

}
