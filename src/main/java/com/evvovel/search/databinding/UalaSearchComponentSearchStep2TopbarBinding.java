/*
 * Binds the uala_search_component_search_step2_topbar tree: a RelativeLayout root with a back
 * ImageView and a title TextView. bind checks back first, then title, and throws a
 * NullPointerException naming the first one missing.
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

public final class UalaSearchComponentSearchStep2TopbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  private UalaSearchComponentSearchStep2TopbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UalaSearchComponentSearchStep2TopbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and nothing attached; the caller adds getRoot() where it wants.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UalaSearchComponentSearchStep2TopbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uala_search_component_search_step2_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UalaSearchComponentSearchStep2TopbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      // findViewById returns whatever view carries this id; assigning it to an ImageView variable
      // throws ClassCastException if it is another type.
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new UalaSearchComponentSearchStep2TopbarBinding((RelativeLayout) rootView, back,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
