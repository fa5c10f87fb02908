/*
 * Loader view that inflates the new_loader layout and loads the new_loader drawable into its image
 * as a frame animation. All three constructors go through init. startAnimation and stopAnimation
 * each change the view's visibility together with the animation state.
 */
package com.evvovel.appandroid.component;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvovel.appandroid.R;

public class BounceCircles extends LinearLayout {

	protected ImageView newLoaderImage;
	private AnimationDrawable anim;

	public BounceCircles(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BounceCircles(Context context) {
		super(context);
		init();
	}

	public BounceCircles(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	
	private void init() {
		inflate(getContext(), R.layout.new_loader, this);
		newLoaderImage = findViewById(R.id.new_loader_image);
		setupAnimation();
	}
	
	private void setupAnimation() {
		newLoaderImage.setImageResource(R.drawable.new_loader);
		// The cast requires the new_loader drawable to be an AnimationDrawable; any other drawable
		// type throws ClassCastException here.
		anim = (AnimationDrawable) newLoaderImage.getDrawable();
	}
	
	public void startAnimation() {
		this.setVisibility(View.VISIBLE);
		anim.start();
	}
	
	public void stopAnimation() {
		// INVISIBLE hides the view but keeps its layout space, so nearby views do not shift when
		// the loader stops.
		this.setVisibility(View.INVISIBLE);
		anim.stop();
	}

}
