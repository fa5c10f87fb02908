/*
 * Full-screen image pager that opens at a given position and turns its content to follow the
 * device orientation reported by SysKb. The images and position come from the arguments on first
 * creation, and are carried across recreation by Bridge through the Icepick state fields. initView
 * builds the pager and subscribes to orientation events. Each new orientation animates a relative
 * rotation, then fixes the final angle on the RotateLayout. onDestroy disposes the subscription.
 */
package com.evvovel.appandroid.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.livefront.bridge.Bridge;
import com.segment.analytics.Properties;
import com.evvovel.appandroid.R;
import com.evvovel.appandroid.adapter.FullScreenImageAdapter;
import com.evvovel.appandroid.kb.SysKb;
import com.evvovel.common.analytics.UalaAnalytics;
import com.evvovel.common.model.singlevenue.Image;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class GalleryFragment extends AppBaseFragment {
    /**
     * Argument keys read once in onCreate, then cleared.
     */
    public static final String ARG_IMAGES = "images";
    public static final String ARG_POSITION = "position";

    private ViewPager pager;
    private FullScreenImageAdapter adapter;
    private RotateLayout rotateLayout;
    private Disposable orientationDisposable;
    /**
     * Orientation the layout currently shows. It starts at up and is the reference for the next
     * rotation.
     */
    private SysKb.Orientation currentOrientation = SysKb.Orientation.up;

    /**
     * Saved and restored by the Icepick injector for this class.
     */
    @icepick.State
    ArrayList<Image> mImageList;
    @icepick.State
    int mPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state is restored first; arguments, when present, then overwrite it.
        Bridge.restoreInstanceState(this, savedInstanceState);
        if (getArguments() != null && getArguments().keySet() != null && getArguments().keySet().size() > 0) {
            mImageList = getArguments().getParcelableArrayList(ARG_IMAGES);
            mPosition = getArguments().getInt(ARG_POSITION);

            // Clearing the arguments lets a later onCreate find an empty key set, so the restored
            // list and position win over the original arguments.
            getArguments().clear();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bridge.saveInstanceState(this, outState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        view.findViewById(R.id.fragmet_gallery_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        rotateLayout = view.findViewById(R.id.fragment_gallery_rotateLayout);

        pager = view.findViewById(R.id.fragmet_gallery_pager);

        // mImageList must be set by now, from the arguments or from saved state.
        adapter = new FullScreenImageAdapter(context, mImageList);

        pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        pager.setCurrentItem(mPosition);

        orientationDisposable = SysKb.orientationSubject.subscribe(new Consumer<SysKb.Orientation>() {
            @Override
            public void accept(SysKb.Orientation orientation) throws Exception {
                handleOrientationChange(orientation);
            }
        });

        sendAnalytics();
    }

    private void sendAnalytics() {
        Properties sp = new Properties();
        // ImgCount reports how many images the gallery holds.
        sp.put("ImgCount", mImageList.size());

        UalaAnalytics analytics = new UalaAnalytics(context);
        analytics.screen("DetailGallery_Venue", sp);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_gallery;
    }

    private void handleOrientationChange(SysKb.Orientation newOrientation) {
        // A repeated event for the same orientation does nothing.
        if (newOrientation == currentOrientation) {
            return;
        }

        // Relative turn in degrees from the current to the new orientation. For example, up to
        // left is -90 and down to left is 90.
        int rotation = 0;

        switch (currentOrientation) {
            case up:
                switch (newOrientation) {
                    case down:
                        rotation = 180;
                        break;
                    case left:
                        rotation = -90;
                        break;
                    case right:
                        rotation = 90;
                        break;
                }
                break;
            case down:
                switch (newOrientation) {
                    case up:
                        rotation = 180;
                        break;
                    case left:
                        rotation = 90;
                        break;
                    case right:
                        rotation = -90;
                        break;
                }
                break;
            case left:
                switch (newOrientation) {
                    case up:
                        rotation = 90;
                        break;
                    case down:
                        rotation = -90;
                        break;
                    case right:
                        rotation = -180;
                        break;
                }
                break;
            case right:
                switch (newOrientation) {
                    case up:
                        rotation = -90;
                        break;
                    case down:
                        rotation = 90;
                        break;
                    case left:
                        rotation = -180;
                        break;
                }
                break;
        }

        // Each case animates the view by the relative turn over 250 ms. At the end it resets the
        // view rotation to 0 and sets the layout's absolute angle (up 0, down 180, left 90, right
        // 270), so the final turn is held by the layout and not by the view rotation.
        switch (newOrientation) {
            case up:
                rotateLayout.animate().rotation(rotation).setDuration(250).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        rotateLayout.setRotation(0);
                        rotateLayout.setAngle(0);
                    }
                });
                break;
            case down:
                rotateLayout.animate().rotation(rotation).setDuration(250).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        rotateLayout.setRotation(0);
                        rotateLayout.setAngle(180);
                    }
                });
                break;
            case left:
                rotateLayout.animate().rotation(rotation).setDuration(250).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        rotateLayout.setRotation(0);
                        rotateLayout.setAngle(90);
                    }
                });
                break;
            case right:
                rotateLayout.animate().rotation(rotation).setDuration(250).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        rotateLayout.setRotation(0);
                        rotateLayout.setAngle(270);
                    }
                });
                break;
        }

        // Updated immediately, before the animation ends, so the next event is measured from the
        // new orientation.
        currentOrientation = newOrientation;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops orientation events from reaching this fragment after it is destroyed.
        if (orientationDisposable != null) {
            orientationDisposable.dispose();
        }

    }
}
