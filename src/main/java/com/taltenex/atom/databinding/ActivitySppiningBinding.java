/*
 * Gives typed access to the views of the activity_sppining layout. Both inflate overloads end in
 * bind, which looks up each required child by id and casts the root. It then either builds the
 * binding or throws an exception naming the first id it could not find. The constructor is private
 * and every field is final, so bind is the only way to get an instance, and each view field is set
 * exactly once.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltenex.atom.R;

public final class ActivitySppiningBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it as a LinearLayout so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvBikes;

  /**
   * Refers to the same object as the root: bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final LinearLayout mainSppining;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtInstructor;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtQuantity;

  private ActivitySppiningBinding(@NonNull LinearLayout rootView, @NonNull GridView gvBikes,
      @NonNull LinearLayout mainSppining, @NonNull TextView txtDate,
      @NonNull TextView txtDescription, @NonNull TextView txtInstructor,
      @NonNull TextView txtName, @NonNull TextView txtQuantity) {
    this.rootView = rootView;
    this.gvBikes = gvBikes;
    this.mainSppining = mainSppining;
    this.txtDate = txtDate;
    this.txtDescription = txtDescription;
    this.txtInstructor = txtInstructor;
    this.txtName = txtName;
    this.txtQuantity = txtQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySppiningBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflater has no parent from which to build layout
    // params for the layout's root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySppiningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout params. Attaching by hand below keeps
    // root as the layout's own root view; inflating with true would return parent instead, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_sppining, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySppiningBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. A break out of this block therefore leaves id
    // holding the first view that was not found, and later ids are never checked.
    missingId: {
      id = R.id.gvBikes;
      GridView gvBikes = ViewBindings.findChildViewById(rootView, id);
      if (gvBikes == null) {
        break missingId;
      }

      // Casts the root itself. A layout whose root is not a LinearLayout throws ClassCastException
      // here, not the missing-id exception below.
      LinearLayout mainSppining = (LinearLayout) rootView;

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtInstructor;
      TextView txtInstructor = ViewBindings.findChildViewById(rootView, id);
      if (txtInstructor == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtQuantity;
      TextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      return new ActivitySppiningBinding((LinearLayout) rootView, gvBikes, mainSppining, txtDate,
          txtDescription, txtInstructor, txtName, txtQuantity);
    }
    // getResourceName gives "package:type/entry", e.g. "com.taltenex.atom:id/txtDate",
    // so the message names the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
