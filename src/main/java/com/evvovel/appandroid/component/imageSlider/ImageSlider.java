/*
 * Shows a list of image urls as pages of a ViewPager, each page a Fresco drawee that crops its
 * image to fill the page and shows a placeholder until it loads. setImages replaces the url list
 * and rebuilds the pages from the first one, and the inner adapter reads that same list and
 * context. Touch events go to an optional gesture detector first and then to the normal pager
 * handling.
 */
package com.evvovel.appandroid.component.imageSlider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evvovel.appandroid.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal pager of venue images, one url per page. Every touch is also shown to the gesture
 * detector, so a tap on the slider can open the venue while swipes change the image.
 */
public class ImageSlider extends ViewPager {

    private final List<String> images = new ArrayList<>();
    /**
     * The context new pages are built with; each setImages call replaces it.
     */
    private Context imageContext;
    private GestureDetector gestureDetector;

    public ImageSlider(Context context) {
        this(context, null);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageContext = context;
        setAdapter(new ImagesAdapter());
    }

    /**
     * The urls are copied into the field, so later changes to the caller's list do not reach the
     * pager until the next call.
     */
    public void setImages(Context context, List<String> urls) {
        imageContext = context;
        images.clear();
        images.addAll(urls);
        // The adapter must learn the new count before the jump to page 0, or that page may not
        // exist yet; the jump is not animated.
        getAdapter().notifyDataSetChanged();
        setCurrentItem(0, false);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored, so the pager still receives every event and swiping
        // keeps working.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private class ImagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt whenever the images change, e.g. when the row is recycled.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Uses imageContext, so pages built after setImages use the context passed there.
            SimpleDraweeView imageView = new SimpleDraweeView(imageContext);
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            imageView.getHierarchy().setPlaceholderImage(R.drawable.img_placeholder_listing);
            imageView.setImageURI(images.get(position));
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
