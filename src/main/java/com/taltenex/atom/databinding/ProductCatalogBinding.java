/*
 * Wraps the product_catalog layout: a ConstraintLayout root with a nested ConstraintLayout, an
 * ImageView, a RecyclerView and a TextView. Both inflate overloads produce the tree and pass it to
 * bind. bind resolves the four children by id in field order and throws on the first one missing,
 * so a returned binding holds all five views non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltenex.atom.R;

public final class ProductCatalogBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind casts the passed view to ConstraintLayout, so another root
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final RecyclerView recyclerViewProduct;

  @NonNull
  public final TextView textViewTitle;

  private ProductCatalogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ImageView imageViewClose,
      @NonNull RecyclerView recyclerViewProduct, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.constraintLayout4 = constraintLayout4;
    this.imageViewClose = imageViewClose;
    this.recyclerViewProduct = recyclerViewProduct;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; the root joins parent below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.product_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCatalogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each search so that a break reports the right view. For example, if
    // only recyclerViewProduct is absent, constraintLayout4 and imageViewClose are found, id is
    // R.id.recyclerViewProduct at the break, and textViewTitle is never searched.
    missingId: {
      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.recyclerViewProduct;
      RecyclerView recyclerViewProduct = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProduct == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ProductCatalogBinding((ConstraintLayout) rootView, constraintLayout4, imageViewClose,
          recyclerViewProduct, textViewTitle);
    }
    // Reached only through a break, since the block ends in a return when every view is found.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
