/*
 * Binds a row whose data is an AdapterDataText by copying each style field of its TextValue onto
 * the TextView: text, typeface, gravity, colour, size, padding, underline and click handler. Each
 * field is set on every bind, so a recycled view carries nothing over from its earlier row.
 */
package com.evvovel.common.adapter.holder;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.evvovel.common.adapter.model.AdapterDataText;
import com.evvovel.common.adapter.model.text.TextValue;

import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.holder.ViewHolder;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

/**
 * A TextView styled on each bind from the row's TextValue.
 */
public class ViewHolderText extends ViewHolder {

    private final TextView text;

    public ViewHolderText(View itemView) {
        super(itemView);
        // The item view must be a TextView, as CommonADET.TEXT builds; any other view makes this
        // cast throw.
        text = (TextView) itemView;
    }

    @Override
    public void bind(AdapterDataGenericElement element, HomeAdapter adapter) {
        super.bind(element, adapter);
        // Elements of other types leave the view as it was.
        if (element instanceof AdapterDataText) {
            TextValue value = ((AdapterDataText) element).getValue();
            text.setText(value.getText());
            text.setTypeface(value.getTypeface());
            text.setGravity(value.getGravity());
            text.setTextColor(value.getColor());
            text.setTextSize(value.getTextSizeUnit(), value.getTextSize());
            text.setPadding(value.getPaddingLeft(), value.getPaddingTop(), value.getPaddingRight(), value.getPaddingBottom());
            // Both cases are written because a reused view may still have the underline flag from
            // an earlier row.
            if (value.isUnderline()) {
                text.setPaintFlags(text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                text.setPaintFlags(text.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }
            text.setOnClickListener(value.getOnClickListener());
            // Needed because setting a null listener doesn't clear the clickable state that an
            // earlier non-null listener turned on.
            text.setClickable(value.getOnClickListener() != null);
        }
    }
}
