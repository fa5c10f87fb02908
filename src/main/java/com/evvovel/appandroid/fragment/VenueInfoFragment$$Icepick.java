/*
 * Saves and restores VenueInfoFragment's mVenue as a Parcelable in a Bundle through Icepick's
 * helper. restore reads the field before calling super, and save calls super before writing it. A
 * null Bundle on restore leaves the field unchanged.
 */
package com.evvovel.appandroid.fragment;

import android.os.Bundle;

import com.evvovel.common.model.singlevenue.SingleVenueResult;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class VenueInfoFragment$$Icepick<T extends VenueInfoFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.evvovel.appandroid.fragment.VenueInfoFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.mVenue = (SingleVenueResult) H.getParcelable(state, "mVenue");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "mVenue", target.mVenue);
  }
}
