/*
 * Binds the activity_ble_operations_saved layout, whose root is a ConstraintLayout holding a
 * characteristics list, a log area and an MTU entry row. inflate creates the view tree and passes
 * it to bind. bind resolves eight required children in a fixed order, and the first missing one
 * aborts binding with a NullPointerException that names it. A returned binding therefore always
 * holds eight non-null views plus the root, all assigned once by the private constructor.
 */
package com.belmevio.blestarterappandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevio.blestarterappandroid.R;

public final class ActivityBleOperationsSavedBinding implements ViewBinding {
  /**
   * bind casts the supplied view to ConstraintLayout, so this binding only works on trees whose
   * top view is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView characteristicsRecyclerView;

  @NonNull
  public final TextView characteristicsTitle;

  @NonNull
  public final ScrollView logScrollView;

  @NonNull
  public final TextView logTextView;

  @NonNull
  public final TextView logTitle;

  @NonNull
  public final LinearLayout mtuContainer;

  /**
   * Text entry for the MTU value; this class only exposes the field, and any parsing or checking
   * of its text happens wherever it is read.
   */
  @NonNull
  public final EditText mtuField;

  @NonNull
  public final Button requestMtuButton;

  /**
   * Private: instances come only from bind, which has already checked each argument for null.
   */
  private ActivityBleOperationsSavedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView characteristicsRecyclerView, @NonNull TextView characteristicsTitle,
      @NonNull ScrollView logScrollView, @NonNull TextView logTextView, @NonNull TextView logTitle,
      @NonNull LinearLayout mtuContainer, @NonNull EditText mtuField,
      @NonNull Button requestMtuButton) {
    this.rootView = rootView;
    this.characteristicsRecyclerView = characteristicsRecyclerView;
    this.characteristicsTitle = characteristicsTitle;
    this.logScrollView = logScrollView;
    this.logTextView = logTextView;
    this.logTitle = logTitle;
    this.mtuContainer = mtuContainer;
    this.mtuField = mtuField;
    this.requestMtuButton = requestMtuButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleOperationsSavedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleOperationsSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation rather than by the inflater, so the value passed
    // to bind is always the inflated root.
    View root = inflater.inflate(R.layout.activity_ble_operations_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleOperationsSavedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: characteristics list, its title, log scroll view, log text, log
    // title, MTU container, MTU field, request button. A failure stops the remaining lookups.
    missingId: {
      // The lookup's declared type is checked on assignment, so a view of another type under this
      // id throws ClassCastException here.
      RecyclerView characteristicsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.characteristics_recycler_view);
      if (characteristicsRecyclerView == null) {
        id = R.id.characteristics_recycler_view;
        break missingId;
      }

      TextView characteristicsTitle = ViewBindings.findChildViewById(rootView, R.id.characteristics_title);
      if (characteristicsTitle == null) {
        id = R.id.characteristics_title;
        break missingId;
      }

      // The log text view is looked up separately from its ScrollView; each must carry its own id
      // in the layout.
      ScrollView logScrollView = ViewBindings.findChildViewById(rootView, R.id.log_scroll_view);
      if (logScrollView == null) {
        id = R.id.log_scroll_view;
        break missingId;
      }

      TextView logTextView = ViewBindings.findChildViewById(rootView, R.id.log_text_view);
      if (logTextView == null) {
        id = R.id.log_text_view;
        break missingId;
      }

      TextView logTitle = ViewBindings.findChildViewById(rootView, R.id.log_title);
      if (logTitle == null) {
        id = R.id.log_title;
        break missingId;
      }

      LinearLayout mtuContainer = ViewBindings.findChildViewById(rootView, R.id.mtu_container);
      if (mtuContainer == null) {
        id = R.id.mtu_container;
        break missingId;
      }

      EditText mtuField = ViewBindings.findChildViewById(rootView, R.id.mtu_field);
      if (mtuField == null) {
        id = R.id.mtu_field;
        break missingId;
      }

      Button requestMtuButton = ViewBindings.findChildViewById(rootView, R.id.request_mtu_button);
      if (requestMtuButton == null) {
        id = R.id.request_mtu_button;
        break missingId;
      }

      // Only reachable when all eight lookups succeeded; the root alone needs an explicit cast.
      return new ActivityBleOperationsSavedBinding((ConstraintLayout) rootView,
          characteristicsRecyclerView, characteristicsTitle, logScrollView, logTextView, logTitle,
          mtuContainer, mtuField, requestMtuButton);
    }
    // Converts the recorded numeric id to its resource name; for a missing mtu_field, the message
    // ends with that entry's package:id/mtu_field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
