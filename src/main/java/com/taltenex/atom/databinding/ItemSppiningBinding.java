/*
 * Binds the item_sppining layout: a LinearLayout root holding a CircleImageView and a TextView.
 * The inflate overloads create the tree and call bind, which looks up imgAvatar and then
 * txtNumBike and throws with the name of the first one not found. The field lyBike refers to the
 * root itself, so rootView and lyBike are the same object.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemSppiningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imgAvatar;

  @NonNull
  public final LinearLayout lyBike;

  @NonNull
  public final TextView txtNumBike;

  private ItemSppiningBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView imgAvatar,
      @NonNull LinearLayout lyBike, @NonNull TextView txtNumBike) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.lyBike = lyBike;
    this.txtNumBike = txtNumBike;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSppiningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSppiningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sppining, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSppiningBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only two ids are searched. If imgAvatar is missing, id is R.id.imgAvatar at the break and
    // txtNumBike is never looked up.
    missingId: {
      id = R.id.imgAvatar;
      CircleImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      // lyBike needs no lookup and no null check because it is the view passed in. This step sets
      // no id, so it can never be the one reported missing.
      LinearLayout lyBike = (LinearLayout) rootView;

      id = R.id.txtNumBike;
      TextView txtNumBike = ViewBindings.findChildViewById(rootView, id);
      if (txtNumBike == null) {
        break missingId;
      }

      return new ItemSppiningBinding((LinearLayout) rootView, imgAvatar, lyBike, txtNumBike);
    }
    // Runs only after a break out of the block above.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
