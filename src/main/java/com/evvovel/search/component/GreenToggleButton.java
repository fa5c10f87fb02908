/*
 * Shows a StateButtonValue as a toggle: the title fills an inflated label, clicks go to the
 * value's listener, and the value's Boolean LiveData picks the background and text color. setValue
 * detaches the old value's observer before update attaches it to the new one, so the view follows
 * one state at a time.
 */
package com.evvovel.search.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.evvovel.common.kb.FontKb;
import com.evvovel.common.kb.StaticCache;
import com.evvovel.search.R;
import com.evvovel.search.databinding.UalaSearchComponentGreenToggleButtonBinding;

public class GreenToggleButton extends RelativeLayout {

    private final UalaSearchComponentGreenToggleButtonBinding binding;
    private StateButtonValue value;
    /**
     * A single observer instance, so the same object can be removed from the old LiveData in
     * setValue and added to the new one in update.
     */
    private final Observer<Boolean> stateObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            setState(aBoolean);
        }
    };

    public GreenToggleButton(Context context) {
        this(context, null);
    }

    public GreenToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToParent true makes the layout's root a child of this view, so
        // binding.container is that child, not this view.
        binding = UalaSearchComponentGreenToggleButtonBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
        // value is still null here, so this call returns at once; content appears only after
        // setValue.
        update();
    }

    public StateButtonValue getValue() {
        return value;
    }

    public void setValue(StateButtonValue value) {
        // Removing the observer first keeps an old LiveData from repainting this view after it
        // shows another value. Passing null only detaches; the title, listener and colors already
        // shown stay.
        if (this.value != null) {
            this.value.getState().removeObserver(stateObserver);
        }
        this.value = value;
        update();
    }

    private void update() {
        if (value == null) {
            return;
        }

        binding.text.setText(value.getTitle());
        binding.text.setTextColor(StaticCache.getInstance(getContext()).uala_black);
        binding.text.setTypeface(FontKb.getInstance().RegularFont());
        binding.container.setOnClickListener(value.getOnClickListener());
        // Painting directly before observing matters because LiveData delivers only to observers
        // whose owner is at least started; until then the view would keep its default look.
        setState(value.getState().getValue());
        // The observer is tied to the value's lifecycle owner, so LiveData drops it when that
        // owner is destroyed.
        value.getState().observe(value.getLifecycleOwner(), stateObserver);
    }

    private void setState(Boolean aBoolean) {
        // A null state counts as false and shows the outline style.
        if (aBoolean != null && aBoolean) {
            binding.text.setTextColor(StaticCache.getInstance(getContext()).white);
            binding.container.setBackgroundResource(R.drawable.uala_search_tag_selected_fill);
        } else {
            binding.text.setTextColor(StaticCache.getInstance(getContext()).uala_black);
            binding.container.setBackgroundResource(R.drawable.uala_search_tag_outline);
        }
    }
}
