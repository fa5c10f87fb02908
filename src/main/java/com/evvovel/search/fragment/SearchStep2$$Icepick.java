/*
 * Saves SearchStep2's searchFlow into a Bundle and reads it back, under a key that the helper
 * builds from this class's prefix plus "searchFlow". save lets the superclass write its part first
 * and then stores the field. restore reads the field first and then hands the bundle to the
 * superclass.
 */
package com.evvovel.search.fragment;

import android.os.Bundle;

import com.evvovel.search.support.SearchFlow;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SearchStep2$$Icepick<T extends SearchStep2> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.evvovel.search.fragment.SearchStep2$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves the field as it is.
    if (state == null) return;
    // The cast needs a SearchFlow, or null, stored under this key by save.
    target.searchFlow = (SearchFlow) H.getSerializable(state, "searchFlow");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "searchFlow", target.searchFlow);
  }
}
