/*
 * Saves and restores the six @State fields of a VenuePageFragment into an Android Bundle under
 * fixed string keys, going through one Injector.Helper that is built with this class's name prefix
 * and a shared bundler map; the save order and the restore order list the same keys.
 */
package com.evvovel.appandroid.fragment;

import android.os.Bundle;

import com.evvovel.common.model.singlevenue.SingleVenueResult;

import icepick.Bundler;
import icepick.Injector;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class VenuePageFragment$$Icepick<T extends com.evvovel.appandroid.fragment.VenuePageFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.evvovel.appandroid.fragment.VenuePageFragment$$Icepick.", BUNDLERS);

  /**
   * A null bundle returns at once, so the fragment keeps the values it already holds. Otherwise
   * each field is overwritten from its key, and then the superclass injector restores its own
   * fields.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.mTransitionName = H.getString(state, "mTransitionName");
    target.mVenue = (SingleVenueResult) H.getParcelable(state, "mVenue");
    target.mVenueTreatmentList = H.getParcelableArrayList(state, "mVenueTreatmentList");
    target.mWhen = (Date) H.getSerializable(state, "mWhen");
    target.mFromFavorite = H.getBoolean(state, "mFromFavorite");
    target.mWhenOriginal = (Date) H.getSerializable(state, "mWhenOriginal");
    super.restore(target, state);
  }

  /**
   * The superclass writes first. Each key here must match the one read in restore, or that field
   * does not carry over.
   */
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mTransitionName", target.mTransitionName);
    H.putParcelable(state, "mVenue", target.mVenue);
    H.putParcelableArrayList(state, "mVenueTreatmentList", target.mVenueTreatmentList);
    H.putSerializable(state, "mWhen", target.mWhen);
    H.putBoolean(state, "mFromFavorite", target.mFromFavorite);
    H.putSerializable(state, "mWhenOriginal", target.mWhenOriginal);
  }
}
