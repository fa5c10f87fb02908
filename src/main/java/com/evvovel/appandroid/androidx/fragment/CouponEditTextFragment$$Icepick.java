/*
 * Copies the fragment's venueId and lastSlots fields to and from a Bundle, each under its field
 * name. restore does nothing when the Bundle is null, and reads its own fields before calling the
 * superclass. save calls the superclass first and then writes both fields, keeping venueId boxed
 * so it can stay null.
 */
package com.evvovel.appandroid.androidx.fragment;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class CouponEditTextFragment$$Icepick<T extends CouponEditTextFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.evvovel.appandroid.androidx.fragment.CouponEditTextFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.venueId = H.getBoxedInt(state, "venueId");
    target.lastSlots = H.getParcelableArrayList(state, "lastSlots");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoxedInt(state, "venueId", target.venueId);
    H.putParcelableArrayList(state, "lastSlots", target.lastSlots);
  }
}
