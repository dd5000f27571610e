/*
 * Binds the item_spining_transparent layout, whose root is itself a TextView with no child views,
 * so the binding holds only that root. Both inflate overloads end in bind.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltenex.atom.R;

public final class ItemSpiningTransparentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemSpiningTransparentBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpiningTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpiningTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_spining_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpiningTransparentBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null argument is caught here with an explicit exception
    // instead of producing a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed; the cast throws ClassCastException if the given view is not a
    // TextView.
    return new ItemSpiningTransparentBinding((TextView) rootView);
  }
}
