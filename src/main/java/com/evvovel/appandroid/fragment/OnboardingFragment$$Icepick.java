/*
 * Saves and restores the fragment's onboardingValues field through an Android Bundle using
 * Icepick's injector helper. The helper is built with a class-name key prefix and this class's own
 * bundler map, which nothing here fills.
 */
package com.evvovel.appandroid.fragment;

import android.os.Bundle;

import com.evvovel.appandroid.fragment.data.OnboardingValues;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class OnboardingFragment$$Icepick<T extends OnboardingFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

  private static final Injector.Helper H = new Injector.Helper("com.evvovel.appandroid.fragment.OnboardingFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // On a first creation there is no saved Bundle, so the fields are left as they are.
    if (state == null) return;
    target.onboardingValues = (OnboardingValues) H.getParcelable(state, "onboardingValues");
    // Parent-class fields are restored after this class's own field.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "onboardingValues", target.onboardingValues);
  }
}
