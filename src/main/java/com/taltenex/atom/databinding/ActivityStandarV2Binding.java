/*
 * Gives typed access to the activity_standar_v2 layout. Its LinearLayout root holds a toolbar,
 * title and name text, a WebView for a description, config and reset images, a reset label, the
 * app's own Chronometer, and containers named controls, optPause, optPlay and optReset. Both
 * inflate overloads end in bind, which checks twelve ids in a fixed order and throws naming the
 * first one it cannot find. Otherwise bind hands all the views to the private constructor, so
 * every public field is final and non-null.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltenex.atom.R;
import com.taltenex.atom.util.Chronometer;

public final class ActivityStandarV2Binding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout. It is the only view here not found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView configImageView;

  @NonNull
  public final LinearLayout controls;

  /**
   * Typed as WebView, so the view with id descWodTextView must be a WebView or a subclass. A
   * TextView there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final WebView descWodTextView;

  @NonNull
  public final ImageView imgReset;

  /**
   * bind finds this through R.id.label_reset, so the field name and the id differ and must be
   * changed separately.
   */
  @NonNull
  public final TextView labelReset;

  @NonNull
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

  /**
   * The AppCompat Toolbar class; a platform android.widget.Toolbar under this id would fail the
   * assignment in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind. Arguments must keep the order used in bind's return
   * call, because several share a type, such as four LinearLayout and three TextView parameters,
   * and a swap would compile unnoticed.
   */
  private ActivityStandarV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView configImageView, @NonNull LinearLayout controls,
      @NonNull WebView descWodTextView, @NonNull ImageView imgReset, @NonNull TextView labelReset,
      @NonNull Chronometer mainChronometer, @NonNull TextView nameWodTextView,
      @NonNull LinearLayout optPause, @NonNull LinearLayout optPlay,
      @NonNull LinearLayout optReset, @NonNull TextView titleTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.configImageView = configImageView;
    this.controls = controls;
    this.descWodTextView = descWodTextView;
    this.imgReset = imgReset;
    this.labelReset = labelReset;
    this.mainChronometer = mainChronometer;
    this.nameWodTextView = nameWodTextView;
    this.optPause = optPause;
    this.optPlay = optPlay;
    this.optReset = optReset;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStandarV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStandarV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the layout's own LinearLayout, which bind casts.
    // Attaching is done separately below, because inflating with true would return parent.
    View root = inflater.inflate(R.layout.activity_standar_v2, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStandarV2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break leaves id on the first missing view.
    // For example, if descWodTextView and titleTextView are both absent, only descWodTextView is
    // reported.
    missingId: {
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
      // The generic lookup is cast on assignment, so a wrong view class throws ClassCastException
      // here instead of being counted as missing.
      WebView descWodTextView = ViewBindings.findChildViewById(rootView, id);
      if (descWodTextView == null) {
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

      id = R.id.mainChronometer;
      // Must be the app's com.taltenex.atom.util.Chronometer in the layout, not the
      // platform widget, or the assignment fails.
      Chronometer mainChronometer = ViewBindings.findChildViewById(rootView, id);
      if (mainChronometer == null) {
        break missingId;
      }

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
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups pass. A root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new ActivityStandarV2Binding((LinearLayout) rootView, configImageView, controls,
          descWodTextView, imgReset, labelReset, mainChronometer, nameWodTextView, optPause, optPlay,
          optReset, titleTextView, toolbar);
    }
    // Reached only through a break. getResourceName turns the first missing id into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
