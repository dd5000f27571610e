/*
 * Holds references to the views of the activity_bike layout, whose root is a ScrollView containing
 * two grids, a button and five text views. inflate creates the tree and passes it to bind. bind
 * looks up all eight children by id and throws a NullPointerException naming the first one that is
 * missing. No data is bound here; callers fill the text views and attach grid adapters themselves.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltenex.atom.R;

public final class ActivityBikeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GridView gvBikes;

  @NonNull
  public final GridView gvBikes2;

  @NonNull
  public final Button refInstructor;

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

  private ActivityBikeBinding(@NonNull ScrollView rootView, @NonNull GridView gvBikes,
      @NonNull GridView gvBikes2, @NonNull Button refInstructor, @NonNull TextView txtDate,
      @NonNull TextView txtDescription, @NonNull TextView txtInstructor, @NonNull TextView txtName,
      @NonNull TextView txtQuantity) {
    this.rootView = rootView;
    this.gvBikes = gvBikes;
    this.gvBikes2 = gvBikes2;
    this.refInstructor = refInstructor;
    this.txtDate = txtDate;
    this.txtDescription = txtDescription;
    this.txtInstructor = txtInstructor;
    this.txtName = txtName;
    this.txtQuantity = txtQuantity;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that bind received, ready to be passed to setContentView or
    // added to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityBikeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here. When attachToParent is true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_bike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBikeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. If both txtDate and txtName were missing, the error would
    // name txtDate, because its check runs first.
    missingId: {
      id = R.id.gvBikes;
      // gvBikes and gvBikes2 are separate required ids, so the layout must contain both grids.
      GridView gvBikes = ViewBindings.findChildViewById(rootView, id);
      if (gvBikes == null) {
        break missingId;
      }

      id = R.id.gvBikes2;
      GridView gvBikes2 = ViewBindings.findChildViewById(rootView, id);
      if (gvBikes2 == null) {
        break missingId;
      }

      id = R.id.refInstructor;
      Button refInstructor = ViewBindings.findChildViewById(rootView, id);
      if (refInstructor == null) {
        break missingId;
      }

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

      // rootView must itself be the ScrollView. A root of any other type makes this cast throw
      // ClassCastException.
      return new ActivityBikeBinding((ScrollView) rootView, gvBikes, gvBikes2, refInstructor,
          txtDate, txtDescription, txtInstructor, txtName, txtQuantity);
    }
    // id still holds the value of the lookup that failed, so the message names the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
