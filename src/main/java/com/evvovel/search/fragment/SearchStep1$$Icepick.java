/*
 * Saves and restores three fields of a SearchStep1 fragment (the current query, the last search
 * result and the search flow) in a Bundle, using an Icepick helper built with this class's name as
 * key prefix and an empty shared bundler map.
 */
package com.evvovel.search.fragment;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SearchStep1$$Icepick<T extends com.evvovel.search.fragment.SearchStep1> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.evvovel.search.fragment.SearchStep1$$Icepick.", BUNDLERS);

  /**
   * A null state means there is nothing to restore, so the fields keep their current values.
   * Otherwise the fields are read first and the superclass injector runs afterwards, while save
   * calls the superclass first.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.currentSearchQuery = H.getString(state, "currentSearchQuery");
    target.searchResult = H.getParcelable(state, "searchResult");
    target.searchFlow = H.getSerializable(state, "searchFlow");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "currentSearchQuery", target.currentSearchQuery);
    H.putParcelable(state, "searchResult", target.searchResult);
    H.putSerializable(state, "searchFlow", target.searchFlow);
  }
}
