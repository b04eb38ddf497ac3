/*
 * Binds the content_scrolling layout, but unlike the other bindings it treats every child as
 * optional. inflate builds the tree and passes its root to bind. bind looks up five ids and stores
 * whatever it finds. No lookup failure stops binding, so callers must null-check each field before
 * use.
 */
package com.belmevio.blestarterappandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevio.blestarterappandroid.R;

public final class ContentScrollingBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, so bind accepts a root of any view type.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final LinearLayout inContainerId;

  @Nullable
  public final ScrollView logScrollView;

  @Nullable
  public final TextView logTextView;

  @Nullable
  public final TextView logTitle;

  @Nullable
  public final TextView titleModeId;

  private ContentScrollingBinding(@NonNull View rootView, @Nullable LinearLayout inContainerId,
      @Nullable ScrollView logScrollView, @Nullable TextView logTextView, @Nullable TextView logTitle,
      @Nullable TextView titleModeId) {
    this.rootView = rootView;
    this.inContainerId = inContainerId;
    this.logScrollView = logScrollView;
    this.logTextView = logTextView;
    this.logTitle = logTitle;
    this.titleModeId = titleModeId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentScrollingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentScrollingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.content_scrolling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentScrollingBinding bind(@NonNull View rootView) {
    // All child views are optional here; missing ones are left null.
    LinearLayout inContainerId = ViewBindings.findChildViewById(rootView, R.id.in_container_id);
    // The scroll view and text view are looked up independently, so either can be present while
    // the other is null.
    ScrollView logScrollView = ViewBindings.findChildViewById(rootView, R.id.log_scroll_view);
    TextView logTextView = ViewBindings.findChildViewById(rootView, R.id.log_text_view);
    TextView logTitle = ViewBindings.findChildViewById(rootView, R.id.log_title);
    TextView titleModeId = ViewBindings.findChildViewById(rootView, R.id.title_mode_id);

    // Always returns an instance, even when every lookup came back null; in that case only getRoot
    // is usable.
    return new ContentScrollingBinding(rootView, inContainerId,
      logScrollView, logTextView, logTitle, titleModeId);
  }
}
