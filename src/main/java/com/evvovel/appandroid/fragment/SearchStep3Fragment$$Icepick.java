/*
 * Copies the five @State fields of a SearchStep3Fragment into a Bundle and back, each under its
 * own field name as key, so they survive the fragment's instance-state saving and restoring.
 */
package com.evvovel.appandroid.fragment;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SearchStep3Fragment$$Icepick<T extends SearchStep3Fragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.evvovel.appandroid.fragment.SearchStep3Fragment$$Icepick.", BUNDLERS);

  /**
   * A null bundle, as on a first creation, leaves every field unchanged. Here the fields are set
   * before the superclass restore runs, while save writes the superclass state first.
   */
  @SuppressWarnings("unchecked") @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.mTreatmentsToken = H.getParcelableArrayList(state, "mTreatmentsToken");
    target.mWhen = (Date) H.getSerializable(state, "mWhen");
    target.mFromListing = H.getBoolean(state, "mFromListing");
    target.mFromTime = H.getString(state, "mFromTime");
    target.mToTime = H.getString(state, "mToTime");
    super.restore(target, state);
  }

  @SuppressWarnings("unchecked") @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelableArrayList(state, "mTreatmentsToken", target.mTreatmentsToken);
    H.putSerializable(state, "mWhen", target.mWhen);
    H.putBoolean(state, "mFromListing", target.mFromListing);
    H.putString(state, "mFromTime", target.mFromTime);
    H.putString(state, "mToTime", target.mToTime);
  }
}
