/*
 * Gives typed access to the activity_standar layout. Its RelativeLayout root holds a toolbar,
 * title and name text, a config image, a reset image and label, the app's own Chronometer, and
 * containers named controls, optPause, optPlay and optReset. Both inflate overloads end in bind,
 * which checks eleven ids in a fixed order. bind either passes the views to the private
 * constructor or throws an exception naming the first id it could not find.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltenex.atom.R;
import com.taltenex.atom.util.Chronometer;

public final class ActivityStandarBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a RelativeLayout. Unlike the child views, it has no id
   * lookup of its own.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView configImageView;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final ImageView imgReset;

  /**
   * The field name differs from its id: bind looks this view up as R.id.label_reset. Renaming the
   * id in the layout means changing that lookup, not this field.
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
   * Typed as the AppCompat Toolbar. If the layout used the platform android.widget.Toolbar, the
   * assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way to get an instance is bind, which has checked every argument for null
   * first.
   */
  private ActivityStandarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView configImageView, @NonNull LinearLayout controls,
      @NonNull ImageView imgReset, @NonNull TextView labelReset,
      @NonNull Chronometer mainChronometer, @NonNull TextView nameWodTextView,
      @NonNull LinearLayout optPause, @NonNull LinearLayout optPlay,
      @NonNull LinearLayout optReset, @NonNull TextView titleTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.configImageView = configImageView;
    this.controls = controls;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStandarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so no parent layout params are applied to the
    // inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStandarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand below means root is always the layout's own
    // RelativeLayout, which bind casts. Inflating with true would return parent instead.
    View root = inflater.inflate(R.layout.activity_standar, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStandarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id on the first
    // missing view. For example, if optPlay and toolbar are both absent, the message names
    // optPlay, because toolbar is never reached.
    missingId: {
      id = R.id.configImageView;
      // The generic result is cast on assignment, so a view with a matching id but the wrong class
      // throws ClassCastException rather than counting as missing.
      ImageView configImageView = ViewBindings.findChildViewById(rootView, id);
      if (configImageView == null) {
        break missingId;
      }

      id = R.id.controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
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
      // This is com.taltenex.atom.util.Chronometer, not android.widget.Chronometer. The
      // layout must declare the app's class or the assignment throws ClassCastException.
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

      // The root is cast only here, after all eleven lookups. A root that is not a RelativeLayout
      // throws ClassCastException, not the missing-id exception.
      return new ActivityStandarBinding((RelativeLayout) rootView, configImageView, controls,
          imgReset, labelReset, mainChronometer, nameWodTextView, optPause, optPlay, optReset,
          titleTextView, toolbar);
    }
    // Reached only through a break. The message names the first missing id, e.g.
    // "com.taltenex.atom:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
