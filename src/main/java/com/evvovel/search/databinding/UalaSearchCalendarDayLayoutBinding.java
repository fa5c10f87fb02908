/*
 * Binds the uala_search_calendar_day_layout tree, whose RelativeLayout root holds a plain View
 * named oblique and a TextView for the text. Both are required; bind checks oblique before text
 * and throws a NullPointerException naming the first it cannot find.
 */
package com.evvovel.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evvovel.search.R;

public final class UalaSearchCalendarDayLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View oblique;

  @NonNull
  public final TextView text;

  private UalaSearchCalendarDayLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View oblique, @NonNull TextView text) {
    this.rootView = rootView;
    this.oblique = oblique;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UalaSearchCalendarDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UalaSearchCalendarDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uala_search_calendar_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UalaSearchCalendarDayLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.oblique;
      // Any View subclass satisfies this lookup, since only View is required.
      View oblique = rootView.findViewById(id);
      if (oblique == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new UalaSearchCalendarDayLayoutBinding((RelativeLayout) rootView, oblique, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
