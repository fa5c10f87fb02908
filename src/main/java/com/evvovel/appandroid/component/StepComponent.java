/*
 * Three-segment step indicator that recolors the segments of an inflated layout from a step
 * number, given by an XML attribute or by setStep. Exactly one segment is green; segments before
 * it are light green, and those after it use the ice background.
 */
package com.evvovel.appandroid.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evvovel.appandroid.R;

public class StepComponent extends LinearLayout {

    private FrameLayout step_1;
    private FrameLayout step_2;
    private FrameLayout step_3;

    public StepComponent(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.StepComponent,
                0, 0);

        // Index 0 of the styleable array is the step, defaulting to 0.
        int step = a.getInt(0, 0);

        // The segments must be inflated and found before updateComponent colors them.
        initControl(context);
        updateComponent(step);

        a.recycle();
    }

    private void initControl(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.component_step, this);

        step_1 = findViewById(R.id.step_1);
        step_2 = findViewById(R.id.step_2);
        step_3 = findViewById(R.id.step_3);
    }

    private void updateComponent(final int step) {
        // Step 1 puts green on the second segment and step 2 on the third; any other value,
        // including 0, 3 or a negative, puts it on the first.
        switch (step) {
            case 1:
                step_1.setBackgroundResource(R.drawable.step_light_green_background);
                step_2.setBackgroundResource(R.drawable.step_green_background);
                step_3.setBackgroundResource(R.drawable.step_ice_background);
                break;

            case 2:
                step_1.setBackgroundResource(R.drawable.step_light_green_background);
                step_2.setBackgroundResource(R.drawable.step_light_green_background);
                step_3.setBackgroundResource(R.drawable.step_green_background);
                break;

            default:
                step_1.setBackgroundResource(R.drawable.step_green_background);
                step_2.setBackgroundResource(R.drawable.step_ice_background);
                step_3.setBackgroundResource(R.drawable.step_ice_background);
        }
    }

    /**
     * Public entry that recolors the segments with the same rules as construction.
     */
    public void setStep(int step) {
        updateComponent(step);
    }

}
