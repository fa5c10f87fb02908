/*
 * Saves and restores OnboardingGpsFragment's mSize float in a Bundle through Icepick's helper. A
 * null Bundle means there is nothing to restore and returns at once.
 */
package com.evvovel.appandroid.fragment;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class OnboardingGpsFragment$$Icepick<T extends OnboardingGpsFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.evvovel.appandroid.fragment.OnboardingGpsFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.mSize = H.getFloat(state, "mSize");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putFloat(state, "mSize", target.mSize);
  }
}
