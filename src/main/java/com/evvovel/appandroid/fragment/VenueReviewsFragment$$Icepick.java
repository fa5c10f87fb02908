/*
 * Saves three fields of a VenueReviewsFragment into a Bundle and reads them back: the venue, the
 * loaded reviews and the chosen rating filter. The static helper reads and writes each value under
 * its field name. save writes the parent's state before these fields, and restore reads these
 * fields before the parent's. A null Bundle leaves the target untouched.
 */
package com.evvovel.appandroid.fragment;

import android.os.Bundle;

import com.evvovel.appandroid.net.RESTClient.model.result.wrapper.NewReviewsWithInfo;
import com.evvovel.common.model.singlevenue.SingleVenueResult;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class VenueReviewsFragment$$Icepick<T extends VenueReviewsFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.evvovel.appandroid.fragment.VenueReviewsFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // When there is no saved state, such as on a first creation, the fields keep their defaults,
    // including lastFilter at 0.
    if (state == null) {
      return;
    }
    target.mVenue = (SingleVenueResult) H.getParcelable(state, "mVenue");
    target.newReviewsWithInfo = (NewReviewsWithInfo) H.getParcelable(state, "newReviewsWithInfo");
    target.lastFilter = H.getInt(state, "lastFilter");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "mVenue", target.mVenue);
    H.putParcelable(state, "newReviewsWithInfo", target.newReviewsWithInfo);
    H.putInt(state, "lastFilter", target.lastFilter);
  }
}
