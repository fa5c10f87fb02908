// Stand-in for the unserved library input-mask-android: a TextWatcher that keeps a field in the
// shape of a mask. In the format, "[...]" holds value slots ('0' a digit, 'A' a letter, '_' a
// digit or letter) and "{...}" or any text outside brackets is fixed and inserted by the mask,
// e.g. "[00]{/}[00]{/}[0000]" turns "01022000" into "01/02/2000".
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaskedTextChangedListener implements TextWatcher {
    private static final char FIXED = 0;

    private final EditText field;
    private final StringBuilder slots = new StringBuilder();
    private final StringBuilder chars = new StringBuilder();
    private boolean inserting;
    private boolean applying;

    public MaskedTextChangedListener(String format, EditText field) {
        this.field = field;
        boolean inValue = false;
        for (char c : format.toCharArray()) {
            if (c == '[' || c == ']') {
                inValue = c == '[';
            } else if (c != '{' && c != '}') {
                slots.append(inValue ? c : FIXED);
                chars.append(c);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        inserting = count > before;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (applying) {
            return;
        }
        String masked = apply(s.toString());
        if (!masked.equals(s.toString())) {
            applying = true;
            s.replace(0, s.length(), masked);
            applying = false;
            field.setSelection(s.length());
        }
    }

    /** Fills the slots from the input, skipping characters that fit no slot. Fixed characters
     *  after the last value are added only while typing, so deleting can remove them. */
    private String apply(String input) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        for (int slot = 0; slot < slots.length(); slot++) {
            char kind = slots.charAt(slot);
            if (kind == FIXED) {
                if (i >= input.length() && !inserting) {
                    break;
                }
                out.append(chars.charAt(slot));
                if (i < input.length() && input.charAt(i) == chars.charAt(slot)) {
                    i++;
                }
                continue;
            }
            while (i < input.length() && !fits(kind, input.charAt(i))) {
                i++;
            }
            if (i >= input.length()) {
                break;
            }
            out.append(input.charAt(i++));
        }
        return out.toString();
    }

    private static boolean fits(char kind, char c) {
        switch (kind) {
            case '0':
                return Character.isDigit(c);
            case 'A':
                return Character.isLetter(c);
            default:
                return Character.isLetterOrDigit(c);
        }
    }
}
