/*
 * Wraps a RelativeLayout-rooted step screen that holds a RecyclerView list, next and skip texts
 * and a nested top bar, giving each child a public final field. Inflating ends in bind, which
 * looks up each child in a fixed order and either returns a filled instance or throws on the first
 * missing ID.
 */
package com.evvovel.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evvovel.search.R;

public final class UalaSearchFragmentSearchStep3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final CardView innerContainer;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView skip;

  /**
   * Its type is the step-1 top bar binding, bound from this layout's topBar view, so that nested
   * layout must contain whatever views that binding requires.
   */
  @NonNull
  public final UalaSearchComponentSearchStep1TopbarBinding topBar;

  private UalaSearchFragmentSearchStep3Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull CardView innerContainer, @NonNull View line,
      @NonNull RecyclerView list, @NonNull TextView next, @NonNull TextView skip,
      @NonNull UalaSearchComponentSearchStep1TopbarBinding topBar) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.innerContainer = innerContainer;
    this.line = line;
    this.list = list;
    this.next = next;
    this.skip = skip;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UalaSearchFragmentSearchStep3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UalaSearchFragmentSearchStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's LayoutParams can be built from it; attaching is done
    // below, so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.uala_search_fragment_search_step_3, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UalaSearchFragmentSearchStep3Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Each lookup sets id before it searches; a null result breaks out with that ID, and the code
    // after the block reports it.
    missingId: {
      id = R.id.bottomContainer;
      RelativeLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.innerContainer;
      CardView innerContainer = rootView.findViewById(id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // The nested bind runs last, so every lookup in this layout has already succeeded before the
      // top bar's children are checked.
      UalaSearchComponentSearchStep1TopbarBinding binding_topBar = UalaSearchComponentSearchStep1TopbarBinding.bind(topBar);

      // Fails with ClassCastException if bind was given a root that is not a RelativeLayout.
      return new UalaSearchFragmentSearchStep3Binding((RelativeLayout) rootView, bottomContainer,
          innerContainer, line, list, next, skip, binding_topBar);
    }
    // getResourceName gives the readable resource name of the ID that failed; it throws
    // Resources.NotFoundException if the ID is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
