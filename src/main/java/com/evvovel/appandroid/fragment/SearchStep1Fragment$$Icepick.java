/*
 * Writes the fragment's mFromListing flag into a Bundle on save and reads it back on restore,
 * using an Icepick helper, so the flag survives the fragment being recreated.
 */
package com.evvovel.appandroid.fragment;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SearchStep1Fragment$$Icepick<T extends com.evvovel.appandroid.fragment.SearchStep1Fragment> extends Injector.Object<T> {
  private static final java.util.Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.evvovel.appandroid.fragment.SearchStep1Fragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle leaves the flag at its current value. On save the parent state is written
    // first, and on restore the parent state is read last.
    if (state == null) {
      return;
    }
    target.mFromListing = H.getBoolean(state, "mFromListing");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "mFromListing", target.mFromListing);
  }
}
