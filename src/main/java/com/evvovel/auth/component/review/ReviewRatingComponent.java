/*
 * Rebuilds all its children on each setAppointments call: for every appointment a name label, then
 * a row of five star ImageViews whose click listeners capture that appointment and that star's
 * rating. A tap repaints only its own row and reports the rating to the delegate. It does not
 * change the Appointment object, so a later setAppointments shows whatever rating the appointments
 * carry by then.
 */
package com.evvovel.auth.component.review;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovel.appandroid.R;
import com.evvovel.common.kb.FontKb;
import com.evvovel.common.kb.StaticCache;
import com.evvovel.common.model.appointments.Appointment;

import it.matteocorradin.tsupportlibrary.SizeUtils;

import java.util.List;

/**
 * Lets the user rate appointments: one line per appointment with its treatment name and five
 * stars, filled up to the rating given. Tapping a star sets that rating and tells the delegate.
 */
public class ReviewRatingComponent extends LinearLayout {
    /**
     * The stars' ids, from one star to five.
     */
    private static final int[] STARS = {R.id.review_star_1, R.id.review_star_2, R.id.review_star_3, R.id.review_star_4, R.id.review_star_5};

    /**
     * Called with the appointment of the tapped row and a rating from 1 to 5.
     */
    public interface ReviewRatingComponentDelegate {
        void rating(Appointment appointment, int rating);
    }

    private ReviewRatingComponentDelegate delegate;

    public ReviewRatingComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAppointments(List<Appointment> appointments) {
        // Old rows are dropped first, so a second call replaces the content rather than appending;
        // a null list leaves the component empty.
        removeAllViews();
        if (appointments == null) {
            return;
        }
        for (Appointment appointment : appointments) {
            TextView name = new TextView(getContext());
            // Without data or a treatment the label is still added, only empty, so every star row
            // keeps a label above it.
            if (appointment.getData() != null && appointment.getData().getStaffMemberTreatment() != null) {
                name.setText(appointment.getData().getStaffMemberTreatment().getName());
            }
            name.setTypeface(FontKb.getInstance().MediumFont());
            name.setTextColor(StaticCache.getInstance(getContext()).uala_black);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            addView(name);
            addView(stars(appointment));
        }
    }

    private LinearLayout stars(final Appointment appointment) {
        final LinearLayout row = new LinearLayout(getContext());
        int size = SizeUtils.dipToPixelsInt(getContext(), 32);
        for (int i = 0; i < STARS.length; i++) {
            // A final copy of the loop index, so each listener keeps its own value: the third star
            // (i = 2) reports rating 3.
            final int rating = i + 1;
            ImageView star = new ImageView(getContext());
            // Star i takes the id at index i of STARS.
            star.setId(STARS[i]);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    fill(row, rating);
                    if (delegate != null) {
                        delegate.rating(appointment, rating);
                    }
                }
            });
            row.addView(star, new LayoutParams(size, size));
        }
        // The row starts from the stored rating, with null treated as 0 so all stars start empty.
        fill(row, appointment.getRating() != null ? appointment.getRating() : 0);
        return row;
    }

    /**
     * Stars before index rating are full and the rest empty: rating 3 fills indices 0, 1 and 2 and
     * empties 3 and 4. A rating above five fills all, and zero or less fills none.
     */
    private static void fill(LinearLayout row, int rating) {
        for (int i = 0; i < row.getChildCount(); i++) {
            ((ImageView) row.getChildAt(i)).setImageResource(i < rating ? R.drawable.star_green_full : R.drawable.star_green_empty);
        }
    }

    public void setDelegate(ReviewRatingComponentDelegate delegate) {
        this.delegate = delegate;
    }
}
