/*
 * Builds the whole card in code from the constructor: a vertical LinearLayout with a title, a body
 * text and a trailing row of two text buttons, styled with shared colours and typefaces and sized
 * in dp and sp. The buttons only forward taps to a delegate set later; until setDelegate is
 * called, taps do nothing. The card does not hide or remove itself, so what happens after close or
 * accept is up to the delegate.
 */
package com.evvovel.auth.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovel.appandroid.R;
import com.evvovel.common.kb.FontKb;
import com.evvovel.common.kb.StaticCache;

import it.matteocorradin.tsupportlibrary.SizeUtils;

/**
 * Card asking the user to receive marketing communications: a title, a text, and the close and
 * accept buttons, which call the delegate's close() and action().
 */
public class MarketingPopupComponent extends LinearLayout {

    public interface MarketingPopupComponentDelegate {
        void action();

        void close();
    }

    private MarketingPopupComponentDelegate delegate;

    /**
     * The attributes go to the superclass only; no custom attribute of the card is read.
     */
    public MarketingPopupComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.white_card_background);
        // 20 dp is converted once to pixels and used on all four sides; at density 2 this gives 40
        // px.
        int padding = SizeUtils.dipToPixelsInt(context, 20);
        setPadding(padding, padding, padding, padding);
        StaticCache staticCache = StaticCache.getInstance(context);

        TextView title = new TextView(context);
        title.setText(R.string.marketing_popup_title);
        title.setTypeface(FontKb.getInstance().SemiboldFont());
        title.setTextColor(staticCache.uala_black);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(title);

        TextView text = new TextView(context);
        text.setText(R.string.marketing_popup_text);
        text.setTypeface(FontKb.getInstance().RegularFont());
        text.setTextColor(staticCache.uala_grey);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(text);

        LinearLayout buttons = new LinearLayout(context);
        // END gravity pushes both buttons to the trailing edge, which is the left edge in
        // right-to-left layouts.
        buttons.setGravity(Gravity.END);
        LayoutParams buttonsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The 15 dp gap above the buttons is set on the row's params, because margins belong to
        // the parent's layout params.
        buttonsParams.topMargin = SizeUtils.dipToPixelsInt(context, 15);
        addView(buttons, buttonsParams);

        // Close is added before accept, so accept sits at the very end of the row.
        TextView close = button(context, R.string.chiudi, staticCache.uala_grey);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delegate field is read at tap time, not captured when the listener is made,
                // so a delegate set after the card is built still receives the taps.
                if (delegate != null) {
                    delegate.close();
                }
            }
        });
        buttons.addView(close);

        TextView accept = button(context, R.string.accetta, staticCache.white);
        accept.setBackgroundResource(R.drawable.green_button_background);
        accept.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delegate != null) {
                    delegate.action();
                }
            }
        });
        buttons.addView(accept);
    }

    /**
     * Shared styling for both buttons: medium typeface, 14 sp text and 16 by 8 dp padding. Only
     * the text colour differs, grey for close and white for accept, which gets a green background.
     */
    private static TextView button(Context context, int text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTypeface(FontKb.getInstance().MediumFont());
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int horizontal = SizeUtils.dipToPixelsInt(context, 16);
        int vertical = SizeUtils.dipToPixelsInt(context, 8);
        button.setPadding(horizontal, vertical, horizontal, vertical);
        return button;
    }

    public void setDelegate(MarketingPopupComponentDelegate delegate) {
        this.delegate = delegate;
    }
}
