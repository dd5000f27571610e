/*
 * Binds the phone_text_input_layout layout by inflating it directly into a parent the caller must
 * supply. Because bind receives parent, the binding's root is that parent, not a view from the
 * layout file.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taltenex.atom.R;

public final class PhoneTextInputLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PhoneTextInputLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneTextInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected because there would be nowhere to inflate into and nothing to use
    // as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.phone_text_input_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PhoneTextInputLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PhoneTextInputLayoutBinding(rootView);
  }
}
