package com.evvovel.appandroid.utils.tokenautocomplete;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text field that shows chosen objects as chips (tokens) before the text being typed. Tokens are
 * separated by commas; the text after the last token is the completion text. Deleting any part of a
 * token removes the whole token.
 */
public abstract class TokenCompleteTextView<T> extends MultiAutoCompleteTextView {

    /**
     * What a tap on a token does: nothing, or delete the token.
     */
    public enum TokenClickStyle {
        None,
        Delete
    }

    public interface TokenListener<T> {
        void onTokenAdded(T token);

        void onTokenRemoved(T token);

        void onDuplicateRemoved(T token);
    }

    private final CharacterTokenizer tokenizer = new CharacterTokenizer(new char[]{','});
    private final List<T> objects = new ArrayList<>();
    private TokenListener<T> listener;
    private TokenClickStyle tokenClickStyle = TokenClickStyle.None;
    private boolean allowDuplicates = true;
    /**
     * Tokens are never collapsed into a "+N" count by this field; the flag only records the
     * caller's choice.
     */
    private boolean allowCollapse = true;

    public TokenCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTokenizer(tokenizer);
        addTextChangedListener(new TokenTextWatcher());
    }

    /**
     * The object for text the user confirms without choosing an object, or null for none.
     */
    protected abstract T defaultObject(String completionText);

    /**
     * The chip view shown for an object.
     */
    protected abstract View getViewForObject(T object);

    public void allowCollapse(boolean allowCollapse) {
        this.allowCollapse = allowCollapse;
    }

    public void allowDuplicates(boolean allowDuplicates) {
        this.allowDuplicates = allowDuplicates;
    }

    public void setTokenClickStyle(TokenClickStyle tokenClickStyle) {
        this.tokenClickStyle = tokenClickStyle;
    }

    public void setTokenListener(TokenListener<T> listener) {
        this.listener = listener;
    }

    public List<T> getObjects() {
        return new ArrayList<>(objects);
    }

    /**
     * The text typed after the last token.
     */
    protected String currentCompletionText() {
        Editable text = getText();
        int end = text.length();
        return text.subSequence(tokenizer.findTokenStart(text, end), end).toString();
    }

    /**
     * Adds a token for the object after the existing text. Without duplicates allowed, an object
     * already present is not added again.
     */
    public void addObject(T object) {
        if (object == null) {
            return;
        }
        if (!allowDuplicates && objects.contains(object)) {
            if (listener != null) {
                listener.onDuplicateRemoved(object);
            }
            return;
        }
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (maxWidth <= 0) {
            maxWidth = getResources().getDisplayMetrics().widthPixels;
        }
        SpannableStringBuilder token = new SpannableStringBuilder(", ");
        token.setSpan(new TokenSpan(getViewForObject(object), maxWidth, object), 0, token.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        objects.add(object);
        getText().append(token);
        setSelection(getText().length());
        if (listener != null) {
            listener.onTokenAdded(object);
        }
    }

    @Override
    public void onEditorAction(int actionCode) {
        String completion = currentCompletionText();
        T object = completion.length() > 0 ? defaultObject(completion) : null;
        if (object != null) {
            Editable text = getText();
            text.delete(text.length() - completion.length(), text.length());
            addObject(object);
        }
        super.onEditorAction(actionCode);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tokenClickStyle == TokenClickStyle.Delete && event.getAction() == MotionEvent.ACTION_UP) {
            int offset = getOffsetForPosition(event.getX(), event.getY());
            Editable text = getText();
            TokenSpan[] spans = text.getSpans(offset, offset, TokenSpan.class);
            if (spans.length > 0) {
                text.delete(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0]));
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private class TokenSpan extends ViewSpan {
        private final T token;

        TokenSpan(View view, int maxWidth, T token) {
            super(view, maxWidth);
            this.token = token;
        }
    }

    /**
     * Removes the whole token when an edit touches part of it, and tells the listener.
     */
    private class TokenTextWatcher implements TextWatcher {
        private final List<TokenSpan> touched = new ArrayList<>();

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (count > 0 && s instanceof Spanned) {
                Spanned text = (Spanned) s;
                for (TokenSpan span : text.getSpans(start, start + count, TokenSpan.class)) {
                    if (text.getSpanStart(span) < start + count && start < text.getSpanEnd(span)) {
                        touched.add(span);
                    }
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable text) {
            List<TokenSpan> removed = new ArrayList<>(touched);
            touched.clear();
            for (TokenSpan span : removed) {
                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);
                text.removeSpan(span);
                if (spanStart >= 0 && spanEnd > spanStart) {
                    text.delete(spanStart, spanEnd);
                }
                objects.remove(span.token);
                if (listener != null) {
                    listener.onTokenRemoved(span.token);
                }
            }
        }
    }
}
