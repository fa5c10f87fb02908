// Stand-in for the unserved library Bridge (livefront): passes a target's state to the handler set
// with initialize, which is Icepick until one is set. The state stays in the Bundle itself.
package com.livefront.bridge;

import android.content.Context;
import android.os.Bundle;

import icepick.Icepick;

public class Bridge {
    private static SavedStateHandler handler = new SavedStateHandler() {
        @Override
        public void saveInstanceState(Object target, Bundle state) {
            Icepick.saveInstanceState(target, state);
        }

        @Override
        public void restoreInstanceState(Object target, Bundle state) {
            Icepick.restoreInstanceState(target, state);
        }
    };

    public static void initialize(Context context, SavedStateHandler savedStateHandler) {
        handler = savedStateHandler;
    }

    public static void saveInstanceState(Object target, Bundle state) {
        handler.saveInstanceState(target, state);
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        handler.restoreInstanceState(target, state);
    }
}
