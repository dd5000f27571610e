/*
 * Gives typed, final references to the views of the item_lesson_v2 layout, whose root must be a
 * ConstraintLayout: two buttons, three inner ConstraintLayouts, two FrameLayouts and six text
 * views. inflate builds the tree, optionally attaches it to a parent and calls bind; bind can also
 * wrap a tree inflated elsewhere. bind checks thirteen child ids in a fixed order and throws a
 * NullPointerException naming the first missing one, so a returned binding has no null fields. The
 * root is also exposed as listItem.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltenex.atom.R;

public final class ItemLessonV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final Button buttonInvite;

  @NonNull
  public final ConstraintLayout constraintLayoutActions;

  @NonNull
  public final ConstraintLayout constraintLayoutDate;

  @NonNull
  public final ConstraintLayout constraintLayoutInfo;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ConstraintLayout listItem;

  @NonNull
  public final TextView textViewAvailable;

  @NonNull
  public final TextView textViewCoach;

  @NonNull
  public final TextView textViewDirection;

  @NonNull
  public final TextView textViewEnd;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewStart;

  /**
   * Private: only bind calls it, once all thirteen lookups have returned a view.
   */
  private ItemLessonV2Binding(@NonNull ConstraintLayout rootView, @NonNull Button buttonAction,
      @NonNull Button buttonInvite, @NonNull ConstraintLayout constraintLayoutActions,
      @NonNull ConstraintLayout constraintLayoutDate,
      @NonNull ConstraintLayout constraintLayoutInfo, @NonNull FrameLayout frameLayout,
      @NonNull FrameLayout frameLayout2, @NonNull ConstraintLayout listItem,
      @NonNull TextView textViewAvailable, @NonNull TextView textViewCoach,
      @NonNull TextView textViewDirection, @NonNull TextView textViewEnd,
      @NonNull TextView textViewName, @NonNull TextView textViewStart) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonInvite = buttonInvite;
    this.constraintLayoutActions = constraintLayoutActions;
    this.constraintLayoutDate = constraintLayoutDate;
    this.constraintLayoutInfo = constraintLayoutInfo;
    this.frameLayout = frameLayout;
    this.frameLayout2 = frameLayout2;
    this.listItem = listItem;
    this.textViewAvailable = textViewAvailable;
    this.textViewCoach = textViewCoach;
    this.textViewDirection = textViewDirection;
    this.textViewEnd = textViewEnd;
    this.textViewName = textViewName;
    this.textViewStart = textViewStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params apply and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fixed false: LayoutInflater then returns the layout's own root, which bind expects, instead
    // of the parent it returns when attaching. The optional addView below does the attaching.
    View root = inflater.inflate(R.layout.item_lesson_v2, parent, false);
    // parent is @Nullable, but it must be non-null whenever attachToParent is true, or addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonV2Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first; a null result breaks out of this block, skipping the
    // return, and id still names the failed lookup.
    missingId: {
      id = R.id.buttonAction;
      // Lookups run from buttonAction to textViewStart; with both buttonInvite and textViewName
      // missing, only buttonInvite would be reported.
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.buttonInvite;
      Button buttonInvite = ViewBindings.findChildViewById(rootView, id);
      if (buttonInvite == null) {
        break missingId;
      }

      id = R.id.constraintLayoutActions;
      ConstraintLayout constraintLayoutActions = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutActions == null) {
        break missingId;
      }

      id = R.id.constraintLayoutDate;
      ConstraintLayout constraintLayoutDate = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutDate == null) {
        break missingId;
      }

      id = R.id.constraintLayoutInfo;
      ConstraintLayout constraintLayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutInfo == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      // listItem needs no lookup because it is the root; a root that is not a ConstraintLayout
      // throws ClassCastException here, before the remaining text views are checked.
      ConstraintLayout listItem = (ConstraintLayout) rootView;

      id = R.id.textViewAvailable;
      TextView textViewAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textViewAvailable == null) {
        break missingId;
      }

      id = R.id.textViewCoach;
      TextView textViewCoach = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoach == null) {
        break missingId;
      }

      id = R.id.textViewDirection;
      TextView textViewDirection = ViewBindings.findChildViewById(rootView, id);
      if (textViewDirection == null) {
        break missingId;
      }

      id = R.id.textViewEnd;
      TextView textViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnd == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewStart;
      TextView textViewStart = ViewBindings.findChildViewById(rootView, id);
      if (textViewStart == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the root and listItem arguments are one
      // object.
      return new ItemLessonV2Binding((ConstraintLayout) rootView, buttonAction, buttonInvite,
          constraintLayoutActions, constraintLayoutDate, constraintLayoutInfo, frameLayout,
          frameLayout2, listItem, textViewAvailable, textViewCoach, textViewDirection, textViewEnd,
          textViewName, textViewStart);
    }
    // Only reached by a break: getResourceName turns the stored numeric id into package:type/name
    // text for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
