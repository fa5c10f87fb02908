/*
 * Custom toggle view that inflates its own layout and renders a StateButtonValue: the title, the
 * click listener on the container, and a selected or unselected look driven by the value's Boolean
 * LiveData. setValue detaches the observer from the previous value before binding the new one.
 * update then registers a fresh observer tied to the value's lifecycle owner, so later state
 * changes restyle the button.
 */
package com.evvovel.appandroid.component.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evvovel.appandroid.R;
import com.evvovel.common.kb.FontKb;
import com.evvovel.common.kb.StaticCache;

public class GreenToggleButton extends RelativeLayout {

    private View container;
    private TextView textView;

    private StateButtonValue value;
    private Observer<Boolean> stateObserver;

    public GreenToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControl(context);
    }

    private void initControl(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.component_green_toggle_button, this);

        container = findViewById(R.id.component_green_toggle_button_container);
        textView = findViewById(R.id.component_green_toggle_button_text);

        // At construction the value is still null, so update returns at once and nothing is bound
        // until setValue is called.
        update();
    }

    public StateButtonValue getValue() {
        return value;
    }

    public void setValue(StateButtonValue value) {
        // Removing the old observer stops a replaced value's LiveData from restyling this view.
        // Passing null detaches the observer but leaves the last look on screen.
        if(this.value != null && stateObserver != null)
            this.value.getState().removeObserver(stateObserver);
        this.value = value;
        this.update();
    }

    private void update()
    {
        if(this.value == null)
            return;

        textView.setText(this.value.getTitle());
        textView.setTextColor(StaticCache.getInstance(getContext()).uala_black);
        textView.setTextSize(18);

        container.setOnClickListener(this.value.getOnClickListener());
        // Applies the current state right away. observe may deliver the same value again once the
        // owner is active, which only repeats the same styling.
        this.setState(this.value.getState().getValue());
        stateObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                setState(aBoolean);
            }
        };
        this.value.getState().observe(this.value.getLifecycleOwner(), stateObserver);
    }

    private void setState(Boolean selected)
    {
        // A null state counts as unselected: grey background and light font.
        if(selected != null && selected){
            textView.setTypeface(FontKb.getInstance().MediumFont());
            container.setBackgroundResource(R.drawable.rounded_button_light_green);
        }
        else{
            textView.setTypeface(FontKb.getInstance().LightFont());
            container.setBackgroundResource(R.drawable.rounded_button_grey);
        }
    }
}
