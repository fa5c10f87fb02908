/*
 * Builds its two child views in code when inflated from XML: a multi-line text field stacked above
 * a confirm label. The booking and the delegate are set separately, through setAppointmentsResult
 * and setDelegate. A tap on confirm reads both as they are at that moment, together with the
 * current text.
 */
package com.evvovel.booking.component.review;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovel.appandroid.R;
import com.evvovel.common.kb.FontKb;
import com.evvovel.common.kb.StaticCache;
import com.evvovel.common.model.appointments.AppointmentsResult;

import it.matteocorradin.tsupportlibrary.SizeUtils;

/**
 * Lets the user write a review of a booking: a text field and a confirm button, which hands the
 * booking and the text to the delegate.
 */
public class ReviewComponent extends LinearLayout {

    public interface ReviewRatingComponentDelegate {
        void review(AppointmentsResult appointmentsResult, String body);
    }

    /**
     * Kept as a field so the click listener and setAppointmentsResult act on the same text.
     */
    private final EditText body;
    private AppointmentsResult appointmentsResult;
    private ReviewRatingComponentDelegate delegate;

    public ReviewComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        body = new EditText(context);
        // With an id, the framework can save and restore the typed text, for example across a
        // configuration change.
        body.setId(R.id.review_body);
        body.setHint(R.string.scrivi_recensione);
        body.setTypeface(FontKb.getInstance().RegularFont());
        body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        body.setMinLines(3);
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView confirm = new TextView(context);
        confirm.setText(R.string.conferma);
        confirm.setTypeface(FontKb.getInstance().MediumFont());
        confirm.setTextColor(StaticCache.getInstance(context).uala_green);
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // 10 dp turned into whole pixels for the screen's density and applied on all four sides,
        // which enlarges the label's tap area.
        int padding = SizeUtils.dipToPixelsInt(context, 10);
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no delegate the tap does nothing; the booking passed is null if
                // setAppointmentsResult was never called.
                if (delegate != null) {
                    delegate.review(appointmentsResult, body.getText().toString());
                }
            }
        });
        addView(confirm);
    }

    /**
     * A different booking starts with an empty text.
     */
    public void setAppointmentsResult(AppointmentsResult appointmentsResult) {
        // Compares references, not contents: passing the same object keeps the draft, while an
        // equal but separate object still clears it.
        if (this.appointmentsResult != appointmentsResult) {
            body.setText("");
        }
        this.appointmentsResult = appointmentsResult;
    }

    public void setDelegate(ReviewRatingComponentDelegate delegate) {
        this.delegate = delegate;
    }
}
