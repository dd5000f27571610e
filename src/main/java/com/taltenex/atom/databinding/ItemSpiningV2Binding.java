/*
 * Binds the item_spining_v2 layout: a LinearLayout root with one required TextView, txtNumBike.
 * The inflate overloads create the tree and hand it to bind. bind throws a NullPointerException
 * naming the id if txtNumBike is not found, so a built binding always has both fields set.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltenex.atom.R;

public final class ItemSpiningV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtNumBike;

  private ItemSpiningV2Binding(@NonNull LinearLayout rootView, @NonNull TextView txtNumBike) {
    this.rootView = rootView;
    this.txtNumBike = txtNumBike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpiningV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpiningV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is created detached and the caller adds it later. With
    // attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_spining_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpiningV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With only one lookup, a break can only mean txtNumBike is missing, and id already holds its
    // value for the message below.
    missingId: {
      id = R.id.txtNumBike;
      TextView txtNumBike = ViewBindings.findChildViewById(rootView, id);
      if (txtNumBike == null) {
        break missingId;
      }

      return new ItemSpiningV2Binding((LinearLayout) rootView, txtNumBike);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
