/*
 * Wraps the views of a RelativeLayout-rooted step screen (a calendar, two number pickers, a time
 * switch, two toggle buttons and a nested top bar) in one object whose public final fields give
 * direct access to each child. Both inflate overloads end in bind, and bind can also be called on
 * a root that is already inflated. bind looks up every child by ID in a fixed order and builds the
 * object only when all of them are found. Otherwise it throws, so each field filled from a lookup
 * in a returned instance is non-null.
 */
package com.evvovel.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.kizitonwose.calendarview.CalendarView;
import com.evvovel.search.R;
import com.evvovel.search.component.GreenToggleButton;
import com.evvovel.search.utils.NumberPicker;

public final class UalaSearchFragmentSearchStep2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that was passed to bind,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final NumberPicker endPicker;

  @NonNull
  public final LinearLayout fixedDayContainer;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final CardView innerContainer;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView monthNext;

  @NonNull
  public final ImageView monthPrevious;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final RelativeLayout monthTextContainer;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView skip;

  @NonNull
  public final NumberPicker startPicker;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final Switch timeSwitch;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final TextView toText;

  @NonNull
  public final GreenToggleButton today;

  @NonNull
  public final GreenToggleButton tomorrow;

  /**
   * A nested binding rather than a View: the top bar's own children are reached through this
   * object, which is built from the view whose ID is topBar.
   */
  @NonNull
  public final UalaSearchComponentSearchStep2TopbarBinding topBar;

  /**
   * Private, so instances come only from bind, and only after every lookup there has succeeded.
   */
  private UalaSearchFragmentSearchStep2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomContainer, @NonNull CalendarView calendarView,
      @NonNull NumberPicker endPicker, @NonNull LinearLayout fixedDayContainer,
      @NonNull TextView fromText, @NonNull CardView innerContainer, @NonNull View line,
      @NonNull ImageView monthNext, @NonNull ImageView monthPrevious, @NonNull TextView monthText,
      @NonNull RelativeLayout monthTextContainer, @NonNull TextView next, @NonNull TextView skip,
      @NonNull NumberPicker startPicker, @NonNull LinearLayout timeContainer,
      @NonNull Switch timeSwitch, @NonNull TextView timeText, @NonNull TextView timeTitle,
      @NonNull TextView toText, @NonNull GreenToggleButton today, @NonNull GreenToggleButton tomorrow,
      @NonNull UalaSearchComponentSearchStep2TopbarBinding topBar) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.calendarView = calendarView;
    this.endPicker = endPicker;
    this.fixedDayContainer = fixedDayContainer;
    this.fromText = fromText;
    this.innerContainer = innerContainer;
    this.line = line;
    this.monthNext = monthNext;
    this.monthPrevious = monthPrevious;
    this.monthText = monthText;
    this.monthTextContainer = monthTextContainer;
    this.next = next;
    this.skip = skip;
    this.startPicker = startPicker;
    this.timeContainer = timeContainer;
    this.timeSwitch = timeSwitch;
    this.timeText = timeText;
    this.timeTitle = timeTitle;
    this.toText = toText;
    this.today = today;
    this.tomorrow = tomorrow;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UalaSearchFragmentSearchStep2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes and attaches nothing,
    // so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UalaSearchFragmentSearchStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent, if given, is used only to build the root's
    // LayoutParams. Passing true would make the inflater return the parent instead of the layout
    // root, and bind would then look up the wrong view.
    View root = inflater.inflate(R.layout.uala_search_fragment_search_step_2, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException;
    // the root is appended after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing ID throws while the root is already added to parent.
    return bind(root);
  }

  @NonNull
  public static UalaSearchFragmentSearchStep2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Every failed lookup breaks to the code after this block with id still holding the ID that
    // failed; the only normal exit is the return at the end. For example, if calendarView is
    // absent, id equals R.id.calendarView at the break and none of the later lookups run.
    missingId: {
      id = R.id.bottomContainer;
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth; if an ID occurs more than once, the first match found is used.
      RelativeLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.endPicker;
      NumberPicker endPicker = rootView.findViewById(id);
      if (endPicker == null) {
        break missingId;
      }

      id = R.id.fixedDayContainer;
      LinearLayout fixedDayContainer = rootView.findViewById(id);
      if (fixedDayContainer == null) {
        break missingId;
      }

      id = R.id.fromText;
      TextView fromText = rootView.findViewById(id);
      if (fromText == null) {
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

      id = R.id.monthNext;
      ImageView monthNext = rootView.findViewById(id);
      if (monthNext == null) {
        break missingId;
      }

      id = R.id.monthPrevious;
      ImageView monthPrevious = rootView.findViewById(id);
      if (monthPrevious == null) {
        break missingId;
      }

      id = R.id.monthText;
      TextView monthText = rootView.findViewById(id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.monthTextContainer;
      RelativeLayout monthTextContainer = rootView.findViewById(id);
      if (monthTextContainer == null) {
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

      id = R.id.startPicker;
      NumberPicker startPicker = rootView.findViewById(id);
      if (startPicker == null) {
        break missingId;
      }

      id = R.id.timeContainer;
      LinearLayout timeContainer = rootView.findViewById(id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.timeSwitch;
      Switch timeSwitch = rootView.findViewById(id);
      if (timeSwitch == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.timeTitle;
      TextView timeTitle = rootView.findViewById(id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.toText;
      TextView toText = rootView.findViewById(id);
      if (toText == null) {
        break missingId;
      }

      id = R.id.today;
      GreenToggleButton today = rootView.findViewById(id);
      if (today == null) {
        break missingId;
      }

      id = R.id.tomorrow;
      GreenToggleButton tomorrow = rootView.findViewById(id);
      if (tomorrow == null) {
        break missingId;
      }

      id = R.id.topBar;
      // Looked up as a plain View because only its ID is checked here; its children are resolved
      // by the nested binding below.
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // Runs only after all the lookups above have passed, so a failure inside the top bar is
      // reported by the nested bind, not by the block here.
      UalaSearchComponentSearchStep2TopbarBinding binding_topBar = UalaSearchComponentSearchStep2TopbarBinding.bind(topBar);

      // The cast assumes the view passed in is a RelativeLayout; any other root type throws
      // ClassCastException here, after all the lookups have succeeded.
      return new UalaSearchFragmentSearchStep2Binding((RelativeLayout) rootView, bottomContainer,
          calendarView, endPicker, fixedDayContainer, fromText, innerContainer, line, monthNext,
          monthPrevious, monthText, monthTextContainer, next, skip, startPicker, timeContainer,
          timeSwitch, timeText, timeTitle, toText, today, tomorrow, binding_topBar);
    }
    // Turns the numeric ID into its full package:type/entry resource name so the message is
    // readable; an ID unknown to these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, because the block stops at the first failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
