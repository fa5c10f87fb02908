// Stand-in for the unserved library it.matteocorradin.tsupportlibrary: a transformation that shows the text as it is.
package it.matteocorradin.tsupportlibrary.adapter.utils;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public class DoNothingTransformation implements TransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
