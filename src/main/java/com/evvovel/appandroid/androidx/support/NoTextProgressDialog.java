/*
 * Builds, shows and returns a full-screen dialog whose only content is a BounceCircles loader on a
 * background color taken from StaticCache. The shorter show overloads all pass through to the
 * six-argument one, filling indeterminate and cancelable with false and the cancel listener with
 * null. That method sets up the dialog's window and content, shows the dialog, and only then
 * starts the animation. The caller keeps the returned dialog and dismisses it when loading ends.
 */
package com.evvovel.appandroid.androidx.support;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.BounceCircles;
import com.evvovel.appandroid.utils.StaticCache;

/**
 * Full-screen dialog which shows an animated loader without any text, used to
 * block the app during a loading operation. To create and show the dialog, call show();
 */
public class NoTextProgressDialog extends Dialog {

	public static NoTextProgressDialog show(Context context, CharSequence title,
			CharSequence message) {
		return show(context, title, message, false);
	}

	public static NoTextProgressDialog show(Context context, CharSequence title,
			CharSequence message, boolean indeterminate) {
		return show(context, title, message, indeterminate, false, null);
	}

	public static NoTextProgressDialog show(Context context, CharSequence title,
			CharSequence message, boolean indeterminate, boolean cancelable) {
		return show(context, title, message, indeterminate, cancelable, null);
	}

	public static NoTextProgressDialog show(Context context, CharSequence title,
			CharSequence message, boolean indeterminate, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		NoTextProgressDialog dialog = new NoTextProgressDialog(context);
		dialog.setTitle(title);

		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		
		BounceCircles bounceCircles = new BounceCircles(context);
		bounceCircles.setBackgroundColor(StaticCache.getInstance(context).white_loading_background);
				
		// Android requires window features to be requested before any content is set, so this call
		// has to come before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(bounceCircles,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		// Clearing the blur-behind bit means the screen under the dialog is not blurred; only the
		// loader's own background covers it.
		wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
		window.setAttributes(wlp);
		// Stretching the window to match the parent in both directions lets the loader's
		// background color cover the whole screen, not just the loader image.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		dialog.show();
		// The animation starts only after show(), so the frames begin running once the dialog is
		// on screen.
		bounceCircles.startAnimation();
		
		return dialog;
	}

	public NoTextProgressDialog(Context context) {
		super(context, R.style.NewDialog);
	}

}
