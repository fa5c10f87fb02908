/*
 * Copies the six @State fields of a SearchStep3 into a Bundle and reads them back, so the screen's
 * query, search results, area list and flow survive recreation. Each key is the class-qualified
 * prefix given to the helper plus the field name. The bundler map stays empty, so every value goes
 * through the helper's typed put and get calls.
 */
package com.evvovel.search.fragment;

import android.os.Bundle;

import com.evvovel.search.support.SearchFlow;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchStep3$$Icepick<T extends SearchStep3> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.evvovel.search.fragment.SearchStep3$$Icepick.", BUNDLERS);
  /**
   * A null bundle, as on first creation, leaves every field unchanged.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.availableAreasCallResult = H.getParcelableArrayList(state, "availableAreasCallResult");
    target.currentSearchQuery = H.getString(state, "currentSearchQuery");
    target.currentSearchResult = H.getParcelableArrayList(state, "currentSearchResult");
    // The Places list is stored as a Serializable rather than a parcelable list, so it comes back
    // as a raw ArrayList and is cast.
    target.currentGooglePlacesResult = (ArrayList) H.getSerializable(state, "currentGooglePlacesResult");
    target.lastQuery = H.getString(state, "lastQuery");
    target.searchFlow = (SearchFlow) H.getSerializable(state, "searchFlow");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelableArrayList(state, "availableAreasCallResult", target.availableAreasCallResult);
    H.putString(state, "currentSearchQuery", target.currentSearchQuery);
    H.putParcelableArrayList(state, "currentSearchResult", target.currentSearchResult);
    H.putSerializable(state, "currentGooglePlacesResult", target.currentGooglePlacesResult);
    H.putString(state, "lastQuery", target.lastQuery);
    H.putSerializable(state, "searchFlow", target.searchFlow);
  }
}
