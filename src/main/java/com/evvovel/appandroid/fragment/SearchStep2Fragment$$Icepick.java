/*
 * Saves and restores the two @State fields of SearchStep2Fragment in a Bundle through Icepick's
 * helper, with each field stored under its own name as key. restore reads the fields before
 * calling super. save calls super first and then writes them.
 */
package com.evvovel.appandroid.fragment;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SearchStep2Fragment$$Icepick<T extends SearchStep2Fragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.evvovel.appandroid.fragment.SearchStep2Fragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is nothing saved, so the fields keep their current values.
    if (state == null) return;
    target.mTreatmentsToken = H.getParcelableArrayList(state, "mTreatmentsToken");
    target.mFromListing = H.getBoolean(state, "mFromListing");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelableArrayList(state, "mTreatmentsToken", target.mTreatmentsToken);
    H.putBoolean(state, "mFromListing", target.mFromListing);
  }
}
