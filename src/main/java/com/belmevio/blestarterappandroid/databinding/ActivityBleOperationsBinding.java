/*
 * Binds the activity_ble_operations layout, exposing its app bar, toolbar, collapsing toolbar and
 * two buttons as typed fields. inflate builds the tree with the inflater and hands the root to
 * bind. bind looks up the five children in declaration order and stops at the first one that is
 * absent. Either every field is non-null or no instance exists, so code that holds a binding can
 * use any field without checking it.
 */
package com.belmevio.blestarterappandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belmevio.blestarterappandroid.R;

public final class ActivityBleOperationsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button astroModeAct;

  @NonNull
  public final Button cfgModeAct;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private ActivityBleOperationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull Button astroModeAct, @NonNull Button cfgModeAct,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.astroModeAct = astroModeAct;
    this.cfgModeAct = cfgModeAct;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleOperationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the new root has no parent, and the caller is
    // expected to install it itself, for example as a content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be resolved against it; attaching
    // happens separately below so that the inflated root is what reaches bind.
    View root = inflater.inflate(R.layout.activity_ble_operations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleOperationsBinding bind(@NonNull View rootView) {
    int id;
    // Each branch sets id before breaking, so id is always assigned when control reaches the
    // exception below.
    missingId: {
      View appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
      if (appBar == null) {
        id = R.id.app_bar;
        break missingId;
      }

      // Typed lookup: if the view with this id exists but is not a Button, the assignment throws
      // ClassCastException instead of the missing-view exception.
      Button astroModeAct = ViewBindings.findChildViewById(rootView, R.id.astro_mode_act);
      if (astroModeAct == null) {
        id = R.id.astro_mode_act;
        break missingId;
      }

      Button cfgModeAct = ViewBindings.findChildViewById(rootView, R.id.cfg_mode_act);
      if (cfgModeAct == null) {
        id = R.id.cfg_mode_act;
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

      // Reached only when all five lookups returned non-null; the app bar was looked up as a plain
      // View and is cast here.
      return new ActivityBleOperationsBinding((CoordinatorLayout) rootView,
          (AppBarLayout) appBar,
          astroModeAct, cfgModeAct, toolbar, toolbarLayout);
    }

    // For example, if toolbar_layout alone is absent, the first four lookups succeed and the
    // message names toolbar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
