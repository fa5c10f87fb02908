/*
 * Holds typed references to the views of the uala_search_basic_edit_text layout: a RelativeLayout
 * root with a button group, a clear icon, an EditText and a show/hide-password icon. Callers
 * either inflate the layout through this class or bind an existing tree; both paths end in bind,
 * which resolves all four children or throws.
 */
package com.evvovel.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evvovel.search.R;

public final class UalaSearchBasicEditTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttons;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView passwordShowHide;

  private UalaSearchBasicEditTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttons, @NonNull ImageView clear, @NonNull EditText edit,
      @NonNull ImageView passwordShowHide) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.clear = clear;
    this.edit = edit;
    this.passwordShowHide = passwordShowHide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UalaSearchBasicEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UalaSearchBasicEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added here, which needs
    // a non-null parent. Passing parent still lets the root's layout parameters be built for that
    // container.
    View root = inflater.inflate(R.layout.uala_search_basic_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UalaSearchBasicEditTextBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the absent view.
    int id;
    missingId: {
      id = R.id.buttons;
      RelativeLayout buttons = rootView.findViewById(id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.password_show_hide;
      ImageView passwordShowHide = rootView.findViewById(id);
      if (passwordShowHide == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout or this cast throws ClassCastException.
      return new UalaSearchBasicEditTextBinding((RelativeLayout) rootView, buttons, clear, edit,
          passwordShowHide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if clear is absent, id is R.id.clear at the break and the message carries its full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
