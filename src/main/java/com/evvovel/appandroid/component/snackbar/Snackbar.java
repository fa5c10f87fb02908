package com.evvovel.appandroid.component.snackbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evvovel.appandroid.utils.SizeUtils;

/**
 * App snackbar over the Material one, set up one call at a time: with, then the options, then
 * show. Only one is on screen at a time; dismiss hides it.
 */
public class Snackbar {

    private static Context context;
    private static View view;
    private static Type type;
    private static int backgroundColor;
    private static boolean fillParent;
    private static View contentView;
    private static int contentHeightDp;
    private static Duration duration;
    private static com.google.android.material.snackbar.Snackbar current;

    /**
     * Starts a new snackbar shown over the given view, with every option reset.
     */
    public static void with(Context context, View view) {
        Snackbar.context = context;
        Snackbar.view = view;
        type = null;
        backgroundColor = 0;
        fillParent = false;
        contentView = null;
        contentHeightDp = 0;
        duration = Duration.SHORT;
    }

    /**
     * A CUSTOM snackbar gets the given background colour (0 is transparent).
     */
    public static void type(Type type, int backgroundColor) {
        Snackbar.type = type;
        Snackbar.backgroundColor = backgroundColor;
    }

    /**
     * True stretches the snackbar to the full width, with no margins.
     */
    public static void fillParent(boolean fillParent) {
        Snackbar.fillParent = fillParent;
    }

    /**
     * Shows the view instead of the text, with the given height in dp.
     */
    public static void contentView(View contentView, int heightDp) {
        Snackbar.contentView = contentView;
        Snackbar.contentHeightDp = heightDp;
    }

    public static void duration(Duration duration) {
        Snackbar.duration = duration;
    }

    public static void show() {
        dismiss();
        com.google.android.material.snackbar.Snackbar snackbar = com.google.android.material.snackbar.Snackbar.make(view, "", Duration.getDuration(duration));
        ViewGroup layout = (ViewGroup) snackbar.getView();

        if (type == Type.CUSTOM) {
            layout.setBackgroundColor(backgroundColor);
        }
        if (contentView != null) {
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            for (int i = 0; i < layout.getChildCount(); i++) {
                layout.getChildAt(i).setVisibility(View.GONE);
            }
            layout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dipToPixelsInt(context, contentHeightDp)));
        }
        if (fillParent) {
            layout.setPadding(0, 0, 0, 0);
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
            }
            layout.setLayoutParams(params);
        }

        current = snackbar;
        snackbar.show();
    }

    public static void dismiss() {
        if (current != null) {
            current.dismiss();
            current = null;
        }
    }
}
