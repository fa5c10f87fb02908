package com.evvovel.appandroid.utils.tokenautocomplete;

import android.content.res.ColorStateList;
import android.text.style.TextAppearanceSpan;

/**
 * Styling class for hints in the text input box
 */
class HintSpan extends TextAppearanceSpan {
    /**
     * A distinct subclass so hint styling can be found by type apart from other text appearance
     * spans.
     */
    HintSpan(String family, int style, int size, ColorStateList color, ColorStateList linkColor) {
        super(family, style, size, color, linkColor);
    }
}
