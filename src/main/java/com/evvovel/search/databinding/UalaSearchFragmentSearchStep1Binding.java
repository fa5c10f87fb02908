/*
 * Binds the uala_search_fragment_search_step_1 tree: a RelativeLayout root holding a RecyclerView
 * list, a plain View named line, a CardView innerContainer, a bottomContainer, next and skip
 * TextViews, and the step-one top bar. The top bar is bound through
 * UalaSearchComponentSearchStep1TopbarBinding, which in turn binds the basic edit text, so this
 * one object reaches views of three layouts. bind resolves its seven ids in alphabetical order and
 * names the first absent one in a NullPointerException.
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

public final class UalaSearchFragmentSearchStep1Binding implements ViewBinding {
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
   * topBar.editText.edit reaches the EditText two bindings down.
   */
  @NonNull
  public final UalaSearchComponentSearchStep1TopbarBinding topBar;

  private UalaSearchFragmentSearchStep1Binding(@NonNull RelativeLayout rootView,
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
  public static UalaSearchFragmentSearchStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UalaSearchFragmentSearchStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes become layout params for that container
    // even though attaching happens separately below; with attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.uala_search_fragment_search_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UalaSearchFragmentSearchStep1Binding bind(@NonNull View rootView) {
    int id;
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
      // Only the reference is taken here; this class sets no adapter or layout manager on the
      // RecyclerView.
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
      // The nested bind runs only after all six direct views are found; a failure inside the top
      // bar or its edit text throws from that call with the inner view's name.
      UalaSearchComponentSearchStep1TopbarBinding binding_topBar = UalaSearchComponentSearchStep1TopbarBinding.bind(topBar);

      return new UalaSearchFragmentSearchStep1Binding((RelativeLayout) rootView, bottomContainer,
          innerContainer, line, list, next, skip, binding_topBar);
    }
    // getResourceName gives the package:type/entry form, so the message identifies the id by its
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
