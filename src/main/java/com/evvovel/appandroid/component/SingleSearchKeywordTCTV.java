/*
 * Token input for treatment results. Each chosen result shows as an inflated chip with its name,
 * duplicates and collapsing are turned off, and tapping a chip deletes it. A pre-IME key hook
 * drops focus on back and forwards the event to an optional listener. Helpers read or delete the
 * text still being typed.
 */
package com.evvovel.appandroid.component;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.utils.StaticCache;
import com.evvovel.appandroid.utils.tokenautocomplete.TokenCompleteTextView;
import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;

public class SingleSearchKeywordTCTV extends TokenCompleteTextView<TreatmentsCallResult> {

    private onKeyPreIme onKeyPreImeListener = null;

    public interface onKeyPreIme {
        boolean onKeyPreIme(int keyCode, KeyEvent event);
    }

    public SingleSearchKeywordTCTV(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps its own context reference, which getViewForObject uses to inflate chips.
        this.context = context;
        allowCollapse(false);
        allowDuplicates(false);
        setTokenClickStyle(TokenClickStyle.Delete);
        setTypeface(StaticCache.getInstance(context).SFUILight);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back clears focus before the listener runs and before the superclass handles the key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            clearFocus();
        }

        // The listener's return value is ignored; the result always comes from the superclass.
        if (onKeyPreImeListener != null) {
            onKeyPreImeListener.onKeyPreIme(keyCode, event);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Holds one listener; a later call replaces it and null removes it.
     */
    public void setOnKeyPreIme(onKeyPreIme listener) {
        this.onKeyPreImeListener = listener;
    }

    public void deleteText() {
        Editable editable = getText();
        // Cuts the in-progress completion text off the end of the editable, so it relies on that
        // text being at the end. Example: with "abc xy" and completion "xy", it replaces 4 to 6
        // and leaves "abc ".
        editable.replace(editable.length() - currentCompletionText().length(), editable.length(), "");
    }

    public String getCurrentCompletionText() {
        return currentCompletionText();
    }

    @Override
    protected View getViewForObject(TreatmentsCallResult tag) {
        LayoutInflater l = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is passed only for layout params; attachToRoot false leaves attaching the
        // chip to the caller.
        final RelativeLayout view = (RelativeLayout) l.inflate(R.layout.component_single_search_keyword_big_delete, (ViewGroup) getParent(), false);
        ((TextView) view.findViewById(R.id.component_single_search_keyword_big_delete_text)).setText(tag.getName());
        return view;
    }

    @Override
    protected TreatmentsCallResult defaultObject(String completionText) {
        // Returns null for any typed text, so no object is made from free text here.
        return null;
    }

    private Context context;

}
