package com.evvovel.booking.androidx.support;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.BounceCircles;
import com.evvovel.appandroid.utils.StaticCache;

/**
 * Booking-module copy of the app's NoTextProgressDialog: a full-screen dialog showing the animated
 * loader without any text, used to block the screen while something loads. show() builds it and
 * puts it on screen; cancel() takes it away.
 */
public class NoTextProgressDialog extends Dialog {

    /**
     * The dialog is not cancelable, so only the caller's cancel() closes it.
     */
    public static NoTextProgressDialog show(Context context, CharSequence title,
            CharSequence message) {
        NoTextProgressDialog dialog = new NoTextProgressDialog(context);
        dialog.setTitle(title);
        dialog.setCancelable(false);

        BounceCircles bounceCircles = new BounceCircles(context);
        bounceCircles.setBackgroundColor(StaticCache.getInstance(context).white_loading_background);

        // Must come before setContentView, because Android rejects window features requested after
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(bounceCircles, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        dialog.show();
        bounceCircles.startAnimation();

        return dialog;
    }

    public NoTextProgressDialog(Context context) {
        super(context, R.style.NewDialog);
    }

}
