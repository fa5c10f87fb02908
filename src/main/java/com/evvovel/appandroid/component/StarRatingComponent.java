/*
 * Five-star rating bar. The initial rating comes from an XML attribute, the stars are found in an
 * inflated layout, and setValue redraws them later. Each star shows a full or empty green image
 * depending on its position compared with the value.
 */
package com.evvovel.appandroid.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvovel.appandroid.R;

import java.util.ArrayList;
import java.util.List;

public class StarRatingComponent extends LinearLayout {

    private ImageView one;
    private ImageView two;
    private ImageView three;
    private ImageView four;
    private ImageView five;

    public StarRatingComponent(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.StarRatingComponent,
                0, 0);

        // Index 0 of the styleable array is the rating, defaulting to 0.
        int value = a.getInt(0, 0);

        // Inflation must come first, because updateComponent uses the star fields it fills.
        initControl(context);
        updateComponent(value);

        a.recycle();
    }

    private void initControl(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.component_star_rating, this);

        one = findViewById(R.id.one);
        two = findViewById(R.id.two);
        three = findViewById(R.id.three);
        four = findViewById(R.id.four);
        five = findViewById(R.id.five);
    }

    private void updateComponent(int value) {
        // The ordered list makes the loop index match the star's position.
        List<ImageView> toUpdate = new ArrayList<ImageView>() {{
            add(one);
            add(two);
            add(three);
            add(four);
            add(five);
        }};

        for (int i = 0; i < toUpdate.size(); i++) {
            boolean full = false;
            // The first value stars are full: value 3 fills stars one to three, 0 or a negative
            // value leaves all empty, and 5 or more fills all.
            if (i < value) {
                full = true;
            }
            setStar(toUpdate.get(i), full);
        }
    }

    private void setStar(ImageView imageView, boolean full) {
        int resourceReference = full ? R.drawable.star_green_full : R.drawable.star_green_empty;
        imageView.setImageResource(resourceReference);
    }

    /**
     * Redraws all five stars with the same rule; callable any time after construction.
     */
    public void setValue(int value) {
        updateComponent(value);
    }

}
