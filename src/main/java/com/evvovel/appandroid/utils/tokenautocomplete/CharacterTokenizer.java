/*
 * Splits the text of a token-completing text view at a set of split characters. findTokenStart and
 * findTokenEnd find the edges of the token around the cursor, and terminateToken appends a split
 * character and a space after a chosen completion.
 */
package com.evvovel.appandroid.utils.tokenautocomplete;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

import java.util.ArrayList;

/**
 * Implementation of {@link android.widget.MultiAutoCompleteTextView.Tokenizer} that splits tokens
 * on a given set of characters.
 */
public class CharacterTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    ArrayList<Character> splitChar;

    CharacterTokenizer(char[] splitChar) {
        this.splitChar = new ArrayList<>(splitChar.length);
        for (char c : splitChar) {
            this.splitChar.add(c);
        }
    }

    public int findTokenStart(CharSequence text, int cursor) {
        int i = cursor;

        // Walks back until the character before i is a split character or the start is reached.
        // With split set {','}, text "a,  b" and cursor 5, i stops at 2.
        while (i > 0 && !splitChar.contains(text.charAt(i - 1))) {
            i--;
        }

        // Addresses multiple adjacent spaces
        // If there isn't any previous spaces that should've triggered completion first
        // ie, when a user taps into a space between two words
        while (i > 0 && i < text.length() && text.charAt(i) == ' ') {
            // In the same example, the spaces at 2 and 3 are skipped, so 4 is returned. At i 0
            // nothing is skipped.
            i++;
        }

        return i;
    }

    public int findTokenEnd(CharSequence text, int cursor) {
        int i = cursor;
        int len = text.length();

        // Returns the first split character's index at or after the cursor, or the length if none
        // follows.
        while (i < len) {
            if (splitChar.contains(text.charAt(i))) {
                return i;
            } else {
                i++;
            }
        }

        return len;
    }

    public CharSequence terminateToken(CharSequence text) {
        int i = text.length();

        while (i > 0 && text.charAt(i - 1) == ' ') {
            i--;
        }

        // Text that already ends in a split character, after ignoring trailing spaces, is returned
        // unchanged.
        if (i > 0 && splitChar.contains(text.charAt(i - 1))) {
            return text;
        } else {
            String suffix = "";
            // A leading space split character is passed over for the second one, so the split set
            // {' ', ','} turns "Bob" into "Bob, ".
            if (splitChar.size() > 1 && splitChar.get(0) == ' ')
                suffix = splitChar.get(1) + " ";
            else
                suffix = splitChar.get(0) + " ";
            if (text instanceof Spanned) {
                SpannableString sp = new SpannableString(text + suffix);
                // Spans on the input are copied onto the longer string, so the token's styling
                // survives.
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, sp, 0);
                return sp;
            } else {
                return text + suffix;
            }
        }
    }
}
