/*
 * Smaller variant of the green toggle that binds a StateButtonValue the same way: title, click
 * listener, and a LiveData observer scoped to the value's lifecycle owner. It uses 16sp text and
 * clears the background entirely when unselected. When the value is a ColorStateButtonValue, the
 * text color follows the state: black while selected and the value's default color otherwise.
 * Plain values keep black text in both states.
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

public class LittleGreenToggleButton extends RelativeLayout {
    private View container;
    private TextView textView;

    private StateButtonValue value;
    private Observer<Boolean> stateObserver;

    public LittleGreenToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControl(context);
    }

    private void initControl(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.component_little_green_toggle_button, this);

        container = findViewById(R.id.component_little_green_toggle_button_container);
        textView = findViewById(R.id.component_little_green_toggle_button_text);

        update();
    }

    public StateButtonValue getValue() {
        return value;
    }

    public void setValue(StateButtonValue value) {
        // Detaches the previous value's observer first so only the newly bound LiveData drives
        // this view.
        if(this.value != null && stateObserver != null)
            this.value.getState().removeObserver(stateObserver);
        this.value = value;
        this.update();
    }

    private void update() {
        if(this.value == null)
            return;

        textView.setText(this.value.getTitle());
        // This initial color is overwritten for colored values by the setState call below, so the
        // state decides the final color.
        if(this.value instanceof ColorStateButtonValue) {
            textView.setTextColor(((ColorStateButtonValue)this.value).getDefaultColor());
        }
        else {
            textView.setTextColor(StaticCache.getInstance(getContext()).uala_black);
        }
        textView.setTextSize(16);

        container.setOnClickListener(this.value.getOnClickListener());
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
        // Null is treated as unselected. When selected, colored values switch to black text on the
        // light green background.
        if(selected != null && selected){
            if(this.value instanceof ColorStateButtonValue) {
                textView.setTextColor(StaticCache.getInstance(getContext()).uala_black);
            }
            textView.setTypeface(FontKb.getInstance().MediumFont());
            container.setBackgroundResource(R.drawable.rounded_button_light_green);
        }
        else{
            if(this.value instanceof ColorStateButtonValue) {
                textView.setTextColor(((ColorStateButtonValue)this.value).getDefaultColor());
            }
            textView.setTypeface(FontKb.getInstance().LightFont());
            // Resource id 0 removes the background, so an unselected button shows no drawable
            // instead of the grey one GreenToggleButton uses.
            container.setBackgroundResource(0);
        }
    }
}
