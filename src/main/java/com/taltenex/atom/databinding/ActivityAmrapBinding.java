/*
 * Holds references to the views of the activity_amrap screen: the toolbar, the workout name and
 * description, a rep counter with add and remove buttons, and play, pause and reset controls.
 * inflate builds the tree and passes it to bind, which finds every view by id in a fixed order.
 * Most views are required, and a missing one ends the lookup with a NullPointerException naming
 * it. mainChronometer and txtTime are looked up without a check and may be null, so callers must
 * test them before use.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltenex.atom.R;
import com.taltenex.atom.util.Chronometer;

public final class ActivityAmrapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddRep;

  @NonNull
  public final Button btnRemoveRep;

  @NonNull
  public final ImageView configImageView;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final TextView descWodTextView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView imgReset;

  @NonNull
  public final TextView labelReset;

  @Nullable
  public final Chronometer mainChronometer;

  @NonNull
  public final TextView nameWodTextView;

  @NonNull
  public final LinearLayout optPause;

  @NonNull
  public final LinearLayout optPlay;

  @NonNull
  public final LinearLayout optReset;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView txtRep;

  /**
   * Null when absent from the inflated layout, just like mainChronometer.
   */
  @Nullable
  public final TextView txtTime;

  private ActivityAmrapBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddRep,
      @NonNull Button btnRemoveRep, @NonNull ImageView configImageView,
      @NonNull LinearLayout controls, @NonNull TextView descWodTextView, @NonNull ImageView icBack,
      @NonNull ImageView imgReset, @NonNull TextView labelReset,
      @Nullable Chronometer mainChronometer, @NonNull TextView nameWodTextView,
      @NonNull LinearLayout optPause, @NonNull LinearLayout optPlay, @NonNull LinearLayout optReset,
      @NonNull TextView titleTextView, @NonNull LinearLayout toolbar, @NonNull TextView txtRep,
      @Nullable TextView txtTime) {
    this.rootView = rootView;
    this.btnAddRep = btnAddRep;
    this.btnRemoveRep = btnRemoveRep;
    this.configImageView = configImageView;
    this.controls = controls;
    this.descWodTextView = descWodTextView;
    this.icBack = icBack;
    this.imgReset = imgReset;
    this.labelReset = labelReset;
    this.mainChronometer = mainChronometer;
    this.nameWodTextView = nameWodTextView;
    this.optPause = optPause;
    this.optPlay = optPlay;
    this.optReset = optReset;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.txtRep = txtRep;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmrapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller decides where the root goes, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here. When attachToParent is true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_amrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmrapBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed required lookup jump straight to the error path below,
    // with id still set to the view that was not found.
    missingId: {
      id = R.id.btnAddRep;
      Button btnAddRep = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRep == null) {
        break missingId;
      }

      id = R.id.btnRemoveRep;
      Button btnRemoveRep = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveRep == null) {
        break missingId;
      }

      id = R.id.configImageView;
      ImageView configImageView = ViewBindings.findChildViewById(rootView, id);
      if (configImageView == null) {
        break missingId;
      }

      id = R.id.controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.descWodTextView;
      TextView descWodTextView = ViewBindings.findChildViewById(rootView, id);
      if (descWodTextView == null) {
        break missingId;
      }

      id = R.id.icBack;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.imgReset;
      ImageView imgReset = ViewBindings.findChildViewById(rootView, id);
      if (imgReset == null) {
        break missingId;
      }

      id = R.id.label_reset;
      TextView labelReset = ViewBindings.findChildViewById(rootView, id);
      if (labelReset == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      Chronometer mainChronometer = ViewBindings.findChildViewById(rootView, R.id.mainChronometer);

      // The optional lookup above never assigns id, so an optional view can never be the one named
      // in the exception.
      id = R.id.nameWodTextView;
      TextView nameWodTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameWodTextView == null) {
        break missingId;
      }

      id = R.id.optPause;
      LinearLayout optPause = ViewBindings.findChildViewById(rootView, id);
      if (optPause == null) {
        break missingId;
      }

      id = R.id.optPlay;
      LinearLayout optPlay = ViewBindings.findChildViewById(rootView, id);
      if (optPlay == null) {
        break missingId;
      }

      id = R.id.optReset;
      LinearLayout optReset = ViewBindings.findChildViewById(rootView, id);
      if (optReset == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is the last required check. Reaching the constructor call means every required field
      // is non-null.
      id = R.id.txtRep;
      TextView txtRep = ViewBindings.findChildViewById(rootView, id);
      if (txtRep == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      TextView txtTime = ViewBindings.findChildViewById(rootView, R.id.txtTime);

      // The root is cast directly to LinearLayout. The two optional views are passed through as
      // found, possibly null.
      return new ActivityAmrapBinding((LinearLayout) rootView, btnAddRep, btnRemoveRep,
          configImageView, controls, descWodTextView, icBack, imgReset, labelReset, mainChronometer,
          nameWodTextView, optPause, optPlay, optReset, titleTextView, toolbar, txtRep, txtTime);
    }
    // For example, if txtRep is absent, id still holds R.id.txtRep at this point, and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
