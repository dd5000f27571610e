/*
 * Gives typed, final references to the views of the item_header_record_v1 layout: two check boxes,
 * an image, a comment container, a separator and eight text views. Callers can inflate the layout,
 * which builds the view tree, optionally adds it to a parent and then calls bind. They can also
 * call bind directly on a tree they already have. bind looks up every required child by id and
 * throws a NullPointerException naming the first one it cannot find, so a returned instance has
 * all fields filled. The root must be a LinearLayout; it is kept as the root and also exposed as
 * linearItem.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltenex.atom.R;

public final class ItemHeaderRecordV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkPr;

  @NonNull
  public final CheckBox chkRx;

  @NonNull
  public final ImageView imgPrivate;

  @NonNull
  public final LinearLayout linearComment;

  @NonNull
  public final LinearLayout linearItem;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView txtCalories;

  @NonNull
  public final TextView txtComments;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtMax;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtReps;

  @NonNull
  public final TextView txtRounds;

  @NonNull
  public final TextView txtTime;

  /**
   * Private, so bind is the only way to build one, and bind calls this only after every lookup has
   * succeeded.
   */
  private ItemHeaderRecordV1Binding(@NonNull LinearLayout rootView, @NonNull CheckBox chkPr,
      @NonNull CheckBox chkRx, @NonNull ImageView imgPrivate, @NonNull LinearLayout linearComment,
      @NonNull LinearLayout linearItem, @NonNull View separator, @NonNull TextView txtCalories,
      @NonNull TextView txtComments, @NonNull TextView txtDate, @NonNull TextView txtMax,
      @NonNull TextView txtName, @NonNull TextView txtReps, @NonNull TextView txtRounds,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.chkPr = chkPr;
    this.chkRx = chkRx;
    this.imgPrivate = imgPrivate;
    this.linearComment = linearComment;
    this.linearItem = linearItem;
    this.separator = separator;
    this.txtCalories = txtCalories;
    this.txtComments = txtComments;
    this.txtDate = txtDate;
    this.txtMax = txtMax;
    this.txtName = txtName;
    this.txtReps = txtReps;
    this.txtRounds = txtRounds;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderRecordV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the view gets no layout params from a parent and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderRecordV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the returned view is the layout's own root, which
    // bind needs; with true, LayoutInflater would return the parent instead. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_header_record_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderRecordV1Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before looking it up, so a failed lookup can break out of this
    // block and the code after it reports exactly that id.
    missingId: {
      id = R.id.chkPr;
      CheckBox chkPr = ViewBindings.findChildViewById(rootView, id);
      if (chkPr == null) {
        break missingId;
      }

      id = R.id.chkRx;
      CheckBox chkRx = ViewBindings.findChildViewById(rootView, id);
      if (chkRx == null) {
        break missingId;
      }

      id = R.id.imgPrivate;
      ImageView imgPrivate = ViewBindings.findChildViewById(rootView, id);
      if (imgPrivate == null) {
        break missingId;
      }

      id = R.id.linearComment;
      LinearLayout linearComment = ViewBindings.findChildViewById(rootView, id);
      if (linearComment == null) {
        break missingId;
      }

      // Not looked up: this is the root itself, so a root that is not a LinearLayout makes the
      // cast throw ClassCastException rather than the missing-view error.
      LinearLayout linearItem = (LinearLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.txtCalories;
      TextView txtCalories = ViewBindings.findChildViewById(rootView, id);
      if (txtCalories == null) {
        break missingId;
      }

      id = R.id.txtComments;
      TextView txtComments = ViewBindings.findChildViewById(rootView, id);
      if (txtComments == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtMax;
      TextView txtMax = ViewBindings.findChildViewById(rootView, id);
      if (txtMax == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtReps;
      TextView txtReps = ViewBindings.findChildViewById(rootView, id);
      if (txtReps == null) {
        break missingId;
      }

      id = R.id.txtRounds;
      TextView txtRounds = ViewBindings.findChildViewById(rootView, id);
      if (txtRounds == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      return new ItemHeaderRecordV1Binding((LinearLayout) rootView, chkPr, chkRx, imgPrivate,
          linearComment, linearItem, separator, txtCalories, txtComments, txtDate, txtMax, txtName,
          txtReps, txtRounds, txtTime);
    }
    // Only reached through a break. Lookups run in field order and stop at the first miss, so if
    // txtMax and txtTime were both absent the message would name txtMax, in package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
