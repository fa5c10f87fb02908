/*
 * Saves the fragment's homeSectionResult as a Parcelable under the key homeSectionResult and
 * restores it with a cast back to HomeSectionResult. restore skips a null Bundle and reads its own
 * field before calling the superclass. save calls the superclass first and then writes the field.
 */
package com.evvovel.appandroid.androidx.fragment;

import android.os.Bundle;

import com.evvovel.appandroid.net.RESTClient.model.result.homeSection.HomeSectionResult;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class HomeSectionAreaSelectionFragment$$Icepick<T extends HomeSectionAreaSelectionFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.evvovel.appandroid.androidx.fragment.HomeSectionAreaSelectionFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.homeSectionResult = (HomeSectionResult) H.getParcelable(state, "homeSectionResult");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "homeSectionResult", target.homeSectionResult);
  }
}
