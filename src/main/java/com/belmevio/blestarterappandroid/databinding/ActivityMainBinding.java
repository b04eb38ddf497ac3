/*
 * Binds the activity_main layout: a scan button, a results RecyclerView and its title, inside a
 * ConstraintLayout root. inflate produces the tree and delegates to bind. bind requires all three
 * children and throws on the first id it cannot find, naming it. A successful binding is
 * immutable, and every one of its fields is non-null.
 */
package com.belmevio.blestarterappandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevio.blestarterappandroid.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private, read through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button scanButton;

  @NonNull
  public final RecyclerView scanResultsRecyclerView;

  @NonNull
  public final TextView scanResultsTitle;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button scanButton,
      @NonNull RecyclerView scanResultsRecyclerView, @NonNull TextView scanResultsTitle) {
    this.rootView = rootView;
    this.scanButton = scanButton;
    this.scanResultsRecyclerView = scanResultsRecyclerView;
    this.scanResultsTitle = scanResultsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached for the caller to install.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, the parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one shared throw below serve all three checks; each check sets id,
    // then breaks.
    missingId: {
      Button scanButton = ViewBindings.findChildViewById(rootView, R.id.scan_button);
      if (scanButton == null) {
        id = R.id.scan_button;
        break missingId;
      }

      RecyclerView scanResultsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.scan_results_recycler_view);
      if (scanResultsRecyclerView == null) {
        id = R.id.scan_results_recycler_view;
        break missingId;
      }

      TextView scanResultsTitle = ViewBindings.findChildViewById(rootView, R.id.scan_results_title);
      if (scanResultsTitle == null) {
        id = R.id.scan_results_title;
        break missingId;
      }

      // Reached only when scan_button, scan_results_recycler_view and scan_results_title were all
      // found.
      return new ActivityMainBinding((ConstraintLayout) rootView, scanButton,
          scanResultsRecyclerView, scanResultsTitle);
    }
    // Builds the message from the resource name of the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
