/*
 * Holds what one selectable search row needs: its label, the option it stands for, and a
 * MutableLiveData of the current choice, which the row's holder writes on tap and observes to pick
 * the label color.
 */
package com.evvovel.appandroid.component.searchStep1.data;

import androidx.lifecycle.MutableLiveData;

import com.evvovel.appandroid.component.searchStep1.SearchStep1Type;

public class ADSearchStep1SelectionData {

    private final MutableLiveData<SearchStep1Type> selected;
    private final String text;
    private final SearchStep1Type selection;

    public ADSearchStep1SelectionData(MutableLiveData<SearchStep1Type> selected, String text, SearchStep1Type selection) {
        this.selected = selected;
        this.text = text;
        this.selection = selection;
    }

    public MutableLiveData<SearchStep1Type> getSelected() {
        return selected;
    }

    public String getText() {
        return text;
    }

    public SearchStep1Type getSelection() {
        return selection;
    }
}
