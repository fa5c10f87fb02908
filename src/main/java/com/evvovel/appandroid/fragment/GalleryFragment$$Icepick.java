/*
 * Saves and restores GalleryFragment's image list and pager position in a Bundle, under keys
 * prefixed with this class name. The parent injector runs after restoring and before saving, and a
 * null state leaves the fields unchanged.
 */
package com.evvovel.appandroid.fragment;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class GalleryFragment$$Icepick<T extends GalleryFragment> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper H = new Injector.Helper("com.evvovel.appandroid.fragment.GalleryFragment$$Icepick.", BUNDLERS);

    @Override public void restore(T target, Bundle state) {
        if (state == null) return;
        target.mImageList = H.getParcelableArrayList(state, "mImageList");
        target.mPosition = H.getInt(state, "mPosition");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        H.putParcelableArrayList(state, "mImageList", target.mImageList);
        H.putInt(state, "mPosition", target.mPosition);
    }
}
