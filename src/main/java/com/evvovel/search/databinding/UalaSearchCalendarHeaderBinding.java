/*
 * Binds the uala_search_calendar_header tree, a RelativeLayout root containing the day legend.
 * bind finds the legend by R.id.legendLayout and hands it to
 * UalaSearchCalendarDayLegendBinding.bind, so the header exposes the seven labels through a nested
 * binding.
 */
package com.evvovel.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evvovel.search.R;

public final class UalaSearchCalendarHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, not a view; its getRoot() is the view found under R.id.legendLayout.
   */
  @NonNull
  public final UalaSearchCalendarDayLegendBinding legendLayout;

  private UalaSearchCalendarHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull UalaSearchCalendarDayLegendBinding legendLayout) {
    this.rootView = rootView;
    this.legendLayout = legendLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UalaSearchCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UalaSearchCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uala_search_calendar_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UalaSearchCalendarHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.legendLayout;
      View legendLayout = rootView.findViewById(id);
      if (legendLayout == null) {
        break missingId;
      }
      // A missing label inside the legend throws from the nested bind with that label's name, not
      // from this method's handler; a legend root that is not a LinearLayout throws
      // ClassCastException there.
      UalaSearchCalendarDayLegendBinding binding_legendLayout = UalaSearchCalendarDayLegendBinding.bind(legendLayout);

      return new UalaSearchCalendarHeaderBinding((RelativeLayout) rootView, binding_legendLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
