/*
 * Binds the astro_fields layout, which holds twelve required buttons in a ConstraintLayout root.
 * inflate builds the tree and passes its root to bind. bind finds the buttons in a fixed order:
 * rd_time first, then the wr_ ids as declared. Every field is final and non-null once construction
 * succeeds, and a layout lacking any of the twelve ids cannot be bound at all, because bind throws
 * before construction. Callers attach listeners to these fields; this class only locates the
 * buttons.
 */
package com.belmevio.blestarterappandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevio.blestarterappandroid.R;

public final class AstroFieldsBinding implements ViewBinding {
  /**
   * Reached through getRoot; bind casts the root to ConstraintLayout, so other root types fail
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The button looked up under rd_time; it is the only field here whose id begins with rd_, and
   * the rest begin with wr_.
   */
  @NonNull
  public final Button rdTime;

  @NonNull
  public final Button wrHorHif;

  @NonNull
  public final Button wrHorLwf;

  @NonNull
  public final Button wrMinHif;

  @NonNull
  public final Button wrMinLwf;

  @NonNull
  public final Button wrPwrDhf;

  @NonNull
  public final Button wrPwrDlf;

  @NonNull
  public final Button wrPwrShf;

  @NonNull
  public final Button wrPwrSlf;

  @NonNull
  public final Button wrSunRise;

  @NonNull
  public final Button wrSunSet;

  @NonNull
  public final Button wrTime;

  /**
   * Private, with one parameter per button in the same order that bind finds them, so the
   * arguments line up one to one.
   */
  private AstroFieldsBinding(@NonNull ConstraintLayout rootView, @NonNull Button rdTime,
      @NonNull Button wrHorHif, @NonNull Button wrHorLwf, @NonNull Button wrMinHif,
      @NonNull Button wrMinLwf, @NonNull Button wrPwrDhf, @NonNull Button wrPwrDlf,
      @NonNull Button wrPwrShf, @NonNull Button wrPwrSlf, @NonNull Button wrSunRise,
      @NonNull Button wrSunSet, @NonNull Button wrTime) {
    this.rootView = rootView;
    this.rdTime = rdTime;
    this.wrHorHif = wrHorHif;
    this.wrHorLwf = wrHorLwf;
    this.wrMinHif = wrMinHif;
    this.wrMinLwf = wrMinLwf;
    this.wrPwrDhf = wrPwrDhf;
    this.wrPwrDlf = wrPwrDlf;
    this.wrPwrShf = wrPwrShf;
    this.wrPwrSlf = wrPwrSlf;
    this.wrSunRise = wrSunRise;
    this.wrSunSet = wrSunSet;
    this.wrTime = wrTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AstroFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AstroFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and then added by hand, so the value handed to bind
    // is the inflated root, never the parent.
    View root = inflater.inflate(R.layout.astro_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AstroFieldsBinding bind(@NonNull View rootView) {
    int id;
    // A trace with R.id.wr_min_hif absent from the layout: rd_time, wr_hor_hif and wr_hor_lwf
    // resolve, then the wr_min_hif lookup returns null. id is set to R.id.wr_min_hif and control
    // breaks out, skipping the remaining eight lookups and the constructor.
    missingId: {
      // Declared as Button, so a differently typed view under this id throws ClassCastException on
      // assignment.
      Button rdTime = ViewBindings.findChildViewById(rootView, R.id.rd_time);
      if (rdTime == null) {
        id = R.id.rd_time;
        break missingId;
      }

      Button wrHorHif = ViewBindings.findChildViewById(rootView, R.id.wr_hor_hif);
      if (wrHorHif == null) {
        id = R.id.wr_hor_hif;
        break missingId;
      }

      Button wrHorLwf = ViewBindings.findChildViewById(rootView, R.id.wr_hor_lwf);
      if (wrHorLwf == null) {
        id = R.id.wr_hor_lwf;
        break missingId;
      }

      Button wrMinHif = ViewBindings.findChildViewById(rootView, R.id.wr_min_hif);
      if (wrMinHif == null) {
        id = R.id.wr_min_hif;
        break missingId;
      }

      Button wrMinLwf = ViewBindings.findChildViewById(rootView, R.id.wr_min_lwf);
      if (wrMinLwf == null) {
        id = R.id.wr_min_lwf;
        break missingId;
      }

      Button wrPwrDhf = ViewBindings.findChildViewById(rootView, R.id.wr_pwr_dhf);
      if (wrPwrDhf == null) {
        id = R.id.wr_pwr_dhf;
        break missingId;
      }

      Button wrPwrDlf = ViewBindings.findChildViewById(rootView, R.id.wr_pwr_dlf);
      if (wrPwrDlf == null) {
        id = R.id.wr_pwr_dlf;
        break missingId;
      }

      Button wrPwrShf = ViewBindings.findChildViewById(rootView, R.id.wr_pwr_shf);
      if (wrPwrShf == null) {
        id = R.id.wr_pwr_shf;
        break missingId;
      }

      Button wrPwrSlf = ViewBindings.findChildViewById(rootView, R.id.wr_pwr_slf);
      if (wrPwrSlf == null) {
        id = R.id.wr_pwr_slf;
        break missingId;
      }

      Button wrSunRise = ViewBindings.findChildViewById(rootView, R.id.wr_sun_rise);
      if (wrSunRise == null) {
        id = R.id.wr_sun_rise;
        break missingId;
      }

      // Lookups continue in the same pattern; adding a button means adding a field, a constructor
      // parameter, a lookup here and an argument in the return below.
      Button wrSunSet = ViewBindings.findChildViewById(rootView, R.id.wr_sun_set);
      if (wrSunSet == null) {
        id = R.id.wr_sun_set;
        break missingId;
      }

      Button wrTime = ViewBindings.findChildViewById(rootView, R.id.wr_time);
      if (wrTime == null) {
        id = R.id.wr_time;
        break missingId;
      }

      // All twelve buttons were found, so the constructor receives no nulls.
      return new AstroFieldsBinding((ConstraintLayout) rootView, rdTime, wrHorHif, wrHorLwf,
          wrMinHif, wrMinLwf, wrPwrDhf, wrPwrDlf, wrPwrShf, wrPwrSlf, wrSunRise, wrSunSet, wrTime);
    }
    // Resolves the failed id to its name so the message shows which button is missing from
    // astro_fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
