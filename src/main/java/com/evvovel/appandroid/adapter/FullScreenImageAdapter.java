/*
 * A ViewPager adapter over a list of Image values. Each page is a new SimpleDraweeView, built when
 * the pager asks for it, loaded from its image's thumb address and added to the container. It is
 * removed again once the pager drops it. The view itself serves as the page's key object.
 */
package com.evvovel.appandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.evvovel.common.model.singlevenue.Image;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * Gallery pages: one image per page, shown whole inside the page.
 */
public class FullScreenImageAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<Image> images;

    public FullScreenImageAdapter(Context context, ArrayList<Image> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // The list is read on each call, so the page count follows its current size; an empty list
        // gives no pages.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself, so identity is the whole match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        // Loads the thumb address of the image at this position; FIT_CENTER scales it to fit both
        // sides without cropping.
        imageView.setImageURI(images.get(position).getThumb());
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view instantiateItem returned, so this undoes that add.
        container.removeView((View) object);
    }
}
