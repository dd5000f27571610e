/*
 * Binds fragment_regulation, whose ConstraintLayout root holds one required WebView. inflate
 * creates the tree, and bind returns the binding or throws if the WebView id is missing.
 */
package com.taltenex.atom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltenex.atom.R;

public final class FragmentRegulationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found among the root's descendants by the id webViewRegulation; it is non-null once the
   * binding exists.
   */
  @NonNull
  public final WebView webViewRegulation;

  private FragmentRegulationBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webViewRegulation) {
    this.rootView = rootView;
    this.webViewRegulation = webViewRegulation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegulationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only. Attachment is a separate addView call that needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_regulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegulationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.webViewRegulation;
      WebView webViewRegulation = ViewBindings.findChildViewById(rootView, id);
      if (webViewRegulation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, but only after
      // the WebView was found.
      return new FragmentRegulationBinding((ConstraintLayout) rootView, webViewRegulation);
    }
    // With a single lookup, the message can only read "Missing required view with ID:
    // com.taltenex.atom:id/webViewRegulation".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
