/*
 * Gives typed, final references to the views of the item_history layout, whose root must be a
 * ConstraintLayout. inflate builds the view tree from that layout, adds it to a parent when asked,
 * and passes the root to bind; bind can also be called on an existing tree. bind looks up twenty
 * child ids in turn. The first one not found ends the search with a NullPointerException naming
 * it, so no instance exists with a null field. The root is stored twice, as the private root and
 * as the public listItem, so both refer to one view.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltenex.atom.R;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final ImageView imageViewFeedback;

  @NonNull
  public final ImageView imageViewStatus;

  @NonNull
  public final LinearLayout linearFeedback;

  @NonNull
  public final ConstraintLayout listItem;

  @NonNull
  public final TextView textViewCoach;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDirection;

  @NonNull
  public final TextView textViewEnd;

  @NonNull
  public final TextView textViewFeedback;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewSite;

  @NonNull
  public final TextView textViewSiteNum;

  @NonNull
  public final TextView textViewStart;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewType;

  @NonNull
  public final View view4;

  private ItemHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutActions,
      @NonNull ConstraintLayout constraintLayoutDate,
      @NonNull ConstraintLayout constraintLayoutInfo, @NonNull FrameLayout frameLayout,
      @NonNull FrameLayout frameLayout2, @NonNull ImageView imageViewFeedback,
      @NonNull ImageView imageViewStatus, @NonNull LinearLayout linearFeedback,
      @NonNull ConstraintLayout listItem, @NonNull TextView textViewCoach,
      @NonNull TextView textViewDate, @NonNull TextView textViewDirection,
      @NonNull TextView textViewEnd, @NonNull TextView textViewFeedback,
      @NonNull TextView textViewName, @NonNull TextView textViewSite,
      @NonNull TextView textViewSiteNum, @NonNull TextView textViewStart,
      @NonNull TextView textViewStatus, @NonNull TextView textViewType, @NonNull View view4) {
    this.rootView = rootView;
    this.constraintLayoutActions = constraintLayoutActions;
    this.constraintLayoutDate = constraintLayoutDate;
    this.constraintLayoutInfo = constraintLayoutInfo;
    this.frameLayout = frameLayout;
    this.frameLayout2 = frameLayout2;
    this.imageViewFeedback = imageViewFeedback;
    this.imageViewStatus = imageViewStatus;
    this.linearFeedback = linearFeedback;
    this.listItem = listItem;
    this.textViewCoach = textViewCoach;
    this.textViewDate = textViewDate;
    this.textViewDirection = textViewDirection;
    this.textViewEnd = textViewEnd;
    this.textViewFeedback = textViewFeedback;
    this.textViewName = textViewName;
    this.textViewSite = textViewSite;
    this.textViewSiteNum = textViewSiteNum;
    this.textViewStart = textViewStart;
    this.textViewStatus = textViewStatus;
    this.textViewType = textViewType;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top-level ConstraintLayout, the view a caller adds to a hierarchy.
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the tree is built without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false here so LayoutInflater returns the layout's root rather than
    // parent, and bind receives the view it expects; attaching is done separately by addView
    // below.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      // Only when asked; a null parent with attachToParent true makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // Holds the id being checked; it survives past the labeled block so the error can name the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.constraintLayoutActions;
      // findChildViewById returns null when no view with this id sits under rootView. The cast to
      // the declared type happens on assignment, so a view of a different class with the same id
      // throws ClassCastException instead.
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

      id = R.id.imageViewFeedback;
      ImageView imageViewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFeedback == null) {
        break missingId;
      }

      id = R.id.imageViewStatus;
      ImageView imageViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStatus == null) {
        break missingId;
      }

      id = R.id.linearFeedback;
      LinearLayout linearFeedback = ViewBindings.findChildViewById(rootView, id);
      if (linearFeedback == null) {
        break missingId;
      }

      // No lookup for listItem: the root view is cast directly, so passing a root of another type
      // fails here with ClassCastException.
      ConstraintLayout listItem = (ConstraintLayout) rootView;

      id = R.id.textViewCoach;
      TextView textViewCoach = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoach == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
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

      id = R.id.textViewFeedback;
      TextView textViewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeedback == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewSite;
      TextView textViewSite = ViewBindings.findChildViewById(rootView, id);
      if (textViewSite == null) {
        break missingId;
      }

      id = R.id.textViewSiteNum;
      TextView textViewSiteNum = ViewBindings.findChildViewById(rootView, id);
      if (textViewSiteNum == null) {
        break missingId;
      }

      id = R.id.textViewStart;
      TextView textViewStart = ViewBindings.findChildViewById(rootView, id);
      if (textViewStart == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.textViewType;
      TextView textViewType = ViewBindings.findChildViewById(rootView, id);
      if (textViewType == null) {
        break missingId;
      }

      id = R.id.view4;
      // Last of the twenty lookups; reaching the return below means all of them found a view.
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The cast root and listItem are the same object, passed in two constructor slots.
      return new ItemHistoryBinding((ConstraintLayout) rootView, constraintLayoutActions,
          constraintLayoutDate, constraintLayoutInfo, frameLayout, frameLayout2, imageViewFeedback,
          imageViewStatus, linearFeedback, listItem, textViewCoach, textViewDate, textViewDirection,
          textViewEnd, textViewFeedback, textViewName, textViewSite, textViewSiteNum, textViewStart,
          textViewStatus, textViewType, view4);
    }
    // Reached only via break missingId. getResourceName turns the numeric id into
    // package:type/name text, so if textViewSite were absent the message would end with
    // id/textViewSite after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a null return, so callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
