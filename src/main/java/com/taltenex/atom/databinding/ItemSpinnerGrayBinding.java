/*
 * Binds the item_spinner_gray layout, a lone TextView root with no children, so the binding keeps
 * only that view. Every path to an instance runs through bind.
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

public final class ItemSpinnerGrayBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemSpinnerGrayBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerGrayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerGrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_spinner_gray, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerGrayBinding bind(@NonNull View rootView) {
    // Fails fast with "rootView" as the message when a null view is passed despite the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSpinnerGrayBinding((TextView) rootView);
  }
}
