/*
 * Wraps the item_product_catalog_store layout in an object whose final fields give typed access to
 * its root ConstraintLayout, two nested ConstraintLayouts, an ImageView and five TextViews. Both
 * inflate overloads build the view tree and pass it to bind. bind can also be called directly on a
 * view inflated elsewhere. It finds every child by id and throws on the first one that is absent,
 * so a returned binding never holds a null field.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltenex.atom.R;

public final class ItemProductCatalogStoreBinding implements ViewBinding {
  /**
   * This is the view that getRoot returns. bind casts the view it receives to ConstraintLayout, so
   * a layout with a different root type makes that cast throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textViewAccess;

  @NonNull
  public final TextView textViewExpires;

  @NonNull
  public final TextView textViewPlus;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewTitle;

  private ItemProductCatalogStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout constraintLayout6,
      @NonNull ImageView imageView4, @NonNull TextView textViewAccess,
      @NonNull TextView textViewExpires, @NonNull TextView textViewPlus,
      @NonNull TextView textViewPrice, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.imageView4 = imageView4;
    this.textViewAccess = textViewAccess;
    this.textViewExpires = textViewExpires;
    this.textViewPlus = textViewPlus;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCatalogStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is not attached anywhere, and its XML layout params
    // have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCatalogStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and false
    // keeps the root detached. addView below attaches it only on request, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_catalog_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCatalogStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup sets id before searching, so a break leaves id on the missing view. For
    // example, if textViewPlus is absent, the first five lookups succeed, id holds
    // R.id.textViewPlus, and the exception below names that resource.
    missingId: {
      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.textViewAccess;
      TextView textViewAccess = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccess == null) {
        break missingId;
      }

      id = R.id.textViewExpires;
      TextView textViewExpires = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpires == null) {
        break missingId;
      }

      id = R.id.textViewPlus;
      TextView textViewPlus = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlus == null) {
        break missingId;
      }

      id = R.id.textViewPrice;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ItemProductCatalogStoreBinding((ConstraintLayout) rootView, constraintLayout5,
          constraintLayout6, imageView4, textViewAccess, textViewExpires, textViewPlus, textViewPrice,
          textViewTitle);
    }
    // Reached only by a break, since the block's last step returns.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
