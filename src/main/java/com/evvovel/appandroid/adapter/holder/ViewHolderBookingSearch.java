/*
 * Booking search input row: looks up the edit field and close button, and attaches the given text
 * watcher to the edit field once. editText and adapterDataTextWatcher are fields inherited from
 * AbstractViewHolderEdit, assigned here rather than declared.
 */
package com.evvovel.appandroid.adapter.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.utils.AdapterDataTextWatcher;

public class ViewHolderBookingSearch extends AbstractViewHolderEdit {
    private final View mView;
    public final RelativeLayout close;

    public ViewHolderBookingSearch(final View view, final AdapterDataTextWatcher adapterDataTextWatcher) {
        super(view);
        mView = view;
        editText = view.findViewById(R.id.row_booking_search_editable);
        this.adapterDataTextWatcher = adapterDataTextWatcher;
        // Must follow the editText assignment, otherwise the listener is added to a null field and
        // throws NullPointerException; the watcher stays attached for the holder's life.
        editText.addTextChangedListener(adapterDataTextWatcher);
        close = view.findViewById(R.id.row_booking_search_close_button);
    }
}
