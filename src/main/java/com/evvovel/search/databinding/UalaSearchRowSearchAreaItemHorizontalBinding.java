/*
 * Binds a horizontal search area row with a RelativeLayout root holding an icon, a title and a
 * subtitle. inflate and bind share one path: inflate, attach if asked, then bind, which resolves
 * the three views in order and throws on the first missing one.
 */
package com.evvovel.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evvovel.search.R;

public final class UalaSearchRowSearchAreaItemHorizontalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Unlike the plain search area row, this one splits its text into a title and a subtitle, so
   * code filling it must set both.
   */
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private UalaSearchRowSearchAreaItemHorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UalaSearchRowSearchAreaItemHorizontalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UalaSearchRowSearchAreaItemHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams; attaching is left to the check
    // below so that bind gets the row root, not the parent.
    View root = inflater.inflate(R.layout.uala_search_row_search_area_item_horizontal, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UalaSearchRowSearchAreaItemHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Lookups run icon, subtitle, title; the first null result stops the block with id set to that
    // view's ID.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; a root of another type throws ClassCastException here, after
      // all lookups pass.
      return new UalaSearchRowSearchAreaItemHorizontalBinding((RelativeLayout) rootView, icon,
          subtitle, title);
    }
    // Converts the failing ID to its resource name; if the ID is not defined in these resources,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
