/*
 * Binds the uala_search_component_search_step1_topbar tree: a RelativeLayout root with a back
 * icon, a backContainer, a plain View named dummyView and an embedded basic edit text. The edit
 * text is bound through UalaSearchBasicEditTextBinding.bind, so its EditText and icons are reached
 * as editText.edit, editText.clear and so on. Lookups run in the order back, backContainer,
 * dummyView, editText, and the first absent one is named in the exception.
 */
package com.evvovel.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evvovel.search.R;

public final class UalaSearchComponentSearchStep1TopbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout backContainer;

  @NonNull
  public final View dummyView;

  /**
   * A nested binding; its root is the view under R.id.editText, which must be a RelativeLayout
   * with the four children that binding requires.
   */
  @NonNull
  public final UalaSearchBasicEditTextBinding editText;

  private UalaSearchComponentSearchStep1TopbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull RelativeLayout backContainer, @NonNull View dummyView,
      @NonNull UalaSearchBasicEditTextBinding editText) {
    this.rootView = rootView;
    this.back = back;
    this.backContainer = backContainer;
    this.dummyView = dummyView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UalaSearchComponentSearchStep1TopbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UalaSearchComponentSearchStep1TopbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uala_search_component_search_step1_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UalaSearchComponentSearchStep1TopbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backContainer;
      RelativeLayout backContainer = rootView.findViewById(id);
      if (backContainer == null) {
        break missingId;
      }

      id = R.id.dummyView;
      View dummyView = rootView.findViewById(id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.editText;
      // Typed as View because the nested bind does its own cast and lookups.
      View editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }
      // Failures inside the edit text, such as no R.id.clear below it, throw from the nested bind,
      // so the message names that child rather than editText.
      UalaSearchBasicEditTextBinding binding_editText = UalaSearchBasicEditTextBinding.bind(editText);

      return new UalaSearchComponentSearchStep1TopbarBinding((RelativeLayout) rootView, back,
          backContainer, dummyView, binding_editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
