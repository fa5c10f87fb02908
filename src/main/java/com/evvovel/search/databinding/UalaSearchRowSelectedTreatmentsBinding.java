/*
 * Binds a row layout whose RelativeLayout root holds one FlowLayout, exposed as flow. Both inflate
 * overloads inflate the layout without attaching it, add it to the parent only when asked, and
 * then pass the root to bind. bind looks the child up by id and builds the binding, which the
 * private constructor makes the only way to get one.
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
import com.evvovel.search.utils.FlowLayout;

public final class UalaSearchRowSelectedTreatmentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlowLayout flow;

  private UalaSearchRowSelectedTreatmentsBinding(@NonNull RelativeLayout rootView,
      @NonNull FlowLayout flow) {
    this.rootView = rootView;
    this.flow = flow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UalaSearchRowSelectedTreatmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UalaSearchRowSelectedTreatmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout params without
    // attaching the view. The add below happens only when attachToParent is true, and in that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.uala_search_row_selected_treatments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UalaSearchRowSelectedTreatmentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.flow;
      FlowLayout flow = rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      return new UalaSearchRowSelectedTreatmentsBinding((RelativeLayout) rootView, flow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
