/*
 * Binds the coord_gps layout: read and write buttons, six EditText fields split into degree,
 * minute and second parts for latitude and longitude, and three TextViews, all in a LinearLayout
 * root. inflate builds the tree and passes its root to bind. bind requires all eleven children,
 * checks them in declaration order, and throws on the first missing id. A successful binding
 * exposes each view as a final non-null field. It does not convert any entered numbers.
 */
package com.belmevio.blestarterappandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belmevio.blestarterappandroid.R;

public final class CoordGpsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the coord_gps layout must have a LinearLayout as its
   * top element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRdPosAct;

  @NonNull
  public final Button btnWrPosAct;

  /**
   * Text fields for the degree, minute and second parts; this class neither reads nor validates
   * their contents.
   */
  @NonNull
  public final EditText latDegId;

  @NonNull
  public final EditText latMinId;

  @NonNull
  public final EditText latSecId;

  @NonNull
  public final EditText lonDegId;

  @NonNull
  public final EditText lonMinId;

  @NonNull
  public final EditText lonSecId;

  /**
   * The three TextViews keep the names of their layout ids, textView11 to textView13, and are
   * required like every other field.
   */
  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  /**
   * Private, with parameters in lookup order, so it can be called only from bind once all eleven
   * views are known to be non-null.
   */
  private CoordGpsBinding(@NonNull LinearLayout rootView, @NonNull Button btnRdPosAct,
      @NonNull Button btnWrPosAct, @NonNull EditText latDegId, @NonNull EditText latMinId,
      @NonNull EditText latSecId, @NonNull EditText lonDegId, @NonNull EditText lonMinId,
      @NonNull EditText lonSecId, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13) {
    this.rootView = rootView;
    this.btnRdPosAct = btnRdPosAct;
    this.btnWrPosAct = btnWrPosAct;
    this.latDegId = latDegId;
    this.latMinId = latMinId;
    this.latSecId = latSecId;
    this.lonDegId = lonDegId;
    this.lonMinId = lonMinId;
    this.lonSecId = lonSecId;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordGpsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, by addView, so bind always receives the inflated root; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.coord_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordGpsBinding bind(@NonNull View rootView) {
    int id;
    // A trace with R.id.lat_sec_id absent: both buttons and the first two latitude fields are
    // found, then id becomes R.id.lat_sec_id and the break skips the six lookups still pending.
    missingId: {
      Button btnRdPosAct = ViewBindings.findChildViewById(rootView, R.id.btn_rd_pos_act);
      if (btnRdPosAct == null) {
        id = R.id.btn_rd_pos_act;
        break missingId;
      }

      Button btnWrPosAct = ViewBindings.findChildViewById(rootView, R.id.btn_wr_pos_act);
      if (btnWrPosAct == null) {
        id = R.id.btn_wr_pos_act;
        break missingId;
      }

      // The lookup's declared type is checked on assignment; a view with this id that is not an
      // EditText throws ClassCastException.
      EditText latDegId = ViewBindings.findChildViewById(rootView, R.id.lat_deg_id);
      if (latDegId == null) {
        id = R.id.lat_deg_id;
        break missingId;
      }

      EditText latMinId = ViewBindings.findChildViewById(rootView, R.id.lat_min_id);
      if (latMinId == null) {
        id = R.id.lat_min_id;
        break missingId;
      }

      EditText latSecId = ViewBindings.findChildViewById(rootView, R.id.lat_sec_id);
      if (latSecId == null) {
        id = R.id.lat_sec_id;
        break missingId;
      }

      EditText lonDegId = ViewBindings.findChildViewById(rootView, R.id.lon_deg_id);
      if (lonDegId == null) {
        id = R.id.lon_deg_id;
        break missingId;
      }

      EditText lonMinId = ViewBindings.findChildViewById(rootView, R.id.lon_min_id);
      if (lonMinId == null) {
        id = R.id.lon_min_id;
        break missingId;
      }

      EditText lonSecId = ViewBindings.findChildViewById(rootView, R.id.lon_sec_id);
      if (lonSecId == null) {
        id = R.id.lon_sec_id;
        break missingId;
      }

      // Lookups for the three plain TextViews follow the same null check; a layout that drops a
      // label still fails binding.
      TextView textView11 = ViewBindings.findChildViewById(rootView, R.id.textView11);
      if (textView11 == null) {
        id = R.id.textView11;
        break missingId;
      }

      TextView textView12 = ViewBindings.findChildViewById(rootView, R.id.textView12);
      if (textView12 == null) {
        id = R.id.textView12;
        break missingId;
      }

      TextView textView13 = ViewBindings.findChildViewById(rootView, R.id.textView13);
      if (textView13 == null) {
        id = R.id.textView13;
        break missingId;
      }

      // Reached only after all eleven lookups succeed, in the order the constructor expects.
      return new CoordGpsBinding((LinearLayout) rootView, btnRdPosAct, btnWrPosAct, latDegId,
          latMinId, latSecId, lonDegId, lonMinId, lonSecId, textView11, textView12, textView13);
    }
    // Names the missing id in package:type/entry form, so the message identifies exactly which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
