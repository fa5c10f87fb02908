/*
 * Binds a row with a RelativeLayout root holding a Fresco SimpleDraweeView image inside a card
 * container, plus a title and a subtitle. Callers inflate it or bind an existing root; bind looks
 * up all four views in order and throws when one is absent.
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
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvovel.search.R;

public final class UalaSearchRowRecentVenueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A Fresco drawee view, so images are loaded into it through Fresco calls such as setImageURI
   * rather than plain ImageView setters.
   */
  @NonNull
  public final SimpleDraweeView image;

  /**
   * Bound separately from the image so the card itself can be shown, hidden or styled.
   */
  @NonNull
  public final CardView imageContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private UalaSearchRowRecentVenueBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView image, @NonNull CardView imageContainer,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageContainer = imageContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UalaSearchRowRecentVenueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UalaSearchRowRecentVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams here; attaching is done below so the returned view is
    // the row root.
    View root = inflater.inflate(R.layout.uala_search_row_recent_venue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UalaSearchRowRecentVenueBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // image is checked first, so a row without it is reported as missing image even if other views
    // are absent too.
    missingId: {
      id = R.id.image;
      // findViewById searches the whole subtree, so the image may sit inside imageContainer and
      // still be found from the root.
      SimpleDraweeView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      CardView imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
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

      // Requires a RelativeLayout root; any other type throws ClassCastException after all four
      // lookups succeed.
      return new UalaSearchRowRecentVenueBinding((RelativeLayout) rootView, image, imageContainer,
          subtitle, title);
    }
    // The name of the ID that failed is put into the exception message; an unknown ID makes
    // getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
