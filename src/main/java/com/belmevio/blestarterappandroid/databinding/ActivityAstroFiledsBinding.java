/*
 * Wraps the activity_astro_fileds layout so callers reach its views through typed fields instead
 * of repeated lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each required child by id in a fixed order and either returns a fully populated instance
 * or throws, naming the first id it could not find. The root stays private behind getRoot, and
 * each child is a public final field that the constructor sets once.
 */
package com.belmevio.blestarterappandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belmevio.blestarterappandroid.R;

public final class ActivityAstroFiledsBinding implements ViewBinding {
  /**
   * bind casts the view it is given to CoordinatorLayout, so the layout's top element must be a
   * CoordinatorLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ScrollView logScrollView;

  @NonNull
  public final TextView logTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Private, so that only bind can create an instance, and only after every child has been found.
   */
  private ActivityAstroFiledsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull ScrollView logScrollView,
      @NonNull TextView logTextView,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.logScrollView = logScrollView;
    this.logTextView = logTextView;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAstroFiledsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to build layout params for the root from, and
    // nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAstroFiledsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then adding the root by hand, keeps the inflated root as
    // the value passed to bind rather than the parent; callers must supply a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_astro_fileds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAstroFiledsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records its id and breaks out of this labeled block. Only the first missing
    // view of the five is reported, and the block is left normally only through the return.
    missingId: {
      View appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
      if (appBar == null) {
        id = R.id.app_bar;
        break missingId;
      }

      View logScrollView = ViewBindings.findChildViewById(rootView, R.id.log_scroll_view);
      if (logScrollView == null) {
        id = R.id.log_scroll_view;
        break missingId;
      }

      View logTextView = ViewBindings.findChildViewById(rootView, R.id.log_text_view);
      if (logTextView == null) {
        id = R.id.log_text_view;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
      if (toolbarLayout == null) {
        id = R.id.toolbar_layout;
        break missingId;
      }

      return new ActivityAstroFiledsBinding((CoordinatorLayout) rootView,
          (AppBarLayout) appBar, (ScrollView) logScrollView,(TextView) logTextView, toolbar, toolbarLayout);
    }

    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
