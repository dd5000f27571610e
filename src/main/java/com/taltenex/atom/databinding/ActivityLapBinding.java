package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltenex.atom.R;
import com.taltenex.atom.util.Chronometer;

/**
 * Binding for activity_lap: chronometer, play, pause, reset and add-lap controls, and a ListView
 * of laps. Every view is required.
 */
public final class ActivityLapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView configImageView;

  @NonNull
  public final LinearLayout containerchrono;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final Chronometer mainChronometer;

  @NonNull
  public final LinearLayout optAddLap;

  @NonNull
  public final LinearLayout optPause;

  @NonNull
  public final LinearLayout optPlay;

  @NonNull
  public final LinearLayout optReset;

  @NonNull
  public final ListView rvLap;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityLapBinding(@NonNull RelativeLayout rootView, @NonNull ImageView configImageView,
      @NonNull LinearLayout containerchrono, @NonNull LinearLayout controls,
      @NonNull Chronometer mainChronometer, @NonNull LinearLayout optAddLap,
      @NonNull LinearLayout optPause, @NonNull LinearLayout optPlay, @NonNull LinearLayout optReset,
      @NonNull ListView rvLap, @NonNull TextView titleTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.configImageView = configImageView;
    this.containerchrono = containerchrono;
    this.controls = controls;
    this.mainChronometer = mainChronometer;
    this.optAddLap = optAddLap;
    this.optPause = optPause;
    this.optPlay = optPlay;
    this.optReset = optReset;
    this.rvLap = rvLap;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_lap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLapBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves the first missing view's id for the error
    // message.
    missingId: {
      id = R.id.configImageView;
      ImageView configImageView = ViewBindings.findChildViewById(rootView, id);
      if (configImageView == null) {
        break missingId;
      }

      id = R.id.containerchrono;
      LinearLayout containerchrono = ViewBindings.findChildViewById(rootView, id);
      if (containerchrono == null) {
        break missingId;
      }

      id = R.id.controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.mainChronometer;
      // The typed assignment casts to util.Chronometer. A view of another class with this id
      // throws ClassCastException here.
      Chronometer mainChronometer = ViewBindings.findChildViewById(rootView, id);
      if (mainChronometer == null) {
        break missingId;
      }

      id = R.id.optAddLap;
      LinearLayout optAddLap = ViewBindings.findChildViewById(rootView, id);
      if (optAddLap == null) {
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

      id = R.id.rvLap;
      // rvLap is declared as a ListView, so the layout must use a ListView or a subclass under
      // this id.
      ListView rvLap = ViewBindings.findChildViewById(rootView, id);
      if (rvLap == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityLapBinding((RelativeLayout) rootView, configImageView, containerchrono,
          controls, mainChronometer, optAddLap, optPause, optPlay, optReset, rvLap, titleTextView,
          toolbar);
    }
    // Only a break reaches here. The exception names the missing view by resource name rather than
    // its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
