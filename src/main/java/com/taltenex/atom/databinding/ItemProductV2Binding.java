/*
 * Wraps the item_product_v2 layout, a ConstraintLayout root holding a Button, an ImageView and
 * three TextViews, as an object with one final field per view. The inflate overloads create the
 * tree and pass it to bind, or bind is called on a view inflated elsewhere. bind checks each child
 * in turn and builds the instance only when all five are found.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltenex.atom.R;

public final class ItemProductV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonPay;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDetails;

  @NonNull
  public final TextView textViewTitle;

  private ItemProductV2Binding(@NonNull ConstraintLayout rootView, @NonNull Button buttonPay,
      @NonNull ImageView imageViewIcon, @NonNull TextView textViewDate,
      @NonNull TextView textViewDetails, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonPay = buttonPay;
    this.imageViewIcon = imageViewIcon;
    this.textViewDate = textViewDate;
    this.textViewDetails = textViewDetails;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root to parent only when attachToParent is true; in that
    // case a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_product_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids are checked in field order, starting with buttonPay. If buttonPay is present but
    // imageViewIcon is not, id is R.id.imageViewIcon at the break and the remaining three lookups
    // are skipped.
    missingId: {
      id = R.id.buttonPay;
      Button buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDetails;
      TextView textViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetails == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because it is the view passed in, not one of its
      // children.
      return new ItemProductV2Binding((ConstraintLayout) rootView, buttonPay, imageViewIcon,
          textViewDate, textViewDetails, textViewTitle);
    }
    // The numeric id is turned into its resource name so the exception message says which view the
    // layout lacks.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
