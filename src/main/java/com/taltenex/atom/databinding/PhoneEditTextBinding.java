/*
 * Binds the phone_edit_text layout, which is inflated straight into a required parent rather than
 * under a root of its own. The parent itself becomes the binding's root, so getRoot returns the
 * container the layout was added to.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taltenex.atom.R;

public final class PhoneEditTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PhoneEditTextBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so there is no separate
    // addView or attachToParent flag.
    inflater.inflate(R.layout.phone_edit_text, parent);
    return bind(parent);
  }

  @NonNull
  public static PhoneEditTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PhoneEditTextBinding(rootView);
  }
}
