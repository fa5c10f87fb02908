/*
 * Binds a time-option row to a green toggle button and keeps its on/off state in step with the
 * shared selected label. A click posts this row's title into the element's selected LiveData. The
 * holder observes that LiveData, with itself as lifecycle owner, and turns every change into true
 * or false on buttonState. The button is handed buttonState to render it. So tapping one row
 * updates the rows that observe the same LiveData.
 */
package com.evvovel.appandroid.component.searchTime.holder;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.button.LittleGreenToggleButton;
import com.evvovel.appandroid.component.button.StateButtonValue;
import com.evvovel.appandroid.component.searchTime.data.ADTimeValue;
import com.evvovel.appandroid.component.searchTime.model.ADTime;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolderWithLifecycle;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

public class ViewHolderTime extends ViewHolderWithLifecycle {

    /**
     * Per-holder state given to the button along with this holder; only the observer below writes
     * it.
     */
    private MutableLiveData<Boolean> buttonState = new MutableLiveData<>();
    private final LittleGreenToggleButton button;

    public ViewHolderTime(View itemView) {
        super(itemView);
        button = itemView.findViewById(R.id.row_component_search_time_row_button);
    }

    @Override
    public void bind(AdapterDataGenericElement element, HomeAdapter adapter) {
        super.bind(element, adapter);
        // Elements of any other type get only the base binding and leave the button untouched.
        if (element instanceof ADTime) {
            ADTime item = (ADTime) element;

            // postValue defers delivery to the main thread, so the observer sees the new title
            // after this click handler returns.
            button.setValue(new StateButtonValue(item.getValue().getTitle(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ADTimeValue) item.getValue()).getSelected().postValue(((ADTimeValue) item.getValue()).getTitle());
                }
            }, buttonState, this));

            ((ADTimeValue) item.getValue()).getSelected().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    // Comparison ignores case, so title "Morning" with selected "morning" turns
                    // the button on; a null selection never matches and turns it off.
                    if (((ADTimeValue) item.getValue()).getTitle().equalsIgnoreCase(s)) {
                        buttonState.postValue(true);
                    } else {
                        buttonState.postValue(false);
                    }
                }
            });
        }
    }
}
