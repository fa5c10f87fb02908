/*
 * Binds the uala_search_component_green_toggle_button tree, a RelativeLayout root holding one
 * TextView. GreenToggleButton inflates it into itself and uses container for the click listener
 * and background, text for the title and colors.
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

public final class UalaSearchComponentGreenToggleButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; the layout's root serves as the container.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView text;

  private UalaSearchComponentGreenToggleButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UalaSearchComponentGreenToggleButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UalaSearchComponentGreenToggleButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uala_search_component_green_toggle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UalaSearchComponentGreenToggleButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException before
      // the text lookup.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      // text is the only lookup, so it is the only id this method can report missing.
      if (text == null) {
        break missingId;
      }

      return new UalaSearchComponentGreenToggleButtonBinding((RelativeLayout) rootView, container,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
