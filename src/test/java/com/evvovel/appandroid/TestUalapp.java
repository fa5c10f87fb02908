package com.evvovel.appandroid;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

/**
 * Robolectric starts this in place of Ualapp (its naming rule): a device grants the manifest's
 * normal permissions at install, Robolectric doesn't, so grant INTERNET first.
 */
public class TestUalapp extends Ualapp {
    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET);
        super.onCreate();
    }
}
