/*
 * Keeps the parent's strip, adapter and three-row list and changes only the element built for each
 * of the two choices; the separator stays the parent's.
 */
package com.evvovel.appandroid.component.searchStep1;

import android.content.Context;
import android.util.AttributeSet;

import com.evvovel.appandroid.component.searchStep1.data.ADSearchStep1SelectionData;
import com.evvovel.appandroid.component.searchStep1.model.ADSearchStep1SelectionTop;

import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

/**
 * Variant of SearchStep1TypeComponent for the collapsed top bar, with upper case bold choices.
 */
public class SearchStep1TypeTopComponent extends SearchStep1TypeComponent {

    public SearchStep1TypeTopComponent(Context context) {
        super(context);
    }

    public SearchStep1TypeTopComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The parent's setSelection calls this twice, once for each choice.
     */
    @Override
    protected AdapterDataGenericElement choice(ADSearchStep1SelectionData data) {
        return new ADSearchStep1SelectionTop(data);
    }
}
