/*
 * Binds the uala_search_component_single_search_keyword_big_delete tree: a LinearLayout root with
 * a delete ImageView and a text TextView. Both are required, and bind checks delete first, then
 * text.
 */
package com.evvovel.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evvovel.search.R;

public final class UalaSearchComponentSingleSearchKeywordBigDeleteBinding implements ViewBinding {
  /**
   * getRoot() returns this LinearLayout, so the root must be one or bind's cast fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView text;

  private UalaSearchComponentSingleSearchKeywordBigDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView delete, @NonNull TextView text) {
    this.rootView = rootView;
    this.delete = delete;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UalaSearchComponentSingleSearchKeywordBigDeleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UalaSearchComponentSingleSearchKeywordBigDeleteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below, not in the inflater, and only with a non-null parent.
    View root = inflater.inflate(R.layout.uala_search_component_single_search_keyword_big_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UalaSearchComponentSingleSearchKeywordBigDeleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Example: for a root that has text but no delete, the first check already breaks, so the
      // exception names delete although text is present.
      return new UalaSearchComponentSingleSearchKeywordBigDeleteBinding((LinearLayout) rootView,
          delete, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
