/*
 * Copies the five @State fields of MoreInfoFragment into a Bundle and back, using each field's
 * name as its key. restore does nothing for a null bundle and sets the fields before calling
 * super, while save calls super first and then writes them.
 */
package com.evvovel.appandroid.fragment;

import android.os.Bundle;

import com.evvovel.common.model.singlevenue.treatments.VenueTreatment;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MoreInfoFragment$$Icepick<T extends MoreInfoFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.evvovel.appandroid.fragment.MoreInfoFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    // The cast expects the value stored under this key to be the VenueTreatment that save wrote.
    target.mVenueTreatment = (VenueTreatment) H.getParcelable(state, "mVenueTreatment");
    target.currencyIsoCode = H.getString(state, "currencyIsoCode");
    target.timeTable = H.getParcelableArrayList(state, "timeTable");
    target.currentDay = H.getInt(state, "currentDay");
    target.canAdd = H.getBoolean(state, "canAdd");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "mVenueTreatment", target.mVenueTreatment);
    H.putString(state, "currencyIsoCode", target.currencyIsoCode);
    H.putParcelableArrayList(state, "timeTable", target.timeTable);
    H.putInt(state, "currentDay", target.currentDay);
    H.putBoolean(state, "canAdd", target.canAdd);
  }
}
